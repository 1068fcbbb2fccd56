/*
 * Shows hourly UV index values passed in by the launching intent: a header with one hour's time
 * and coloured UV value, and a horizontal list of every hour. The list arrives as a serializable
 * extra under "name", and the city label comes from reverse-geocoding HomeActivity_NEW's static
 * coordinates. HourlyAdapter owns the selected index. After an interstitial closes,
 * UvItemClickListener rewrites the header texts, moves the selection and calls updateUvColor,
 * which parses the header text back into a number. Back navigation may show an interstitial first,
 * depending on stored ad settings.
 */
package radar.accurate.weather.forecast.live.newUI;

import android.annotation.SuppressLint;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mlsdev.animatedrv.AnimatedRecyclerView;

import base.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import radar.accurate.weather.forecast.live.R;
import radar.accurate.weather.forecast.live.SplashAds.adsmodule.Admob_Native_Advanced;
import radar.accurate.weather.forecast.live.SplashAds.adsmodule.AdsKeyConstant;
import radar.accurate.weather.forecast.live.SplashAds.adsmodule.OldAds.OldInterstitial;
import radar.accurate.weather.forecast.live.SplashAds.adsmodule.OldAds.OnInterstitialAdsClose;
import radar.accurate.weather.forecast.live.SplashAds.retrofit.MyAppConstant;
import radar.accurate.weather.forecast.live.SplashAds.retrofit.model.AdsData;
import radar.accurate.weather.forecast.live.openweather.OpenWeatherHomeActivity;
import radar.accurate.weather.forecast.live.weathermodel.HourlyModelClass;

public class UvIndex extends BaseActivity {
    public TextView uvIndexTextView;
    public TextView cityTextView;
    public TextView timeTextView;
    public AnimatedRecyclerView uvRecyclerView;
    /**
     * Index 0 fills the header at startup, matching the adapter's initial selection.
     */
    public List<HourlyModelClass> hourlyList;
    public double latitude;
    public double longitude;
    /**
     * Only used as the default for the "units" preference lookup at the end of onCreate.
     */
    public String units = "metric";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_uv_index);

        try {
            // The settings entry is picked by AdsKeyConstant.adsIdPosition; any exception, such as
            // a missing entry or null flag, skips the native ad setup without stopping the screen.
            AdsData adsData = MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition);

            // matches needs the whole string to be exactly "on"; for any other value the load
            // placeholder is shown and the media placeholder hidden, and the native ad is still
            // requested.
            if (!adsData.getAccidentAdsShow().matches("on")) {
                findViewById(R.id.rlNativeLoadPlaceHold).setVisibility(View.VISIBLE);
                findViewById(R.id.mediaAsPlaceHolderOfAd).setVisibility(View.GONE);
            }
            new Admob_Native_Advanced(UvIndex.this).Native_Ads((ViewGroup) findViewById(R.id.MainContainer));
        } catch (Exception e) {
            e.printStackTrace();
        }

        RelativeLayout relativeLayout2 = findViewById(R.id.relativeLayout2);
        ImageView bckBtn = findViewById(R.id.backarrow);

//        Initialisation
        uvRecyclerView = findViewById(R.id.rv_uv_data);
        uvIndexTextView = findViewById(R.id.tv_uvindex);
        timeTextView = findViewById(R.id.tv_time);
        cityTextView = findViewById(R.id.tv_city_name);
        cityTextView.setSelected(true);

        // Unchecked cast of the intent extra; if it is absent the list is null and the adapter
        // reports zero items.
        hourlyList = (List<HourlyModelClass>) getIntent().getSerializableExtra("name");
        Log.e("DATA :", "" + hourlyList);
        latitude = HomeActivity_NEW.latitude;
        longitude = HomeActivity_NEW.longitude;
        Log.d("Coordinates : ", latitude + "," + longitude + "\n" + OpenWeatherHomeActivity.countryCode);

        HourlyAdapter adapter = new HourlyAdapter(UvIndex.this, hourlyList);
        // Horizontal and not reversed, so hours appear left to right in list order.
        uvRecyclerView.setLayoutManager(new LinearLayoutManager(UvIndex.this, LinearLayoutManager.HORIZONTAL, false));
        uvRecyclerView.setAdapter(adapter);
        uvRecyclerView.setAnimation(AnimationUtils.loadAnimation(UvIndex.this, R.anim.slidedownanim));

//        Set location
        try {
            Geocoder geocoder = new Geocoder(UvIndex.this, Locale.getDefault());
            // Asks for at most one address; on an empty list or any geocoder failure the catch
            // only logs, and the city label keeps its layout text.
            List<Address> addresses2 = geocoder.getFromLocation(latitude, longitude, 1);
            cityTextView.setText(addresses2.get(0).getAddressLine(0));

            Address returnedAddress = (addresses2.get(0));
            String localityString = returnedAddress.getLocality();
            for (int i = 0; i <= returnedAddress.getMaxAddressLineIndex(); i++) {
                returnedAddress.getAddressLine(i);
            }
            try {
                Log.w("My Current loction address", localityString);
            } catch (Exception e) {
                e.printStackTrace();
                Log.w("My Current loction address", "Canont get Address!");
            }


        } catch (Exception e) {
            e.printStackTrace();
            Log.w("My Current loction address", "Canont get Address!");
        }

