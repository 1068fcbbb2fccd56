/*
 * Shows a weather radar map in a WebView, loaded from a widget URL built from a latitude, a
 * longitude and one overlay name. The map first centres on HomeActivity_NEW's static coordinates
 * and is later reloaded at a GPS fix or at a place the user picks from the search results. Seven
 * layer icons call setRadarOverlay, which stores the chosen name in currentOverlay and swaps icon
 * images. That shared field is read by every later reload, so the map keeps the same layer when it
 * moves. A back press may first show an interstitial ad, depending on a flag in the stored ad
 * settings.
 */
package radar.accurate.weather.forecast.live.newUI.weathermaps;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.JsonArrayRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import maps.PlaceSearchWatcher;
import maps.PlacesErrorListener;
import maps.PlacesResponseListener;

import network.ApiHost;
import network.VolleySingleton;

import radar.accurate.weather.forecast.live.R;
import radar.accurate.weather.forecast.live.SplashAds.adsmodule.AdsKeyConstant;
import radar.accurate.weather.forecast.live.SplashAds.adsmodule.OldAds.OldInterstitial;
import radar.accurate.weather.forecast.live.SplashAds.adsmodule.OldAds.OnInterstitialAdsClose;
import radar.accurate.weather.forecast.live.SplashAds.retrofit.MyAppConstant;
import radar.accurate.weather.forecast.live.SplashAds.retrofit.model.AdsData;
import radar.accurate.weather.forecast.live.newUI.HomeActivity_NEW;
import radar.accurate.weather.forecast.live.weathermodel.PlacesModelClasses;

public class WeatherMapsActivity extends AppCompatActivity implements LocationListener {
    public RecyclerView placesRecycler;
    public TextView locationText;
    public WebView webView;
    public ProgressBar progressBar;
    public ImageView radarTemperature;
    public ImageView radarWind;
    public ImageView radarRain;
    public ImageView radarSnow;
    public ImageView radarPressure;
    public ImageView radarClouds;
    public ImageView radarHumidity;
    public NestedScrollView bottomScrollView;
    /**
     * Overlay name placed in each widget URL. It starts as "temp", and only setRadarOverlay
     * changes it.
     */
    public String currentOverlay = "temp";
    public List<PlacesModelClasses> places = new ArrayList();

