/*
 * Declares the single ads endpoint, a GET whose JSON body is parsed into Ads.
 */
package radar.accurate.weather.forecast.live.SplashAds.retrofit;

import radar.accurate.weather.forecast.live.SplashAds.retrofit.model.Ads;

import retrofit2.Call;

import retrofit2.http.GET;

public interface AdsRetrofitService {

    /**
     * The relative path "exec" resolves against the base URL, which ends in a slash.
     */
    @GET("exec")
    Call<Ads> doGetAdsIdList();
}
