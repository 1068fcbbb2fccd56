/*
 * Holds one pollen entry: a name, a numeric value, a condition string and a category value. All
 * four are set independently, and nothing checks that the condition or category matches the value.
 * toString lists every field.
 */
package radar.accurate.weather.forecast.live.weathermodel;

public class PollenModelClass {

    private String pollenName;
    /**
     * pollenValue and pollencategoryValue are separate ints that both default to 0. Setting one
     * never changes the other.
     */
    private int pollenValue;
    /**
     * Stored as given. It is null until set.
     */
    private String pollenCondition;
    private int pollencategoryValue;


    public String getPollenName() {
        return pollenName;
    }

    public void setPollenName(String pollenName) {
        this.pollenName = pollenName;
    }

    public int getPollenValue() {
        return pollenValue;
    }

    public void setPollenValue(int pollenValue) {
        this.pollenValue = pollenValue;
    }

    public String getPollenCondition() {
        return pollenCondition;
    }

    public void setPollenCondition(String pollenCondition) {
        this.pollenCondition = pollenCondition;
    }

    public int getPollencategoryValue() {
        return pollencategoryValue;
    }

    public void setPollencategoryValue(int pollencategoryValue) {
        this.pollencategoryValue = pollencategoryValue;
    }

    @Override
    public String toString() {
        // String fields are quoted, so an unset name prints as pollenName='null'.
        return "PollenModelClass{" +
                "pollenName='" + pollenName + '\'' +
                ", pollenValue=" + pollenValue +
                ", pollenCondition='" + pollenCondition + '\'' +
                ", pollencategoryValue=" + pollencategoryValue +
                '}';
    }
}
