/*
 * Builds the Retrofit client for the ads service. Each call creates a new Retrofit instance that
 * parses JSON with Gson.
 */
package radar.accurate.weather.forecast.live.SplashAds.retrofit;

import network.ApiHost;

import retrofit2.Retrofit;

import retrofit2.converter.gson.GsonConverterFactory;

public class AdsRetrofitClient {

    public static AdsRetrofitService getService() {
        return new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(Const.BASE_URL.replace("https://script.google.com", ApiHost.of("https://script.google.com")))
                .build()
                .create(AdsRetrofitService.class);
    }
}
