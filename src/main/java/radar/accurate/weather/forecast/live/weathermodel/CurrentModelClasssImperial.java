/*
 * Holds one current-conditions reading as a flat, mutable record whose measurements are labelled
 * imperial, with each value and its unit string kept in separate fields. Every field is public and
 * also has a getter and setter that store or return it unchanged. Nothing checks ranges, converts
 * units or keeps a value tied to its unit. Fields can be filled in any order, and any field left
 * unset keeps its Java default.
 */
package radar.accurate.weather.forecast.live.weathermodel;

public class CurrentModelClasssImperial {

    /**
     * A long holds an epoch count in either seconds or milliseconds without overflow; the record
     * does not say which scale was used.
     */
    public long EpochTime;
    public String WeatherText;
    /**
     * The icon is an int code, so mapping it to an image is left to the reader; an unfilled
     * instance reports 0.
     */
    public int WeatherIcon;
    public boolean HasPrecipitation;
    public boolean IsDayTime;
    public String PrecipitationType;
    public String UVIndexText;

    /**
     * Temperature, real-feel and dew point values are ints, so a fractional reading such as 71.6
     * has to be rounded or truncated by the caller before it is stored.
     */
    public int Temperature_Imperial_Value;
    public String Temperature_Imperial_Unit;

    public int RealFeelTemperature_Imperial_Value;
    public String RealFeelTemperature_Imperial_Unit;

    public int RealFeelTemperatureShade_Imperial_Value;
    public String RealFeelTemperatureShade_Imperial_Unit;

    /**
     * Degrees are held as text, so any arithmetic on the direction needs a parse first, and an
     * unset direction is null rather than 0.
     */
    public String Wind_Direction_Degrees;
    public String Wind_Direction_Localized;

    /**
     * A metric-labelled int speed with its own unit string sits beside the imperial float speed
     * below, so one instance can carry both readings at once.
     */
    public int Wind_Speed_Value_Metric;
    public String Wind_Speed_Unit_Metric;

    /**
     * Speeds, gusts and visibility are floats, so fractions such as 12.5 survive, unlike in the
     * int temperature fields.
     */
    public float Speed_Imperial_Value;
    public String Speed_Imperial_Unit;

    public float WindGust_Speed_Imperial_Value;
    public String WindGust_Speed_Imperial_Unit;

    public int RelativeHumidity;
    public int IndoorRelativeHumidity;

    public int DewPoint_Imperial_Value;
    public String DewPoint_Imperial_Unit;

    public int UVIndex;

    public float Visibility_Imperial_Value;
    public String Visibility_Imperial_unit;

    /**
     * Pressure and its unit are both Strings, so the reading is kept as the text it was given and
     * no numeric check applies.
     */
    public String Pressure;
    public String PressureUnit;

    /**
     * Nothing is initialised, so ints, longs and floats start at 0, booleans at false and Strings
     * at null; a real reading of 0 looks the same as one never set.
     */
    public CurrentModelClasssImperial() {
    }

    /**
     * With setDayTime, this accessor exposes the field IsDayTime under the JavaBeans property name
     * dayTime, which is the name that property-mapping tools see.
     */
    public boolean isDayTime() {
        return IsDayTime;
    }

    public void setDayTime(boolean dayTime) {
        IsDayTime = dayTime;
    }

    public String getSpeed_Imperial_Unit() {
        return Speed_Imperial_Unit;
    }

    public void setSpeed_Imperial_Unit(String speed_Imperial_Unit) {
        Speed_Imperial_Unit = speed_Imperial_Unit;
    }

    public float getSpeed_Imperial_Value() {
        return Speed_Imperial_Value;
    }

    public void setSpeed_Imperial_Value(float speed_Imperial_Value) {
        Speed_Imperial_Value = speed_Imperial_Value;
    }

    public int getRelativeHumidity() {
        return RelativeHumidity;
    }

    public void setRelativeHumidity(int relativeHumidity) {
        RelativeHumidity = relativeHumidity;
    }

    public void setEpochTime(long epochTime) {
        EpochTime = epochTime;
    }

    public void setWeatherText(String weatherText) {
        WeatherText = weatherText;
    }

    public void setWeatherIcon(int weatherIcon) {
        WeatherIcon = weatherIcon;
    }

    public String getPressure() {
        return Pressure;
    }

    public void setPressure(String pressure) {
        Pressure = pressure;
    }

    public String getPressureUnit() {
        return PressureUnit;
    }

    public void setPressureUnit(String pressureUnit) {
        PressureUnit = pressureUnit;
    }

    public void setHasPrecipitation(boolean hasPrecipitation) {
        HasPrecipitation = hasPrecipitation;
    }

    public void setPrecipitationType(String precipitationType) {
        PrecipitationType = precipitationType;
    }

    /**
     * The parameter has the same name as the field, so this. is what makes the assignment reach
     * the field; without it the parameter is assigned to itself and the field stays null.
     */
    public void setUVIndexText(String UVIndexText) {
        this.UVIndexText = UVIndexText;
    }

    public String getTemperature_Imperial_Unit() {
        return Temperature_Imperial_Unit;
    }

    public void setTemperature_Imperial_Unit(String temperature_Imperial_Unit) {
        Temperature_Imperial_Unit = temperature_Imperial_Unit;
    }

    public int getTemperature_Imperial_Value() {
        return Temperature_Imperial_Value;
    }

    public void setTemperature_Imperial_Value(int temperature_Imperial_Value) {
        Temperature_Imperial_Value = temperature_Imperial_Value;
    }

