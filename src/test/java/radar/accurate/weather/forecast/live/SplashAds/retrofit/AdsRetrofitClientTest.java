package radar.accurate.weather.forecast.live.SplashAds.retrofit;

import static org.junit.Assert.assertEquals;

import network.ApiHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import radar.accurate.weather.forecast.live.SplashAds.retrofit.model.AdsData;
import server.WeatherStandInServer;

@RunWith(RobolectricTestRunner.class)
public class AdsRetrofitClientTest {
    @Test
    public void fetchesTheAdsConfigFromTheConfiguredHost() throws Exception {
        WeatherStandInServer server = WeatherStandInServer.start(0);
        System.setProperty(ApiHost.PROPERTY, server.url());
        try {
            AdsData data = AdsRetrofitClient.getService().doGetAdsIdList().execute().body().getAdsData().get(0);
            assertEquals("off", data.getAdsShowFlag());
            assertEquals(30000, data.getDelaySecTime());
        } finally {
            System.clearProperty(ApiHost.PROPERTY);
            server.stop();
        }
    }
}