    /**
     * Static and given the activity, so a text watcher can start a search. Uri.encode turns
     * characters such as spaces into escapes, so "New York" is sent as New%20York. limit=10 asks
     * for at most ten matches, and the JSON array reply goes to PlacesResponseListener or
     * PlacesErrorListener, both built with this activity.
     */
    public static void requestPlaces(WeatherMapsActivity weatherMapsActivity, String query) {
        VolleySingleton.getInstance(weatherMapsActivity).addToRequestQueue(new JsonArrayRequest(ApiHost.of("https://api.openweathermap.org") + "/geo/1.0/direct?q=" + Uri.encode(query) + "&limit=10&appid=YOUR_OPENWEATHERMAP_APP_ID", new PlacesResponseListener(weatherMapsActivity), new PlacesErrorListener(weatherMapsActivity)));
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.setContentView(R.layout.activity_weather_maps);
        this.placesRecycler = (RecyclerView) this.findViewById(R.id.places_recycle);
        // A vertical list of results, not reversed.
        this.placesRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        ((EditText) this.findViewById(R.id.start_destination)).addTextChangedListener(new PlaceSearchWatcher(this));
        this.webView = (WebView) this.findViewById(R.id.webview);
        this.locationText = (TextView) this.findViewById(R.id.locationtext);
        // A marquee set on this TextView only scrolls while the view is selected, so long
        // addresses can scroll.
        this.locationText.setSelected(true);
        WebSettings settings = this.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // No cache, so every load goes to the network rather than showing stale radar.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Pinch zoom works on the map while the on-screen zoom buttons stay hidden.
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        this.radarTemperature = (ImageView) this.findViewById(R.id.radar_temperature);
        this.radarWind = (ImageView) this.findViewById(R.id.radar_wind);
        this.radarRain = (ImageView) this.findViewById(R.id.radar_rain);
        this.radarSnow = (ImageView) this.findViewById(R.id.radar_snow);
        this.radarPressure = (ImageView) this.findViewById(R.id.radar_pressure);
        this.radarClouds = (ImageView) this.findViewById(R.id.radar_clouds);
        this.radarHumidity = (ImageView) this.findViewById(R.id.radar_humidity);
        this.bottomScrollView = (NestedScrollView) this.findViewById(R.id.bottomHorizontalScrollView);
        this.progressBar = (ProgressBar) this.findViewById(R.id.radar_progressbar);
        // Each icon's click method passes its own overlay name to setRadarOverlay.
        this.radarTemperature.setOnClickListener(view -> this.onTemperatureClick(view));
        this.radarWind.setOnClickListener(view -> this.onWindClick(view));
        this.radarRain.setOnClickListener(view -> this.onRainClick(view));
        this.radarSnow.setOnClickListener(view -> this.onSnowClick(view));
        this.radarPressure.setOnClickListener(view -> this.onPressureClick(view));
        this.radarClouds.setOnClickListener(view -> this.onCloudsClick(view));
        this.radarHumidity.setOnClickListener(view -> this.onHumidityClick(view));
        // Unlike setRadarOverlay, this URL and the GPS and place reloads carry no metricRain
        // parameter. At latitude 51.5 and longitude -0.12 the query reads
        // ?lat=51.5&lng=-0.12&metricTemp=c&overlay=temp&zoom=3.
        String url = ApiHost.of("https://goweatherradar.com") + "/en/widget/YOUR_WIDGET_ID" + "?lat=" + HomeActivity_NEW.latitude + "&lng=" + HomeActivity_NEW.longitude + "&metricTemp=c&overlay=" + this.currentOverlay + "&zoom=3";
        this.webView.loadUrl(url);
        // A plain WebViewClient keeps page navigation inside this WebView instead of handing links
        // to a browser.
        this.webView.setWebViewClient(new WebViewClient());
        // Results hide the spinner and show the layer bar.
        this.progressBar.setVisibility(View.GONE);
        // Shows the address already held by HomeActivity_NEW until a GPS fix replaces it.
        this.locationText.setText(HomeActivity_NEW.currentAddress);
        this.bottomScrollView.setVisibility(View.VISIBLE);
        // With the permission granted, GPS updates arrive with no minimum interval, but
        // only after moving at least 100 metres.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            ((LocationManager) this.getSystemService(LOCATION_SERVICE)).requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 100.0f, this);
        } else {
            // Request code 100 is what onRequestPermissionsResult checks. Both permissions are
            // asked for, but that method only looks at the first result, which is fine location.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 100);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Fine location granted from the request above: GPS updates start as in onCreate.
        if (requestCode == 100 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            ((LocationManager) this.getSystemService(LOCATION_SERVICE)).requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 100.0f, this);
        }
    }

    @Override
    public void onDestroy() {
        // Stops the GPS updates registered in onCreate or after the permission result, so fixes
        // stop reaching this destroyed activity.
        super.onDestroy();
        ((LocationManager) this.getSystemService(LOCATION_SERVICE)).removeUpdates(this);
    }

    // Loads the chosen overlay and highlights only the selected layer icon
    public final void setRadarOverlay(String overlay, boolean temperature, boolean wind, boolean rain, boolean snow, boolean pressure, boolean clouds, boolean humidity) {
        // Stored so that later GPS and place reloads keep this layer.
        this.currentOverlay = overlay;
        // Centres on HomeActivity_NEW's static coordinates, not on the last GPS fix or chosen
        // place, so a layer change moves the map back there.
        String url = ApiHost.of("https://goweatherradar.com") + "/en/widget/YOUR_WIDGET_ID" + "?lat=" + HomeActivity_NEW.latitude + "&lng=" + HomeActivity_NEW.longitude + "&metricTemp=c&metricRain=mm&overlay=" + overlay + "&zoom=3";
        this.webView.loadUrl(url);
        this.webView.setWebViewClient(new WebViewClient());
        // Flags are tested in the order temperature, wind, rain, snow, pressure, humidity, clouds,
        // and the first true one wins. Each branch colours one icon and sets the other six to
        // black. The click methods pass exactly one true flag. If all flags were false, the map
        // would reload but the icons would stay as they were.
        if (temperature) {
            this.radarTemperature.setImageResource(R.drawable.ic_color_radar_termperature);
            this.radarWind.setImageResource(R.drawable.ic_radar_black_wind);
            this.radarRain.setImageResource(R.drawable.ic_black_radar_rain_icon);
            this.radarSnow.setImageResource(R.drawable.ic_black_radar_snow);
            this.radarPressure.setImageResource(R.drawable.ic_black_radar_04);
            this.radarClouds.setImageResource(R.drawable.ic_black_radar_clouds);
            this.radarHumidity.setImageResource(R.drawable.ic_black_radar_humidity);
        } else if (wind) {
            this.radarTemperature.setImageResource(R.drawable.ic_radar_black_termperature);
            this.radarWind.setImageResource(R.drawable.ic_color_radar_wind);
            this.radarRain.setImageResource(R.drawable.ic_black_radar_rain_icon);
            this.radarSnow.setImageResource(R.drawable.ic_black_radar_snow);
            this.radarPressure.setImageResource(R.drawable.ic_black_radar_04);
            this.radarClouds.setImageResource(R.drawable.ic_black_radar_clouds);
            this.radarHumidity.setImageResource(R.drawable.ic_black_radar_humidity);
        } else if (rain) {
            this.radarTemperature.setImageResource(R.drawable.ic_radar_black_termperature);
            this.radarWind.setImageResource(R.drawable.ic_radar_black_wind);
            this.radarRain.setImageResource(R.drawable.ic_color_radar_rain_icon);
            this.radarSnow.setImageResource(R.drawable.ic_black_radar_snow);
            this.radarPressure.setImageResource(R.drawable.ic_black_radar_04);
            this.radarClouds.setImageResource(R.drawable.ic_black_radar_clouds);
            this.radarHumidity.setImageResource(R.drawable.ic_black_radar_humidity);
        } else if (snow) {
            this.radarTemperature.setImageResource(R.drawable.ic_radar_black_termperature);
            this.radarWind.setImageResource(R.drawable.ic_radar_black_wind);
            this.radarRain.setImageResource(R.drawable.ic_black_radar_rain_icon);
            this.radarSnow.setImageResource(R.drawable.ic_color_radar_snow);
            this.radarPressure.setImageResource(R.drawable.ic_black_radar_04);
            this.radarClouds.setImageResource(R.drawable.ic_black_radar_clouds);
            this.radarHumidity.setImageResource(R.drawable.ic_black_radar_humidity);
        } else if (pressure) {
            this.radarTemperature.setImageResource(R.drawable.ic_radar_black_termperature);
            this.radarWind.setImageResource(R.drawable.ic_radar_black_wind);
            this.radarRain.setImageResource(R.drawable.ic_black_radar_rain_icon);
            this.radarSnow.setImageResource(R.drawable.ic_black_radar_snow);
            this.radarPressure.setImageResource(R.drawable.ic_color_radar_pressure);
            this.radarClouds.setImageResource(R.drawable.ic_black_radar_clouds);
            this.radarHumidity.setImageResource(R.drawable.ic_black_radar_humidity);
        } else if (humidity) {
            this.radarTemperature.setImageResource(R.drawable.ic_radar_black_termperature);
            this.radarWind.setImageResource(R.drawable.ic_radar_black_wind);
            this.radarRain.setImageResource(R.drawable.ic_black_radar_rain_icon);
            this.radarSnow.setImageResource(R.drawable.ic_black_radar_snow);
            this.radarPressure.setImageResource(R.drawable.ic_black_radar_04);
            this.radarClouds.setImageResource(R.drawable.ic_black_radar_clouds);
            this.radarHumidity.setImageResource(R.drawable.ic_color_radar_humidity);
        } else if (clouds) {
            this.radarTemperature.setImageResource(R.drawable.ic_radar_black_termperature);
            this.radarWind.setImageResource(R.drawable.ic_radar_black_wind);
            this.radarRain.setImageResource(R.drawable.ic_black_radar_rain_icon);
            this.radarSnow.setImageResource(R.drawable.ic_black_radar_snow);
            this.radarPressure.setImageResource(R.drawable.ic_black_radar_04);
            this.radarClouds.setImageResource(R.drawable.ic_color_radar_clouds);
            this.radarHumidity.setImageResource(R.drawable.ic_black_radar_humidity);
        }
    }

    /**
     * Passes "temp" with only the first flag true, which selects the temperature branch.
     */
    public void onTemperatureClick(View view) {
        this.setRadarOverlay("temp", true, false, false, false, false, false, false);
    }

    /**
     * "wind" with only the second flag true.
     */
    public void onWindClick(View view) {
        this.setRadarOverlay("wind", false, true, false, false, false, false, false);
    }

    /**
     * "rain" with only the third flag true.
     */
    public void onRainClick(View view) {
        this.setRadarOverlay("rain", false, false, true, false, false, false, false);
    }

    /**
     * "snow" with only the fourth flag true.
     */
    public void onSnowClick(View view) {
        this.setRadarOverlay("snow", false, false, false, true, false, false, false);
    }

    /**
     * "pressure" with only the fifth flag true.
     */
    public void onPressureClick(View view) {
        this.setRadarOverlay("pressure", false, false, false, false, true, false, false);
    }

    /**
     * "clouds" with the sixth flag true. It reaches its branch because every earlier flag,
     * humidity included, is false.
     */
    public void onCloudsClick(View view) {
        this.setRadarOverlay("clouds", false, false, false, false, false, true, false);
    }

    /**
     * "humidity" with only the last flag true.
     */
    public void onHumidityClick(View view) {
        this.setRadarOverlay("humidity", false, false, false, false, false, false, true);
    }

    @Override
    public void onBackPressed() {
        try {

            // matches needs the whole flag to be exactly "on". With it, the activity finishes only
            // once the interstitial closes; any other value finishes at once. Any exception while
            // reading the ad settings, such as a null entry or a bad index, also just finishes.
            if (((AdsData) MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition)).getExitFlowFlag().matches("on")) {
                OldInterstitial.loadShowFullScreenAds(WeatherMapsActivity.this,
                        new OnInterstitialAdsClose() {
                            @Override
                            public void onAdsClose() {
                                finish();
                            }
                        });
            } else {
               finish();
            }

        } catch (Exception e) {
            finish();

        }


    }

    /**
     * The View overload lets a layout onClick attribute use the same back flow.
     */
    public void onBackPressed(View view) {
        this.onBackPressed();
    }

    @Override
    public void onLocationChanged(Location location) {
        try {
            Geocoder geocoder = new Geocoder(this, Locale.getDefault());
            // Asks for at most one address. An empty result makes get(0) throw, and so does a
            // geocoder failure; the catch then leaves the old text and map in place.
            String address = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1).get(0).getAddressLine(0);
            this.locationText.setText(address);
            this.bottomScrollView.setVisibility(View.VISIBLE);
            // Reloads at the fix's coordinates with the current layer, so the icon highlights
            // still match the map.
            String url = ApiHost.of("https://goweatherradar.com") + "/en/widget/YOUR_WIDGET_ID" + "?lat=" + location.getLatitude() + "&lng=" + location.getLongitude() + "&metricTemp=c" + "&overlay=" + this.currentOverlay + "&zoom=3";
            this.webView.loadUrl(url);
            this.webView.setWebViewClient(new WebViewClient());
            this.progressBar.setVisibility(View.GONE);
        } catch (Exception e) {
            // A failed fix changes nothing on screen; the next update tries again.
            e.printStackTrace();
        }
    }

    /**
     * Empty, because provider and status changes don't alter the map; the overrides only satisfy
     * LocationListener.
     */
    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    /**
     * Holds the name, detail text and tappable card of one result row inflated from
     * place_text_layout.
     */
    public class PlaceViewHolder
            extends RecyclerView.ViewHolder {
        public TextView placeName;
        public TextView placeDetails;
        public CardView placeCard;

        public PlaceViewHolder(View view) {
            super(view);
            this.placeName = view.findViewById(R.id.place_name);
            this.placeDetails = view.findViewById(R.id.place_details);
            this.placeCard = view.findViewById(R.id.place_card);
        }
    }

    /**
     * An inner class, so its click handler can reach the activity's list, layer bar, WebView and
     * currentOverlay through WeatherMapsActivity.this.
     */
    public class PlacesAdapter
            extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public List<PlacesModelClasses> places = new ArrayList();
        public Activity activity;

        public PlacesAdapter(Activity activity, List<PlacesModelClasses> places) {
            this.activity = activity;
            this.places = places;
        }

        @Override
        public int getItemCount() {
            // A null list shows no rows instead of throwing.
            if (this.places == null) {
                return 0;
            }
            return this.places.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint(value = {"RecyclerView"}) final int position) {
            ((PlaceViewHolder) holder).placeName.setText(this.places.get(position).getPlaceName());
            ((PlaceViewHolder) holder).placeDetails.setText(this.places.get(position).getCountryName());
            ((PlaceViewHolder) holder).placeCard.setOnClickListener(view -> {
                // A tap hides the results and shows the layer bar again. It then reloads the map
                // at the picked place, keeping the current layer.
                WeatherMapsActivity.this.placesRecycler.setVisibility(View.GONE);
                WeatherMapsActivity.this.bottomScrollView.setVisibility(View.VISIBLE);
                double latitude = this.places.get(position).getPlaceLatitude();
                double longitude = this.places.get(position).getPlaceLongitude();
                // The place's coordinates replace the static ones, but currentOverlay is kept. A
                // later layer change still goes through setRadarOverlay, which centres on
                // HomeActivity_NEW's coordinates.
                String url = ApiHost.of("https://goweatherradar.com") + "/en/widget/YOUR_WIDGET_ID" + "?lat=" + latitude + "&lng=" + longitude + "&metricTemp=c" + "&overlay=" + WeatherMapsActivity.this.currentOverlay + "&zoom=3";
                WeatherMapsActivity.this.webView.loadUrl(url);
                WeatherMapsActivity.this.webView.setWebViewClient(new WebViewClient());
                WeatherMapsActivity.this.progressBar.setVisibility(View.GONE);
            });
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflating with the parent but without attaching gives the row the parent's layout
            // params and leaves attaching to RecyclerView.
            return new PlaceViewHolder(LayoutInflater.from(this.activity).inflate(R.layout.place_text_layout, parent, false));
        }

    }

}
