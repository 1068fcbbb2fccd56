/*
 * Holds a place's name, country and coordinates behind getters and setters, plus a toString that
 * lists all four fields. It has no equals or hashCode, so two instances with identical values
 * still count as different in lists, sets and map keys.
 */
package radar.accurate.weather.forecast.live.weathermodel;

public class PlacesModelClasses {

    /**
     * Both are null until set, and toString then shows them as 'null'.
     */
    private String placeName, countryName;
    /**
     * Default 0.0, so a place whose coordinates were never set reads as 0.0, 0.0.
     */
    private double placeLatitude, placeLongitude;

    @Override
    public String toString() {
        return "PlacesModelClasses{" +
                "placeName='" + placeName + '\'' +
                ", countryName='" + countryName + '\'' +
                ", placeLatitude=" + placeLatitude +
                ", placeLongitude=" + placeLongitude +
                '}';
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

    public double getPlaceLatitude() {
        return placeLatitude;
    }

    public void setPlaceLatitude(double placeLatitude) {
        this.placeLatitude = placeLatitude;
    }

    public double getPlaceLongitude() {
        return placeLongitude;
    }

    public void setPlaceLongitude(double placeLongitude) {
        this.placeLongitude = placeLongitude;
    }
}
