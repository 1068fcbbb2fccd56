/*
 * Declares an empty public class with no fields or methods of its own.
 */
package radar.accurate.weather.forecast.live.weathermodel;

public class AustronomyModelClass {
}
