/*
 * Carries one current-conditions reading as a mutable record whose measurements are labelled
 * metric, with each value and its unit string in separate fields. All fields are public and
 * mirrored by getters and setters that copy values straight in and out, so the record can be
 * filled through either route. No setter validates, converts or keeps a value consistent with its
 * unit. The fields and accessors match the imperial record one for one apart from the unit label,
 * so code handling either record can follow the same steps.
 */
package radar.accurate.weather.forecast.live.weathermodel;

public class CurrentModelClasssMetric {

    /**
     * In a long, an epoch count in seconds or in milliseconds fits either way; the record does not
     * say which one the caller chose.
     */
    public long EpochTime;
    public String WeatherText;
    public int WeatherIcon;
    public boolean HasPrecipitation;
    /**
     * This field is read through isDayTime and written through setDayTime, so bean-style mapping
     * sees it as dayTime, not IsDayTime.
     */
    public boolean IsDayTime;
    public String PrecipitationType;
    public String UVIndexText;

    /**
     * Temperature values are int, so a reading such as 21.7 must be made a whole number by the
     * caller before it is stored; the unit string is kept separately.
     */
    public int Temperature_Metric_Value;
    public String Temperature_Metric_Unit;

    public int RealFeelTemperature_Metric_Value;
    public String RealFeelTemperature_Metric_Unit;

    public int RealFeelTemperatureShade_Metric_Value;
    public String RealFeelTemperatureShade_Metric_Unit;

    /**
     * The degrees are stored as text; arithmetic on the direction needs a parse step, and the
     * value is null when it was never set.
     */
    public String Wind_Direction_Degrees;//WindDirection
    public String Wind_Direction_Localized;//WindDirection

    public int Wind_Speed_Value_Metric;
    public String Wind_Speed_Unit_Metric;

    /**
     * Speed, gust and visibility values are floats and keep fractions such as 3.6, which the int
     * temperature fields would lose.
     */
    public float Speed_Metric_Value;
    public String Speed_Metric_Unit;

    public float WindGust_Speed_Metric_Value;
    public String WindGust_Speed_Metric_Unit;

    public int RelativeHumidity;
    public int IndoorRelativeHumidity;

    public int DewPoint_Metric_Value;
    public String DewPoint_Metric_Unit;

    public int UVIndex;

    public float Visibility_Metric_Value;
    public String Visibility_Metric_unit;

    public String Pressure;
    public String PressureUnit;

    /**
     * No field is set here, so numeric fields start at 0, booleans at false and Strings at null; a
     * temperature of 0 cannot be told apart from one that was never filled.
     */
    public CurrentModelClasssMetric() {
    }

    public boolean isDayTime() {
        return IsDayTime;
    }

    public void setDayTime(boolean dayTime) {
        IsDayTime = dayTime;
    }

    public String getSpeed_Metric_Unit() {
        return Speed_Metric_Unit;
    }

    public void setSpeed_Metric_Unit(String speed_Metric_Unit) {
        Speed_Metric_Unit = speed_Metric_Unit;
    }

    public float getSpeed_Metric_Value() {
        return Speed_Metric_Value;
    }

    public void setSpeed_Metric_Value(float speed_Metric_Value) {
        Speed_Metric_Value = speed_Metric_Value;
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
     * Because the parameter shadows the field name, the explicit this. is required; otherwise the
     * field keeps its previous value, which is null on a new instance.
     */
    public void setUVIndexText(String UVIndexText) {
        this.UVIndexText = UVIndexText;
    }

    public String getTemperature_Metric_Unit() {
        return Temperature_Metric_Unit;
    }

    public void setTemperature_Metric_Unit(String temperature_Metric_Unit) {
        Temperature_Metric_Unit = temperature_Metric_Unit;
    }

    public int getTemperature_Metric_Value() {
        return Temperature_Metric_Value;
    }

    public void setTemperature_Metric_Value(int temperature_Metric_Value) {
        Temperature_Metric_Value = temperature_Metric_Value;
    }

    public String getDewPoint_Metric_Unit() {
        return DewPoint_Metric_Unit;
    }

    public void setDewPoint_Metric_Unit(String dewPoint_Metric_Unit) {
        DewPoint_Metric_Unit = dewPoint_Metric_Unit;
    }

    public int getDewPoint_Metric_Value() {
        return DewPoint_Metric_Value;
    }

    public void setDewPoint_Metric_Value(int dewPoint_Metric_Value) {
        DewPoint_Metric_Value = dewPoint_Metric_Value;
    }

    public String getVisibility_Metric_unit() {
        return Visibility_Metric_unit;
    }

    public void setVisibility_Metric_unit(String visibility_Metric_unit) {
        Visibility_Metric_unit = visibility_Metric_unit;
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
     * Paired with setHasPrecipitation, this getter name yields the bean property hasPrecipitation.
     */
    public boolean isHasPrecipitation() {
        return HasPrecipitation;
    }

    public String getPrecipitationType() {
        return PrecipitationType;
    }

    public float getVisibility_Metric_Value() {
        return Visibility_Metric_Value;
    }

    public void setVisibility_Metric_Value(float visibility_Metric_Value) {
        Visibility_Metric_Value = visibility_Metric_Value;
    }

    public String getRealFeelTemperatureShade_Metric_Unit() {
        return RealFeelTemperatureShade_Metric_Unit;
    }

    public void setRealFeelTemperatureShade_Metric_Unit(String realFeelTemperatureShade_Metric_Unit) {
        RealFeelTemperatureShade_Metric_Unit = realFeelTemperatureShade_Metric_Unit;
    }

    public int getRealFeelTemperatureShade_Metric_Value() {
        return RealFeelTemperatureShade_Metric_Value;
    }

    public void setRealFeelTemperatureShade_Metric_Value(int realFeelTemperatureShade_Metric_Value) {
        RealFeelTemperatureShade_Metric_Value = realFeelTemperatureShade_Metric_Value;
    }

    public String getRealFeelTemperature_Metric_Unit() {
        return RealFeelTemperature_Metric_Unit;
    }

    public void setRealFeelTemperature_Metric_Unit(String realFeelTemperature_Metric_Unit) {
        RealFeelTemperature_Metric_Unit = realFeelTemperature_Metric_Unit;
    }

    public int getRealFeelTemperature_Metric_Value() {
        return RealFeelTemperature_Metric_Value;
    }

    public void setRealFeelTemperature_Metric_Value(int realFeelTemperature_Metric_Value) {
        RealFeelTemperature_Metric_Value = realFeelTemperature_Metric_Value;
    }

    public int getUVIndex() {
        return UVIndex;
    }

    /**
     * this. resolves the clash between the int parameter and the UVIndex field; without it the
     * field would stay 0 on a new record.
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

    public float getWindGust_Speed_Metric_Value() {
        return WindGust_Speed_Metric_Value;
    }

    public void setWindGust_Speed_Metric_Value(float windGust_Speed_Metric_Value) {
        WindGust_Speed_Metric_Value = windGust_Speed_Metric_Value;
    }

    public String getWindGust_Speed_Metric_Unit() {
        return WindGust_Speed_Metric_Unit;
    }

    public void setWindGust_Speed_Metric_Unit(String windGust_Speed_Metric_Unit) {
        WindGust_Speed_Metric_Unit = windGust_Speed_Metric_Unit;
    }

    /**
     * Returns the int field widened to float, so 15 reads back as 15.0f; the setter below accepts
     * only int, so no fractional value reaches the field through it.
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
