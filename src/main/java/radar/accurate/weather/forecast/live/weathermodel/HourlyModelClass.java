/*
 * Holds one hour of forecast data as plain values. Every field is public and also has a getter and
 * a setter, so callers can read or write it either way with the same result. The class does no
 * conversion, validation or computing: a reader gets back exactly what the producer set. It
 * implements Serializable, and every field is a primitive or a String, so standard Java
 * serialization can write out and restore a whole instance.
 */
package radar.accurate.weather.forecast.live.weathermodel;

import java.io.Serializable;

public class HourlyModelClass implements Serializable {

    /**
     * Kept as the caller gives it, with no parsing or format check. It stays null until set, and
     * toString then prints it as 'null'.
     */
    public String hourlyDate;
    /**
     * Metric and imperial temperatures are two independent ints, and setting one never updates the
     * other. A producer must fill both, or a reader using the other unit sees 0. Because the
     * fields are int, fractional readings must be rounded before they are stored: an (int) cast of
     * 21.7 gives 21, while Math.round gives 22.
     */
    public int hourlyTemperatureMetric, hourlyTemperatureImperial;
    /**
     * Follows the same rule as the temperature pair: two separate ints that must both be set, with
     * fractions dropped or rounded by the caller.
     */
    public int hourlyFeelslikeTemperatureMetric, hourlyFeelslikeTemperatureImperial;
    /**
     * An int that defaults to 0, so an hour whose value was never set cannot be told apart from a
     * real reading of 0. The same holds for every int and double field here.
     */
    public int hourlyPresuure;
    public int hourlyHumidity;
    /**
     * Two unrelated ints that share one declaration. Neither is checked against any range.
     */
    public int hourlyDewPoint, hourlyUVI;
    public int hourlyClouds;
    public int hourlyVisibility;
    /**
     * Doubles, unlike the int temperatures, so fractions such as 3.6 are kept. The two units are
     * again separate fields with no link between them.
     */
    public double hourlyWindSpeedMetric, hourlyWindSpeedImperial;
    /**
     * Three independent strings that stay null until set. Nothing ties the icon to either
     * description.
     */
    public String hourlyWeatherDescription, hourlyWeatherMainDescription, hourlyWeatherIcon;
    /**
     * Coordinates are stored but left out of toString, so two hours at different places can print
     * identically.
     */
    public double lattitude, longitude;

    @Override
    public String toString() {
        // Joins each field except the coordinates into one line. String fields are wrapped in
        // single quotes, so an empty string shows as '' and an unset one as 'null'.
        return "HourlyModelClass{" +
                "hourlyDate='" + hourlyDate + '\'' +
                ", hourlyTemperatureMetric=" + hourlyTemperatureMetric +
                ", hourlyTemperatureImperial=" + hourlyTemperatureImperial +
                ", hourlyFeelslikeTemperatureMetric=" + hourlyFeelslikeTemperatureMetric +
                ", hourlyFeelslikeTemperatureImperial=" + hourlyFeelslikeTemperatureImperial +
                ", hourlyPresuure=" + hourlyPresuure +
                ", hourlyHumidity=" + hourlyHumidity +
                ", hourlyDewPoint=" + hourlyDewPoint +
                ", hourlyUVI=" + hourlyUVI +
                ", hourlyClouds=" + hourlyClouds +
                ", hourlyVisibility=" + hourlyVisibility +
                ", hourlyWindSpeedMetric=" + hourlyWindSpeedMetric +
                ", hourlyWindSpeedImperial=" + hourlyWindSpeedImperial +
                ", hourlyWeatherDescription='" + hourlyWeatherDescription + '\'' +
                ", hourlyWeatherMainDescription='" + hourlyWeatherMainDescription + '\'' +
                ", hourlyWeatherIcon='" + hourlyWeatherIcon + '\'' +
                '}';
    }

    /**
     * Each accessor below returns or replaces exactly one field and has no side effects. Because
     * the fields are public, direct writes skip these setters entirely.
     */
    public String getHourlyDate() {
        return hourlyDate;
    }

