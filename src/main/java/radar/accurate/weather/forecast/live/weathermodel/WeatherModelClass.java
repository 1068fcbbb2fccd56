/*
 * Holds one current-weather snapshot for a place: temperatures in two unit systems, atmosphere
 * readings, descriptive strings, place names, coordinates, and sunrise and sunset times. Every
 * field is private and has one getter and one setter that only return or replace it, so nothing is
 * converted, validated or derived between fields. It implements Serializable, and every field is a
 * primitive or a String, so standard Java serialization can write out and restore an instance
 * whole. toString lists most fields but leaves some out.
 */
package radar.accurate.weather.forecast.live.weathermodel;

import java.io.Serializable;

/*
  This class uses for storing weatherinofrmation
*/

public class WeatherModelClass implements Serializable {

    /**
     * Metric and imperial values are separate ints, and setting one does not fill the other.
     * Fractions must be rounded by the caller: an (int) cast turns 21.7 into 21.
     */
    private int temperatureMetric;
    private int temperatureImperial;
    /**
     * Min and max are not checked against each other or against the current temperature. A min
     * above the max is stored as given.
     */
    private int temperatureMinMetric;
    private int temperatureMinImperial;


    /**
     * The feels-like pair is absent from toString. Read it through its getters when checking a
     * value.
     */
    private int temperatureFeelsLikeMetric;
    private int temperatureFeelsLikeImperial;


    private int temperatureMaxMetric;
    private int temperatureMaxImperial;
    /**
     * pressure is an int, but seaLevel below is a double, so the two hold different precision.
     */
    private int pressure;
    /**
     * Five ints that default to 0. clouds, uvIndex, dewPoint and visibility are omitted from
     * toString.
     */
    private int humidity, clouds, uvIndex, dewPoint, visibility;
    /**
     * Doubles that keep fractions. The two units are not linked.
     */
    private double windSpeedMetric;
    private double windSpeedImperial;
    private double seaLevel;
    private String weatherMain;
    private String weatherDescription;
    /**
     * Stored as plain text with no parsing. Order between times, such as sunrise before sunset, is
     * not enforced, and comparing them means parsing the strings elsewhere.
     */
    private String weatherTime;
    /**
     * These copies of the place name and country are independent of any PlacesModelClasses
     * instance. Changing one does not change the other.
     */
    private String placeName;
    private String countryName;
    private String weatherImage, sunrise, sunset;
    /**
     * Default 0.0 until set.
     */
    private double latitude, longitude;

    @Override
    public String toString() {
        // Builds one line in a fixed field order. Strings are quoted, so a fresh object prints
        // temperatureMetric=0 and weatherMain='null'. The feels-like pair, clouds, uvIndex,
        // dewPoint and visibility are not included.
        return "WeatherModelClass{" +
                "temperatureMetric=" + temperatureMetric +
                ", temperatureImperial=" + temperatureImperial +
                ", temperatureMinMetric=" + temperatureMinMetric +
                ", temperatureMinImperial=" + temperatureMinImperial +
                ", temperatureMaxMetric=" + temperatureMaxMetric +
                ", temperatureMaxImperial=" + temperatureMaxImperial +
                ", pressure=" + pressure +
                ", humidity=" + humidity +
                ", windSpeedMetric=" + windSpeedMetric +
                ", windSpeedImperial=" + windSpeedImperial +
                ", seaLevel=" + seaLevel +
                ", weatherMain='" + weatherMain + '\'' +
                ", weatherDescription='" + weatherDescription + '\'' +
                ", weatherTime='" + weatherTime + '\'' +
                ", placeName='" + placeName + '\'' +
                ", countryName='" + countryName + '\'' +
                ", weatherImage='" + weatherImage + '\'' +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", sunrise='" + sunrise + '\'' +
                ", sunset='" + sunset + '\'' +
                '}';
    }

    /**
     * Each accessor below returns or replaces one field with no other effect.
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

    public int getHumidity() {
        return humidity;
    }

    public void setHumidity(int humidity) {
        this.humidity = humidity;
    }

    public int getClouds() {
        return clouds;
    }

    public void setClouds(int clouds) {
        this.clouds = clouds;
    }

    public int getUvIndex() {
        return uvIndex;
    }

    public void setUvIndex(int uvIndex) {
        this.uvIndex = uvIndex;
    }

    public int getDewPoint() {
        return dewPoint;
    }

    public void setDewPoint(int dewPoint) {
        this.dewPoint = dewPoint;
    }

    public int getVisibility() {
        return visibility;
    }

    public void setVisibility(int visibility) {
        this.visibility = visibility;
    }

    public double getWindSpeedMetric() {
        return windSpeedMetric;
    }

    public void setWindSpeedMetric(double windSpeedMetric) {
        this.windSpeedMetric = windSpeedMetric;
    }

    public double getWindSpeedImperial() {
        return windSpeedImperial;
    }

    public void setWindSpeedImperial(double windSpeedImperial) {
        this.windSpeedImperial = windSpeedImperial;
    }

    public double getSeaLevel() {
        return seaLevel;
    }

    public void setSeaLevel(double seaLevel) {
        this.seaLevel = seaLevel;
    }

    public String getWeatherMain() {
        return weatherMain;
    }

    public void setWeatherMain(String weatherMain) {
        this.weatherMain = weatherMain;
    }

    public String getWeatherDescription() {
        return weatherDescription;
    }

    public void setWeatherDescription(String weatherDescription) {
        this.weatherDescription = weatherDescription;
    }

    public String getWeatherTime() {
        return weatherTime;
    }

    public void setWeatherTime(String weatherTime) {
        this.weatherTime = weatherTime;
    }

    public String getPlaceName() {
        return placeName;
    }

    public void setPlaceName(String placeName) {
        this.placeName = placeName;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getWeatherImage() {
        return weatherImage;
    }

    public void setWeatherImage(String weatherImage) {
        this.weatherImage = weatherImage;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /**
     * Returns the string exactly as it was set. It is null if setSunrise was never called.
     */
    public String getSunrise() {
        return sunrise;
    }

    public void setSunrise(String sunrise) {
        this.sunrise = sunrise;
    }

    public String getSunset() {
        return sunset;
    }

    public void setSunset(String sunset) {
        this.sunset = sunset;
    }
}
