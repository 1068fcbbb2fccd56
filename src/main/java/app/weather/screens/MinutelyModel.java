/*
 * A Serializable holder that pairs a date string with an integer precipitation value. The fields
 * are public and also have setters, and toString labels the pair MinutelyModelClass for logging.
 */
package app.weather.screens;

import java.io.Serializable;

public class MinutelyModel implements Serializable {


    public String minutelyDate;
    public int minutelyPrecipitation;

    public void setMinutelyDate(String minutelyDate) {
        this.minutelyDate = minutelyDate;
    }

    public void setMinutelyPrecipitation(int minutelyPrecipitation) {
        this.minutelyPrecipitation = minutelyPrecipitation;
    }

    @Override
    public String toString() {
        return "MinutelyModelClass{" +
                "minutelyDate='" + minutelyDate + '\'' +
                ", minutelyPrecipitation=" + minutelyPrecipitation +
                '}';
    }
}
