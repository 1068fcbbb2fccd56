package network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import radar.accurate.weather.forecast.live.SplashAds.retrofit.AdsRetrofitClient;
import radar.accurate.weather.forecast.live.SplashAds.retrofit.model.AdsData;
import server.WeatherStandInServer;

/** Requests of each service family, made the app's way, answered by the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class StandInServerTest {
    private static final String OWM = "https://api.openweathermap.org";
    private WeatherStandInServer server;

    @Before
    public void start() {
        server = WeatherStandInServer.start(0);
        System.setProperty(ApiHost.PROPERTY, server.url());
    }

    @After
    public void stop() {
        server.stop();
        System.clearProperty(ApiHost.PROPERTY);
    }

    @Test
    public void openWeatherAnswersFollowPlaceAndTime() throws Exception {
        JSONArray places = (JSONArray) fetch(true, ApiHost.of(OWM) + "/geo/1.0/direct?q=lond&limit=10&appid=k");
        assertEquals("London", places.getJSONObject(0).getString("name"));
        assertEquals(51.5, places.getJSONObject(0).getDouble("lat"), 0.1);

        JSONObject london = oneCall(51.5, -0.12), sydney = oneCall(-33.87, 151.21);
        assertTrue(london.getJSONArray("daily").length() >= 5);
        assertTrue(london.getJSONArray("minutely").getJSONObject(0).getLong("dt") > 0);
        assertNotEquals(london.getJSONObject("current").getLong("sunrise"), sydney.getJSONObject("current").getLong("sunrise"));
        assertNotEquals(london.getJSONObject("current").toString(), sydney.getJSONObject("current").toString());

        String past = ApiHost.of(OWM) + "/data/2.5/onecall/timemachine?lat=51.5&lon=-0.12&units=metric&lang=&dt=";
        JSONObject night = ((JSONObject) fetch(false, past + 1700000000)).getJSONObject("current");
        JSONObject noon = ((JSONObject) fetch(false, past + 1700049600)).getJSONObject("current");
        assertTrue(noon.getDouble("temp") > night.getDouble("temp"));
        assertTrue(noon.getLong("sunrise") < 1700049600 && noon.getLong("sunset") > 1700049600);

        JSONObject air = ((JSONObject) fetch(false, ApiHost.of(OWM) + "/data/2.5/air_pollution?lat=28.6&lon=77.2&units=metric&lang=&appid=k"))
                .getJSONArray("list").getJSONObject(0);
        int aqi = air.getJSONObject("main").getInt("aqi");
        assertTrue(aqi >= 1 && aqi <= 5);
        assertTrue(air.getJSONObject("components").getDouble("pm2_5") > 0);
    }

    @Test
    public void weatherApiGivesAstronomyAndAlerts() throws Exception {
        String url = ApiHost.of("https://api.weatherapi.com") + "/v1/astronomy.json?key=k&q=";
        JSONObject delhi = ((JSONObject) fetch(false, url + "28.6,77.2")).getJSONObject("astronomy").getJSONObject("astro");
        JSONObject oslo = ((JSONObject) fetch(false, url + "59.9,10.7")).getJSONObject("astronomy").getJSONObject("astro");
        assertTrue(delhi.getString("sunrise").matches("\\d\\d:\\d\\d AM"));
        assertNotEquals(delhi.getString("sunrise") + delhi.getString("sunset"), oslo.getString("sunrise") + oslo.getString("sunset"));
        assertEquals(delhi.getString("moon_phase"), oslo.getString("moon_phase"));

        JSONObject forecast = (JSONObject) fetch(false, ApiHost.of("https://api.weatherapi.com")
                + "/v1/forecast.json?key=k&q=28.6,77.2&days=1&alerts=Yes");
        assertEquals("Delhi", forecast.getJSONObject("location").getString("name"));
        forecast.getJSONObject("alerts").getJSONArray("alert");
    }

    @Test
    public void accuWeatherKeyLeadsToConditionsAndPollen() throws Exception {
        String host = ApiHost.of("https://dataservice.accuweather.com");
        JSONObject tokyo = (JSONObject) fetch(false, host + "/locations/v1/cities/geoposition/search?apikey=k&q=35.69%2C139.69");
        JSONObject cairo = (JSONObject) fetch(false, host + "/locations/v1/cities/geoposition/search?apikey=k&q=30.04%2C31.24");
        assertEquals("Tokyo", tokyo.getString("LocalizedName"));
        assertEquals("Tokyo", tokyo.getJSONObject("AdministrativeArea").getString("LocalizedName"));

        JSONObject now1 = ((JSONArray) fetch(true, host + "/currentconditions/v1/" + tokyo.getString("Key") + "?apikey=k&details=true")).getJSONObject(0);
        JSONObject now2 = ((JSONArray) fetch(true, host + "/currentconditions/v1/" + cairo.getString("Key") + "?apikey=k&details=true")).getJSONObject(0);
        assertEquals("C", now1.getJSONObject("Temperature").getJSONObject("Metric").getString("Unit"));
        assertNotEquals(tokyo.getString("Key"), cairo.getString("Key"));
        assertNotEquals(now1.toString(), now2.toString());

        JSONArray pollen = ((JSONObject) fetch(false, host + "/forecasts/v1/daily/1day/" + tokyo.getString("Key") + "?apikey=k&details=true"))
                .getJSONArray("DailyForecasts").getJSONObject(0).getJSONArray("AirAndPollen");
        assertEquals("Grass", pollen.getJSONObject(1).getString("Name"));
        assertTrue(pollen.getJSONObject(4).getInt("CategoryValue") >= 1);

        VolleyError unknown = (VolleyError) fetch(true, host + "/currentconditions/v1/99999999?apikey=k");
        assertEquals(400, unknown.networkResponse.statusCode);
    }

    @Test
    public void ambeeGivesSoilAndFire() throws Exception {
        String host = ApiHost.of("https://api.ambeedata.com");
        JSONObject soil = ((JSONObject) fetch(false, host + "/soil/latest/by-lat-lng?lat=28.6&lng=77.2")).getJSONArray("data").getJSONObject(0);
        assertTrue(soil.getString("scantime").endsWith("Z"));
        assertTrue(Math.abs(soil.getInt("soil_temperature")) < 60);
        JSONObject fire = (JSONObject) fetch(false, host + "/latest/fire?lat=0.0&lng=0.0");
        assertEquals("success", fire.getString("message"));
        assertTrue(fire.getJSONArray("data").getJSONObject(0).getInt("distance") >= 0);
        assertEquals("No fires were detected", ((JSONObject) fetch(false, host + "/latest/fire?lat=60.0&lng=10.0")).getString("message"));
        assertEquals(404, ((VolleyError) fetch(false, host + "/no/such/path")).networkResponse.statusCode);
    }

    @Test
    public void adsConfigReachesTheModel() throws Exception {
        AdsData data = AdsRetrofitClient.getService().doGetAdsIdList().execute().body().getAdsData().get(0);
        assertEquals("off", data.getAdsShowFlag());
        assertTrue(data.getAmInterstitial().isEmpty());
        assertTrue(data.getDelaySecTime() > 0);
    }

    private JSONObject oneCall(double lat, double lon) throws Exception {
        return (JSONObject) fetch(false, ApiHost.of(OWM) + "/data/2.5/onecall?lat=" + lat + "&lon=" + lon + "&units=metric&lang=en&appid=k");
    }

    /** Queues a Volley request on the app's queue and idles the main looper until it is answered. */
    private Object fetch(boolean array, String url) throws InterruptedException {
        Object[] out = new Object[1];
        Response.ErrorListener failed = e -> out[0] = e;
        Request<?> request = array ? new JsonArrayRequest(url, a -> out[0] = a, failed) : new JsonObjectRequest(url, o -> out[0] = o, failed);
        VolleySingleton.getInstance(RuntimeEnvironment.getApplication()).addToRequestQueue(request);
        for (int i = 0; i < 500 && out[0] == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return out[0];
    }
}
