/*
 * Holds one day's forecast as a mutable, serializable record. It carries sun and moon times,
 * temperatures for the parts of the day, feels-like values, pressure, humidity, wind,
 * descriptions, cloud cover and precipitation. Every field is public and also reachable through a
 * getter and setter that store and return it unchanged, with no checks on range or consistency,
 * such as the minimum being below the maximum. All fields are primitives or Strings, so Java
 * serialization can write an instance whole, and toString renders every field as one line of text.
 */
package radar.accurate.weather.forecast.live.weathermodel;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class structure. Adding,
 * removing or retyping a field therefore changes that ID, and instances serialized before the
 * change no longer deserialize.
 */
public class DailyModelClass implements Serializable {


    /**
     * Sun and moon times are Strings, so their format is whatever the filling code wrote, and no
     * parsing or ordering check between rise and set happens here.
     */
    public String dailySunRise;
    public String dailySunSet;

    public String dailyMoonRise;
    public String dailyMoonSet;
    /**
     * A double, so a fractional phase is stored as given; no range is enforced.
     */
    public double dailyMoonPhase;//moon phase

    /**
     * The date is also a String; toString prints it first even though it is declared after the sun
     * and moon fields.
     */
    public String dailyDate;

    /**
     * All temperatures, feels-like ones included, are ints, so fractional inputs must be reduced
     * to whole numbers before they are set. With no constructor declared, each starts at 0.
     */
    public int dailyDayTemp;
    public int dailyDayMinTemp;
    public int dailyDayMaxTemp;
    public int dailyNightTemp;
    public int dailyEveningTemp;
    public int dailyMorningTemp;

    public int dailyFeelsDayTemp;
    public int dailyFeelsNightTemp;
    public int dailyFeelsEvenTemp;
    public int dailyFeelsMornTemp;

    /**
     * Pressure, humidity, dew point and UV index are ints, while the wind speed, direction and
     * gust below are doubles and keep fractions.
     */
    public int dailyPressure;
    public int dailyHumidity;
    public int dailyDewPoint;
    public int dailyUVIndex;
    public double dailyWindSpeed;
    public double dailyWindDegree;
    public double dailyWindGust;
    public String dailyMainDescription;
    public String dailyDescription;
    /**
     * The icon is a String here, unlike the int icon codes of the current-conditions records, so
     * the two cannot share a lookup without a conversion.
     */
    public String dailyWeatherIcon;
    /**
     * Cloud cover is an int and, like every other numeric field here, reads 0 when never set.
     */
    public int dailyClouds;
    public double dailyPop; //Propability of precipitation
    public double dailyRain;   //rain

    /**
     * Each field has a get/set pair named after it in JavaBeans style, so property-mapping tools
     * see names such as dailyClouds that match the public fields exactly.
     */
    public int getDailyClouds() {
        return dailyClouds;
    }

    public void setDailyClouds(int dailyClouds) {
        this.dailyClouds = dailyClouds;
    }

    public String getDailyDate() {
        return dailyDate;
    }

    public void setDailyDate(String dailyDate) {
        this.dailyDate = dailyDate;
    }

    public int getDailyDayMaxTemp() {
        return dailyDayMaxTemp;
    }

    public void setDailyDayMaxTemp(int dailyDayMaxTemp) {
        this.dailyDayMaxTemp = dailyDayMaxTemp;
    }

    public int getDailyDayMinTemp() {
        return dailyDayMinTemp;
    }

    public void setDailyDayMinTemp(int dailyDayMinTemp) {
        this.dailyDayMinTemp = dailyDayMinTemp;
    }

    public int getDailyDayTemp() {
        return dailyDayTemp;
    }

    public void setDailyDayTemp(int dailyDayTemp) {
        this.dailyDayTemp = dailyDayTemp;
    }

    public String getDailyDescription() {
        return dailyDescription;
    }

    public void setDailyDescription(String dailyDescription) {
        this.dailyDescription = dailyDescription;
    }

    public int getDailyDewPoint() {
        return dailyDewPoint;
    }

    public void setDailyDewPoint(int dailyDewPoint) {
        this.dailyDewPoint = dailyDewPoint;
    }

    public int getDailyEveningTemp() {
        return dailyEveningTemp;
    }

    public void setDailyEveningTemp(int dailyEveningTemp) {
        this.dailyEveningTemp = dailyEveningTemp;
    }

    public int getDailyFeelsDayTemp() {
        return dailyFeelsDayTemp;
    }

    public void setDailyFeelsDayTemp(int dailyFeelsDayTemp) {
        this.dailyFeelsDayTemp = dailyFeelsDayTemp;
    }

    public int getDailyFeelsEvenTemp() {
        return dailyFeelsEvenTemp;
    }

    public void setDailyFeelsEvenTemp(int dailyFeelsEvenTemp) {
        this.dailyFeelsEvenTemp = dailyFeelsEvenTemp;
    }

    public int getDailyFeelsMornTemp() {
        return dailyFeelsMornTemp;
    }

    public void setDailyFeelsMornTemp(int dailyFeelsMornTemp) {
        this.dailyFeelsMornTemp = dailyFeelsMornTemp;
    }

    public int getDailyFeelsNightTemp() {
        return dailyFeelsNightTemp;
    }

    public void setDailyFeelsNightTemp(int dailyFeelsNightTemp) {
        this.dailyFeelsNightTemp = dailyFeelsNightTemp;
    }

    public int getDailyHumidity() {
        return dailyHumidity;
    }

    public void setDailyHumidity(int dailyHumidity) {
        this.dailyHumidity = dailyHumidity;
    }

