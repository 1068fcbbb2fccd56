/*
 * Holds one forecast entry as private fields that can only be reached through getters and setters,
 * each of which just returns or replaces its field. Nothing is derived: the metric and imperial
 * values, the two date strings and the min and max temperatures are all set independently, so no
 * rule such as min ≤ max is enforced. Unlike HourlyModelClass and WeatherModelClass, it does not
 * implement Serializable and has no toString, so printing gives Object's default
 * class-name-and-hash form.
 */
package radar.accurate.weather.forecast.live.weathermodel;

public class MonthlyModelClass {

    /**
     * date and date_txt are separate strings. Setting one leaves the other null.
     */
    private String date;
    /**
     * Kept as Strings, so a value that looks numeric is stored as text. Comparisons must use
     * equals, not ==.
     */
    private String cod, sys_pod;

    /**
     * Each metric/imperial pair is two unrelated ints that default to 0. A caller that sets only
     * one unit leaves the other reading 0.
     */
    private int temperatureMetric, temperatureImperial;
    private int temperatureFeelsLikeMetric, temperatureFeelsLikeImperial;
    /**
     * Min and max are never checked against each other or against the current temperature. For
     * example, a min of 25 with a max of 18 is stored as given.
     */
    private int temperatureMinMetric, temperatureMinImperial;
    private int temperatureMaxMetric, temperatureMaxImperial;
    /**
     * Five ints that all default to 0, so 0 can mean either a real zero or a value that was never
     * set.
     */
    private int pressure, sealevel, gindlevel, humidity, visibility;
    /**
     * Doubles keep fractions. Unlike the temperatures, wind speed has only one field with no
     * metric/imperial split.
     */
    private double windspeed, pop;
    /**
     * Stored as given with no wrap or range check, so 370 stays 370.
     */
    private int winddeg, cloud_all;
    private String weatherImage;
    private String weatherdesc, weathermain;
    /**
     * An int, while rain_3hr and windgust are doubles. A fractional value for temp_kf must be
     * rounded or cast by the caller first.
     */
    private int temp_kf;
    private double rain_3hr;
    private String date_txt;
    private double windgust;

    /**
     * Each getter/setter pair below touches only its own field. Setters read no other field, so
     * they may be called in any order.
     */
    public int getTemperatureMetric() {
        return temperatureMetric;
    }

    public void setTemperatureMetric(int temperatureMetric) {
        this.temperatureMetric = temperatureMetric;
    }

    public int getTemperatureImperial() {
        return temperatureImperial;
    }

    public void setTemperatureImperial(int temperatureImperial) {
        this.temperatureImperial = temperatureImperial;
    }

    public int getTemperatureFeelsLikeMetric() {
        return temperatureFeelsLikeMetric;
    }

    public void setTemperatureFeelsLikeMetric(int temperatureFeelsLikeMetric) {
        this.temperatureFeelsLikeMetric = temperatureFeelsLikeMetric;
    }

    public int getTemperatureFeelsLikeImperial() {
        return temperatureFeelsLikeImperial;
    }

    public void setTemperatureFeelsLikeImperial(int temperatureFeelsLikeImperial) {
        this.temperatureFeelsLikeImperial = temperatureFeelsLikeImperial;
    }

    public int getTemperatureMinMetric() {
        return temperatureMinMetric;
    }

    public void setTemperatureMinMetric(int temperatureMinMetric) {
        this.temperatureMinMetric = temperatureMinMetric;
    }

    public int getTemperatureMinImperial() {
        return temperatureMinImperial;
    }

    public void setTemperatureMinImperial(int temperatureMinImperial) {
        this.temperatureMinImperial = temperatureMinImperial;
    }

    public int getTemperatureMaxMetric() {
        return temperatureMaxMetric;
    }

    public void setTemperatureMaxMetric(int temperatureMaxMetric) {
        this.temperatureMaxMetric = temperatureMaxMetric;
    }

    public int getTemperatureMaxImperial() {
        return temperatureMaxImperial;
    }

    public void setTemperatureMaxImperial(int temperatureMaxImperial) {
        this.temperatureMaxImperial = temperatureMaxImperial;
    }

    public int getPressure() {
        return pressure;
    }

    public void setPressure(int pressure) {
        this.pressure = pressure;
    }

    public int getSealevel() {
        return sealevel;
    }

    public void setSealevel(int sealevel) {
        this.sealevel = sealevel;
    }

    public int getGindlevel() {
        return gindlevel;
    }

    public void setGindlevel(int gindlevel) {
        this.gindlevel = gindlevel;
    }

    public int getHumidity() {
        return humidity;
    }

    public void setHumidity(int humidity) {
        this.humidity = humidity;
    }

    public int getVisibility() {
        return visibility;
    }

    public void setVisibility(int visibility) {
        this.visibility = visibility;
    }

    public double getWindspeed() {
        return windspeed;
    }

    public void setWindspeed(double windspeed) {
        this.windspeed = windspeed;
    }

    public double getPop() {
        return pop;
    }

    public void setPop(double pop) {
        this.pop = pop;
    }

    public int getWinddeg() {
        return winddeg;
    }

    public void setWinddeg(int winddeg) {
        this.winddeg = winddeg;
    }

    public int getCloud_all() {
        return cloud_all;
    }

    public void setCloud_all(int cloud_all) {
        this.cloud_all = cloud_all;
    }

    public int getTemp_kf() {
        return temp_kf;
    }

    public void setTemp_kf(int temp_kf) {
        this.temp_kf = temp_kf;
    }

    public double getRain_3hr() {
        return rain_3hr;
    }

    public void setRain_3hr(double rain_3hr) {
        this.rain_3hr = rain_3hr;
    }

    public double getWindgust() {
        return windgust;
    }

    public void setWindgust(double windgust) {
        this.windgust = windgust;
    }

    /**
     * Returns null until setCod is called, because String fields default to null. Calling equals
     * on the result therefore needs a null guard.
     */
    public String getCod() {
        return cod;
    }

    public void setCod(String cod) {
        this.cod = cod;
    }

    public String getSys_pod() {
        return sys_pod;
    }

    public void setSys_pod(String sys_pod) {
        this.sys_pod = sys_pod;
    }

    public String getDate_txt() {
        return date_txt;
    }

    public void setDate_txt(String date_txt) {
        this.date_txt = date_txt;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * The image string is stored as given and nothing here resolves it to an actual resource.
     */
    public String getWeatherImage() {
        return weatherImage;
    }

    public void setWeatherImage(String weatherImage) {
        this.weatherImage = weatherImage;
    }

    public String getWeatherdesc() {
        return weatherdesc;
    }

    public void setWeatherdesc(String weatherdesc) {
        this.weatherdesc = weatherdesc;
    }

    public String getWeathermain() {
        return weathermain;
    }

    public void setWeathermain(String weathermain) {
        this.weathermain = weathermain;
    }
}