    public String getDewPoint_Imperial_Unit() {
        return DewPoint_Imperial_Unit;
    }

    public void setDewPoint_Imperial_Unit(String dewPoint_Imperial_Unit) {
        DewPoint_Imperial_Unit = dewPoint_Imperial_Unit;
    }

    public int getDewPoint_Imperial_Value() {
        return DewPoint_Imperial_Value;
    }

    public void setDewPoint_Imperial_Value(int dewPoint_Imperial_Value) {
        DewPoint_Imperial_Value = dewPoint_Imperial_Value;
    }

    public String getVisibility_Imperial_unit() {
        return Visibility_Imperial_unit;
    }

    public void setVisibility_Imperial_unit(String visibility_Imperial_unit) {
        Visibility_Imperial_unit = visibility_Imperial_unit;
    }

    public long getEpochTime() {
        return EpochTime;
    }

    public String getUVIndexText() {
        return UVIndexText;
    }

    public int getWeatherIcon() {
        return WeatherIcon;
    }

    public int getIndoorRelativeHumidity() {
        return IndoorRelativeHumidity;
    }

    public String getWeatherText() {
        return WeatherText;
    }

    /**
     * Paired with setHasPrecipitation, this getter gives the JavaBeans property name
     * hasPrecipitation for the field HasPrecipitation.
     */
    public boolean isHasPrecipitation() {
        return HasPrecipitation;
    }

    public String getPrecipitationType() {
        return PrecipitationType;
    }

    public float getVisibility_Imperial_Value() {
        return Visibility_Imperial_Value;
    }

    public void setVisibility_Imperial_Value(float visibility_Imperial_Value) {
        Visibility_Imperial_Value = visibility_Imperial_Value;
    }

    public String getRealFeelTemperatureShade_Imperial_Unit() {
        return RealFeelTemperatureShade_Imperial_Unit;
    }

    public void setRealFeelTemperatureShade_Imperial_Unit(String realFeelTemperatureShade_Imperial_Unit) {
        RealFeelTemperatureShade_Imperial_Unit = realFeelTemperatureShade_Imperial_Unit;
    }

    public int getRealFeelTemperatureShade_Imperial_Value() {
        return RealFeelTemperatureShade_Imperial_Value;
    }

    public void setRealFeelTemperatureShade_Imperial_Value(int realFeelTemperatureShade_Imperial_Value) {
        RealFeelTemperatureShade_Imperial_Value = realFeelTemperatureShade_Imperial_Value;
    }

    public String getRealFeelTemperature_Imperial_Unit() {
        return RealFeelTemperature_Imperial_Unit;
    }

    public void setRealFeelTemperature_Imperial_Unit(String realFeelTemperature_Imperial_Unit) {
        RealFeelTemperature_Imperial_Unit = realFeelTemperature_Imperial_Unit;
    }

    public int getRealFeelTemperature_Imperial_Value() {
        return RealFeelTemperature_Imperial_Value;
    }

    public void setRealFeelTemperature_Imperial_Value(int realFeelTemperature_Imperial_Value) {
        RealFeelTemperature_Imperial_Value = realFeelTemperature_Imperial_Value;
    }

    public int getUVIndex() {
        return UVIndex;
    }

    /**
     * As in setUVIndexText, this. is needed because the parameter shadows the field; dropping it
     * would leave UVIndex at 0.
     */
    public void setUVIndex(int UVIndex) {
        this.UVIndex = UVIndex;
    }

    public void setIndoorRelativeHumidity(int indoorRelativeHumidity) {
        IndoorRelativeHumidity = indoorRelativeHumidity;
    }

    public String getWind_Direction_Degrees() {
        return Wind_Direction_Degrees;
    }

    public void setWind_Direction_Degrees(String wind_Direction_Degrees) {
        Wind_Direction_Degrees = wind_Direction_Degrees;
    }

    public String getWind_Direction_Localized() {
        return Wind_Direction_Localized;
    }

    public void setWind_Direction_Localized(String wind_Direction_Localized) {
        Wind_Direction_Localized = wind_Direction_Localized;
    }

    public float getWindGust_Speed_Imperial_Value() {
        return WindGust_Speed_Imperial_Value;
    }

    public void setWindGust_Speed_Imperial_Value(float windGust_Speed_Imperial_Value) {
        WindGust_Speed_Imperial_Value = windGust_Speed_Imperial_Value;
    }

    public String getWindGust_Speed_Imperial_Unit() {
        return WindGust_Speed_Imperial_Unit;
    }

    public void setWindGust_Speed_Imperial_Unit(String windGust_Speed_Imperial_Unit) {
        WindGust_Speed_Imperial_Unit = windGust_Speed_Imperial_Unit;
    }

    /**
     * The field is an int, so this getter widens it to float: a stored 12 reads back as 12.0f.
     * Because the setter takes an int, a fractional speed cannot be stored through it.
     */
    public float getWind_Speed_Value_Metric() {
        return Wind_Speed_Value_Metric;
    }

    public void setWind_Speed_Value_Metric(int wind_Speed_Value_Metric) {
        Wind_Speed_Value_Metric = wind_Speed_Value_Metric;
    }

    public String getWind_Speed_Unit_Metric() {
        return Wind_Speed_Unit_Metric;
    }

    public void setWind_Speed_Unit_Metric(String wind_Speed_Unit_Metric) {
        Wind_Speed_Unit_Metric = wind_Speed_Unit_Metric;
    }
}