    public String getDailyMainDescription() {
        return dailyMainDescription;
    }

    public void setDailyMainDescription(String dailyMainDescription) {
        this.dailyMainDescription = dailyMainDescription;
    }

    /**
     * Returns the stored double untouched; interpreting the phase value is left to the caller.
     */
    public double getDailyMoonPhase() {
        return dailyMoonPhase;
    }

    public void setDailyMoonPhase(double dailyMoonPhase) {
        this.dailyMoonPhase = dailyMoonPhase;
    }

    public String getDailyMoonRise() {
        return dailyMoonRise;
    }

    public void setDailyMoonRise(String dailyMoonRise) {
        this.dailyMoonRise = dailyMoonRise;
    }

    public String getDailyMoonSet() {
        return dailyMoonSet;
    }

    public void setDailyMoonSet(String dailyMoonSet) {
        this.dailyMoonSet = dailyMoonSet;
    }

    public int getDailyMorningTemp() {
        return dailyMorningTemp;
    }

    public void setDailyMorningTemp(int dailyMorningTemp) {
        this.dailyMorningTemp = dailyMorningTemp;
    }

    public int getDailyNightTemp() {
        return dailyNightTemp;
    }

    public void setDailyNightTemp(int dailyNightTemp) {
        this.dailyNightTemp = dailyNightTemp;
    }

    public double getDailyPop() {
        return dailyPop;
    }

    public void setDailyPop(double dailyPop) {
        this.dailyPop = dailyPop;
    }

    public int getDailyPressure() {
        return dailyPressure;
    }

    public void setDailyPressure(int dailyPressure) {
        this.dailyPressure = dailyPressure;
    }

    public double getDailyRain() {
        return dailyRain;
    }

    public void setDailyRain(double dailyRain) {
        this.dailyRain = dailyRain;
    }

    public String getDailySunRise() {
        return dailySunRise;
    }

    public void setDailySunRise(String dailySunRise) {
        this.dailySunRise = dailySunRise;
    }

    public String getDailySunSet() {
        return dailySunSet;
    }

    public void setDailySunSet(String dailySunSet) {
        this.dailySunSet = dailySunSet;
    }

    public int getDailyUVIndex() {
        return dailyUVIndex;
    }

    public void setDailyUVIndex(int dailyUVIndex) {
        this.dailyUVIndex = dailyUVIndex;
    }

    public String getDailyWeatherIcon() {
        return dailyWeatherIcon;
    }

    public void setDailyWeatherIcon(String dailyWeatherIcon) {
        this.dailyWeatherIcon = dailyWeatherIcon;
    }

    public double getDailyWindDegree() {
        return dailyWindDegree;
    }

    public void setDailyWindDegree(double dailyWindDegree) {
        this.dailyWindDegree = dailyWindDegree;
    }

    public double getDailyWindGust() {
        return dailyWindGust;
    }

    public void setDailyWindGust(double dailyWindGust) {
        this.dailyWindGust = dailyWindGust;
    }

    public double getDailyWindSpeed() {
        return dailyWindSpeed;
    }

    public void setDailyWindSpeed(double dailyWindSpeed) {
        this.dailyWindSpeed = dailyWindSpeed;
    }


    /**
     * Builds one line that lists all 29 fields by name. String fields are wrapped in single quotes
     * and numbers are not, so a null String prints as 'null'. For example, a day with date "Mon"
     * and UV index 3 gives text starting DailyModelClass{dailyDate='Mon' and ending
     * dailyUVIndex=3}.
     */
    @Override
    public String toString() {
        // The order differs from the declaration order, with the date first and dailyUVIndex last.
        // A newly added field has to be added to this concatenation by hand, or it will be missing
        // from the output.
        return "DailyModelClass{" +
                "dailyDate='" + dailyDate + '\'' +
                ", dailySunRise='" + dailySunRise + '\'' +
                ", dailySunSet='" + dailySunSet + '\'' +
                ", dailyMoonRise='" + dailyMoonRise + '\'' +
                ", dailyMoonSet='" + dailyMoonSet + '\'' +
                ", dailyMoonPhase=" + dailyMoonPhase +
                ", dailyDayTemp=" + dailyDayTemp +
                ", dailyDayMinTemp=" + dailyDayMinTemp +
                ", dailyDayMaxTemp=" + dailyDayMaxTemp +
                ", dailyNightTemp=" + dailyNightTemp +
                ", dailyEveningTemp=" + dailyEveningTemp +
                ", dailyMorningTemp=" + dailyMorningTemp +
                ", dailyFeelsDayTemp=" + dailyFeelsDayTemp +
                ", dailyFeelsNightTemp=" + dailyFeelsNightTemp +
                ", dailyFeelsEvenTemp=" + dailyFeelsEvenTemp +
                ", dailyFeelsMornTemp=" + dailyFeelsMornTemp +
                ", dailyPressure=" + dailyPressure +
                ", dailyHumidity=" + dailyHumidity +
                ", dailyDewPoint=" + dailyDewPoint +
                ", dailyWindSpeed=" + dailyWindSpeed +
                ", dailyWindDegree=" + dailyWindDegree +
                ", dailyWindGust=" + dailyWindGust +
                ", dailyMainDescription='" + dailyMainDescription + '\'' +
                ", dailyDescription='" + dailyDescription + '\'' +
                ", dailyWeatherIcon='" + dailyWeatherIcon + '\'' +
                ", dailyClouds=" + dailyClouds +
                ", dailyPop=" + dailyPop +
                ", dailyRain=" + dailyRain +
                ", dailyUVIndex=" + dailyUVIndex +
                '}';
    }
}
