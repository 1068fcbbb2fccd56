package settings;

/**
 * Holds the unit system the screen shows, "metric" or "imperial".
 */
public class UnitSettings {
    public String units = "metric";

    /**
     * Callers pass a fixed number that nothing reads.
     */
    public UnitSettings(int unused) {
    }
}