    public void setHourlyDate(String hourlyDate) {
        this.hourlyDate = hourlyDate;
    }

    public int getHourlyTemperatureMetric() {
        return hourlyTemperatureMetric;
    }

    public void setHourlyTemperatureMetric(int hourlyTemperatureMetric) {
        this.hourlyTemperatureMetric = hourlyTemperatureMetric;
    }

    public int getHourlyTemperatureImperial() {
        return hourlyTemperatureImperial;
    }

    public void setHourlyTemperatureImperial(int hourlyTemperatureImperial) {
        this.hourlyTemperatureImperial = hourlyTemperatureImperial;
    }

    public int getHourlyFeelslikeTemperatureMetric() {
        return hourlyFeelslikeTemperatureMetric;
    }

    public void setHourlyFeelslikeTemperatureMetric(int hourlyFeelslikeTemperatureMetric) {
        this.hourlyFeelslikeTemperatureMetric = hourlyFeelslikeTemperatureMetric;
    }

    public int getHourlyFeelslikeTemperatureImperial() {
        return hourlyFeelslikeTemperatureImperial;
    }

    public void setHourlyFeelslikeTemperatureImperial(int hourlyFeelslikeTemperatureImperial) {
        this.hourlyFeelslikeTemperatureImperial = hourlyFeelslikeTemperatureImperial;
    }

    public int getHourlyPresuure() {
        return hourlyPresuure;
    }

    public void setHourlyPresuure(int hourlyPresuure) {
        this.hourlyPresuure = hourlyPresuure;
    }

    public int getHourlyHumidity() {
        return hourlyHumidity;
    }

    public void setHourlyHumidity(int hourlyHumidity) {
        this.hourlyHumidity = hourlyHumidity;
    }

    public int getHourlyDewPoint() {
        return hourlyDewPoint;
    }

    public void setHourlyDewPoint(int hourlyDewPoint) {
        this.hourlyDewPoint = hourlyDewPoint;
    }

    public int getHourlyUVI() {
        return hourlyUVI;
    }

    public void setHourlyUVI(int hourlyUVI) {
        this.hourlyUVI = hourlyUVI;
    }

    public int getHourlyClouds() {
        return hourlyClouds;
    }

    public void setHourlyClouds(int hourlyClouds) {
        this.hourlyClouds = hourlyClouds;
    }

    public int getHourlyVisibility() {
        return hourlyVisibility;
    }

    public void setHourlyVisibility(int hourlyVisibility) {
        this.hourlyVisibility = hourlyVisibility;
    }

    public double getHourlyWindSpeedMetric() {
        return hourlyWindSpeedMetric;
    }

    public void setHourlyWindSpeedMetric(double hourlyWindSpeedMetric) {
        this.hourlyWindSpeedMetric = hourlyWindSpeedMetric;
    }

    public double getHourlyWindSpeedImperial() {
        return hourlyWindSpeedImperial;
    }

    public void setHourlyWindSpeedImperial(double hourlyWindSpeedImperial) {
        this.hourlyWindSpeedImperial = hourlyWindSpeedImperial;
    }

    public String getHourlyWeatherDescription() {
        return hourlyWeatherDescription;
    }

    public void setHourlyWeatherDescription(String hourlyWeatherDescription) {
        this.hourlyWeatherDescription = hourlyWeatherDescription;
    }

    public String getHourlyWeatherMainDescription() {
        return hourlyWeatherMainDescription;
    }

    public void setHourlyWeatherMainDescription(String hourlyWeatherMainDescription) {
        this.hourlyWeatherMainDescription = hourlyWeatherMainDescription;
    }

    public String getHourlyWeatherIcon() {
        return hourlyWeatherIcon;
    }

    public void setHourlyWeatherIcon(String hourlyWeatherIcon) {
        this.hourlyWeatherIcon = hourlyWeatherIcon;
    }

    /**
     * Returns the field under its spelling as declared. It is 0.0 until setLattitude is called.
     */
    public double getLattitude() {
        return lattitude;
    }

    public void setLattitude(double lattitude) {
        this.lattitude = lattitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
