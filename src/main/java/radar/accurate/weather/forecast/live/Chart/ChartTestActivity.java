/*
 * Screen that shows a weather chart filled with fixed sample temperatures. On back press it can
 * show an interstitial ad first, and it closes once that ad is dismissed. If the ad settings say
 * otherwise, or cannot be read, the screen closes at once.
 */
package radar.accurate.weather.forecast.live.Chart;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import radar.accurate.weather.forecast.live.R;
import radar.accurate.weather.forecast.live.SplashAds.adsmodule.AdsKeyConstant;
import radar.accurate.weather.forecast.live.SplashAds.adsmodule.OldAds.OldInterstitial;
import radar.accurate.weather.forecast.live.SplashAds.adsmodule.OldAds.OnInterstitialAdsClose;
import radar.accurate.weather.forecast.live.SplashAds.retrofit.MyAppConstant;
import radar.accurate.weather.forecast.live.SplashAds.retrofit.model.AdsData;

public class ChartTestActivity extends AppCompatActivity {
    @Override
    public void onBackPressed() {
        try {
            AdsData adsData = MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition);
            // String.matches with an empty pattern is true only for an empty string, so only an
            // empty exit-flow flag shows the ad before closing.
            if (adsData.getExitFlowFlag().matches("")) {
                OldInterstitial.loadShowFullScreenAds(this, new OnInterstitialAdsClose() {
                    @Override
                    public void onAdsClose() {
                        ChartTestActivity.this.finish();
                    }
                });
            } else {
                ChartTestActivity.this.finish();
            }
        } catch (Exception e) {
            ChartTestActivity.this.finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chart_test);

        WeatherChartView lineChart = findViewById(R.id.line_char);

        int[] tempDay = {14, 15, 16, 17, 9, 9};
        lineChart.setTempDay(tempDay);

        // The night series is left empty, so only the six day values are supplied.
        int[] tempNight = {};
        lineChart.setTempNight(tempNight);

        // Forces a redraw so the chart picks up the arrays set above.
        lineChart.invalidate();
    }
}
