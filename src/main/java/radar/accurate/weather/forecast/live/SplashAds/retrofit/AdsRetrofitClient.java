package radar.accurate.weather.forecast.live.SplashAds.retrofit;

import s9.Retrofit;

import t9.GsonConverterFactory;

public class AdsRetrofitClient {

    /**
     * Builds a fresh client and converter on every call; nothing is cached.
     */
    public static AdsRetrofitService getService() {
        return new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(Const.BASE_URL)
                .build()
                .create(AdsRetrofitService.class);
    }
}
