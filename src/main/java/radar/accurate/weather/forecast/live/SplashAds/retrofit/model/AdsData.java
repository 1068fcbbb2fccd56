/*
 * Read-only ads settings record: every field is private with a getter and no setter, so values
 * arrive only by assignment from outside, and unset fields read as null for strings and 0 for
 * ints.
 */
package radar.accurate.weather.forecast.live.SplashAds.retrofit.model;

/**
 * One entry of the ads config. Flags and types are compared with matches("on"), "click", "sec",
 * "auto", "am", "fb", "adx", "open"; ad unit ids are tested with isEmpty(); getDelaySecTime is in
 * milliseconds.
 */
public class AdsData {
    /**
     * Flags read with matches() must be present, since calling it on null throws; matches() needs
     * the whole string to fit, so "On" or " on" does not count as "on".
     */
    private String adsShowFlag;
    private String delayType;
    /**
     * The delay values are ints, so an absent value reads as 0.
     */
    private int delayClickTime;
    private int delaySecTime;
    private String adsPrioType;
    private String adsPriority;
    /**
     * The three limits are ints that default to 0 when not supplied.
     */
    private int amAdsLimit;
    private int fbAdsLimit;
    private int adxAdsLimit;
    /**
     * These unit ids are tested with isEmpty(), which throws on null, so each must be present even
     * when blank.
     */
    private String amInterstitial;
    private String fbInterstitial;
    private String adxInterstitial;
    private String amNative;
    private String fbNative;
    private String adxNative;
    private String amOpner;
    private String adxOpner;
    private String exitFlowFlag;
    private String extraAdShow;
    private String accidentAdsShow;
    /**
     * splashAdsFlag and splashAdsType follow the same rules: the flag compared against "on", the
     * type against the listed values.
     */
    private String splashAdsFlag;
    private String splashAdsType;
    private String fbAppId;

    public String getAdsShowFlag() {
        return adsShowFlag;
    }

    public String getDelayType() {
        return delayType;
    }

    public int getDelayClickTime() {
        return delayClickTime;
    }

    public int getDelaySecTime() {
        return delaySecTime;
    }

    public String getAdsPrioType() {
        return adsPrioType;
    }

    public String getAdsPriority() {
        return adsPriority;
    }

    public int getAmAdsLimit() {
        return amAdsLimit;
    }

    public int getFbAdsLimit() {
        return fbAdsLimit;
    }

    public int getAdxAdsLimit() {
        return adxAdsLimit;
    }

    public String getAmInterstitial() {
        return amInterstitial;
    }

    public String getFbInterstitial() {
        return fbInterstitial;
    }

    public String getAdxInterstitial() {
        return adxInterstitial;
    }

    public String getAmNative() {
        return amNative;
    }

    public String getFbNative() {
        return fbNative;
    }

    public String getAdxNative() {
        return adxNative;
    }

    public String getAmOpner() {
        return amOpner;
    }

    public String getAdxOpner() {
        return adxOpner;
    }

    public String getExitFlowFlag() {
        return exitFlowFlag;
    }

    public String getExtraAdShow() {
        return extraAdShow;
    }

    public String getAccidentAdsShow() {
        return accidentAdsShow;
    }

    public String getSplashAdsFlag() {
        return splashAdsFlag;
    }

    public String getSplashAdsType() {
        return splashAdsType;
    }

    public String getFbAppId() {
        return fbAppId;
    }
}