//        Set date and time of current data
        timeTextView.setText(new SimpleDateFormat("hh:mm aa").format(new Date(Long.valueOf(hourlyList.get(0).getHourlyDate()) * 1000)));
        uvIndexTextView.setText(String.valueOf(hourlyList.get(0).getHourlyUVI()));
        // Must run after the UV text is set, because updateUvColor reads the colour band from that
        // text.
        updateUvColor();
        getSharedPreferences("shared_prefs", MODE_PRIVATE).getString("units", units).equals("metric");
        new SimpleDateFormat("EEE, d MMM").format(new Date(Long.valueOf(hourlyList.get(0).getHourlyDate()) * 1000));
    }

    /**
     * Maps the header's UV number to a colour band: 0–2 low, 3–5 moderate, 6–7 high, 8–10 very
     * high, 11 and up extreme. For example, 7 gives uv_high, and a negative value leaves the
     * colour unchanged. The text must be a whole number, since parseInt throws on anything else,
     * such as "3.5".
     */
    public final void updateUvColor() {
        int uv = Integer.parseInt(uvIndexTextView.getText().toString());
        if (0 <= uv && uv <= 2) {
            uvIndexTextView.setTextColor(getResources().getColor(R.color.uv_low));
        } else if (3 <= uv && uv <= 5) {
            uvIndexTextView.setTextColor(getResources().getColor(R.color.uv_moderate));
        } else if (6 <= uv && uv <= 7) {
            uvIndexTextView.setTextColor(getResources().getColor(R.color.uv_high));
        } else if (8 <= uv && uv <= 10) {
            uvIndexTextView.setTextColor(getResources().getColor(R.color.uv_very_high));
        } else if (11 <= uv) {
            uvIndexTextView.setTextColor(getResources().getColor(R.color.uv_extreem));
        }
    }

    public class HourlyAdapter extends RecyclerView.Adapter {

        public List<HourlyModelClass> hourlyList;
        public UvIndex activity;
        /**
         * Index of the highlighted card; it starts at the header's hour 0 and changes only through
         * UvItemClickListener.
         */
        public int selectedPosition = 0;

        public HourlyAdapter(UvIndex activity, List<HourlyModelClass> hourlyList) {
            this.activity = activity;
            this.hourlyList = hourlyList;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new HourlyViewHolder(LayoutInflater.from(activity).inflate(R.layout.single_uv_item, parent, false));
        }

        @SuppressLint("RecyclerView")
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
            HourlyViewHolder holder = (HourlyViewHolder) viewHolder;
            holder.uvValueView.setText(String.valueOf(hourlyList.get(position).getHourlyUVI()));
            String time = new SimpleDateFormat("hh:mm aa").format(new Date(Long.valueOf(hourlyList.get(position).getHourlyDate()) * 1000));
            holder.timeView.setText(time);
            // The listener gets the same time string shown on the card, so the header shows
            // identical text after a tap.
            holder.cardView.setOnClickListener(new UvItemClickListener(this, time, position));

            if (selectedPosition == position) {
                holder.cardView.setCardBackgroundColor(activity.getResources().getColor(R.color.orange));
                holder.timeView.setTextColor(activity.getResources().getColor(R.color.white));
                holder.uvValueView.setTextColor(activity.getResources().getColor(R.color.white));
            } else {
                holder.timeView.setTextColor(activity.getResources().getColor(R.color.black));
                holder.uvValueView.setTextColor(activity.getResources().getColor(R.color.black));
                holder.cardView.setCardBackgroundColor(activity.getResources().getColor(R.color.white));
            }
        }

        @Override
        public int getItemCount() {
            // A missing intent extra leaves the list null, which shows as an empty list here
            // instead of throwing.
            if (hourlyList == null) {
                return 0;
            } else {
                return hourlyList.size();
            }
        }

        public class HourlyViewHolder extends RecyclerView.ViewHolder {
            public TextView uvValueView;
            public TextView timeView;
            public CardView cardView;

            public HourlyViewHolder(@NonNull View itemView) {
                super(itemView);
                // Ids are looked up inside the inflated single_uv_item view, not the activity, so
                // they do not clash with the header's views of the same name.
                uvValueView = itemView.findViewById(R.id.tv_uvindex);
                timeView = itemView.findViewById(R.id.tv_time);
                cardView = itemView.findViewById(R.id.cardView);
            }
        }
    }

    @Override
    public void onBackPressed() {
        try {
            AdsData adsData = MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition);
            if (adsData.getExitFlowFlag().matches("on")) {

                OldInterstitial.loadShowFullScreenAds(this, new OnInterstitialAdsClose() {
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
     * Takes a View so it can serve as a layout click handler for the back arrow; it routes through
     * the same ad-aware back logic.
     */
    public void onBackPressedAction(View view) {
        onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button follows the same path as the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }
}
