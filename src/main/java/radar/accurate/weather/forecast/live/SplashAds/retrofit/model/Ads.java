/*
 * Holds the list of config entries; there is no setter, so getAdsData returns null unless the
 * field is assigned from outside this class.
 */
package radar.accurate.weather.forecast.live.SplashAds.retrofit.model;

import java.util.List;

/**
 * The ads config as served and as stored under STORED_ADSID: a list of entries, one picked by
 * AdsKeyConstant.adsIdPosition.
 */
public class Ads {
    private List<AdsData> adsData;

    public List<AdsData> getAdsData() {
        return adsData;
    }
}
