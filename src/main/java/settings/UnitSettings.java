/*
 * Mutable holder whose one public field starts as "metric" and may be reassigned.
 */
package settings;

/**
 * Holds the unit system the screen shows, "metric" or "imperial".
 */
public class UnitSettings {
    public String units = "metric";
}
