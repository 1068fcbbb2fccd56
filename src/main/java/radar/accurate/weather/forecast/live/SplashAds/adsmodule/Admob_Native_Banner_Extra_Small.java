/*
 * Loads one native ad into a caller's ViewGroup, choosing between an AdMob unit and an Ad Exchange
 * unit read from the saved ads data at AdsKeyConstant.adsIdPosition. Native_Banner is the entry
 * point. It checks the show flag, the network and the priority settings, then calls one of the two
 * loaders. Each loader inflates a shared layout, shows only the extra-small template, and adds it
 * to the container only after an ad arrives. A failed AdMob load falls back to the Ad Exchange
 * loader, which does not retry. All instances share one static Context that the constructor sets
 * and that every method reads.
 */
package radar.accurate.weather.forecast.live.SplashAds.adsmodule;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;

import java.util.Calendar;

import radar.accurate.weather.forecast.live.R;
import radar.accurate.weather.forecast.live.SplashAds.retrofit.MyAppConstant;
import radar.accurate.weather.forecast.live.SplashAds.retrofit.model.AdsData;

public class Admob_Native_Banner_Extra_Small {

    private static String TAG = "^^^^^^^";
    /**
     * Static and overwritten by each constructor call, so every instance uses the Context of the
     * most recently created one.
     */
    public static Context context;

    /**
     * Loads the AdMob native unit. The container is left untouched until an ad loads, so a failure
     * leaves its existing content in place.
     */
    public void Admob_even_native_banner_small(final ViewGroup viewGroup) {
        try {
            LayoutInflater inflaters = LayoutInflater.from(context);
            final View inflated = inflaters.inflate(R.layout.ads_all_native_ads_temp, viewGroup, false);
            // The layout holds three templates. The other two are hidden, and this one stays
            // hidden until an ad is bound to it.
            final TemplateView nativeBannerTemplate_small = inflated.findViewById(R.id.ads_extra_small_native_banner_template_view);
            TemplateView adxTemplateView = inflated.findViewById(R.id.ads_native_advanced_template_view);
            adxTemplateView.setVisibility(View.GONE);
            TemplateView fbNativeTemplateView = inflated.findViewById(R.id.ads_native_banner_template_view);
            fbNativeTemplateView.setVisibility(View.GONE);

            nativeBannerTemplate_small.setVisibility(View.GONE);

            // Reading the ads list can throw on a missing entry or bad index; the outer catch
            // swallows it, and nothing is loaded.
            String Module_Id = MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition).getAmNative();

            // Create the native ad loader for this ad unit
            AdLoader.Builder loaderBuilder = new AdLoader.Builder(context, Module_Id);
            NativeAd.OnNativeAdLoadedListener nativeAdListener = new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(NativeAd unifiedNativeAd) {
                    // Runs only on success. It replaces whatever the container held with the
                    // inflated template and then makes the container visible.
                    viewGroup.removeAllViews();
                    viewGroup.addView(inflated);
                    NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();
                    nativeBannerTemplate_small.setVisibility(View.VISIBLE);
                    nativeBannerTemplate_small.setStyles(styles);
                    nativeBannerTemplate_small.setNativeAd(unifiedNativeAd);

                    viewGroup.setBackgroundResource(R.drawable.ads_stroke);
                    viewGroup.setVisibility(View.VISIBLE);
                }
            };
            loaderBuilder.forNativeAd(nativeAdListener);
            AdListener adListener = new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    try {
                        AdsData adsData = MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition);
                        if (!adsData.getAdxNative().isEmpty()) {
                            Adx_Alter_native_banner(viewGroup);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            };
            loaderBuilder.withAdListener(adListener);
            AdLoader adLoader = loaderBuilder.build();
            AdRequest.Builder builder1 = new AdRequest.Builder();
            builder1.addTestDevice("");
            AdRequest adRequest = builder1.build();
            adLoader.loadAd(adRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as the AdMob loader, but it uses the Ad Exchange native id and puts its ad in the
     * same extra-small template view.
     */
    public void Adx_Alter_native_banner(final ViewGroup viewGroup) {
        try {
            LayoutInflater inflaters = LayoutInflater.from(context);
            final View inflated = inflaters.inflate(R.layout.ads_all_native_ads_temp, viewGroup, false);
            final TemplateView adxTemplateView = inflated.findViewById(R.id.ads_extra_small_native_banner_template_view);
            TemplateView amNatTemplateView = inflated.findViewById(R.id.ads_native_advanced_template_view);
            amNatTemplateView.setVisibility(View.GONE);
            TemplateView fbNativeTemplateView = inflated.findViewById(R.id.ads_native_banner_template_view);
            fbNativeTemplateView.setVisibility(View.GONE);

            adxTemplateView.setVisibility(View.GONE);

            String Module_Id = MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition).getAdxNative();

            // Create the native ad loader for this ad unit
            AdLoader.Builder loaderBuilder = new AdLoader.Builder(context, Module_Id);
            NativeAd.OnNativeAdLoadedListener nativeAdListener = new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(NativeAd unifiedNativeAd) {
                    viewGroup.removeAllViews();
                    viewGroup.addView(inflated);
                    NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();
                    adxTemplateView.setVisibility(View.VISIBLE);
                    adxTemplateView.setStyles(styles);
                    adxTemplateView.setNativeAd(unifiedNativeAd);
                    viewGroup.setBackgroundResource(R.drawable.ads_stroke);
                    viewGroup.setVisibility(View.VISIBLE);
                }


            };
            loaderBuilder.forNativeAd(nativeAdListener);
            AdListener adListener = new AdListener() {

                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    adxTemplateView.setVisibility(View.GONE);
                    Log.e(TAG, " Admob Native_Ads  onAdFailedToLoad  " + adError);
                }
            };
            loaderBuilder.withAdListener(adListener);
            AdLoader adLoader = loaderBuilder.build();
            AdRequest.Builder builder1 = new AdRequest.Builder();
            builder1.addTestDevice("");
            AdRequest adRequest = builder1.build();
            adLoader.loadAd(adRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Must be called before any other method, because the loaders and the network check all read
     * the static context.
     */
    public Admob_Native_Banner_Extra_Small(Context con) {
        context = con;

    }

    private static boolean isNetworkAvailable() {
        // Counts as available only when there is an active network that reports itself connected.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Does nothing unless the show flag is an empty string and a network is connected. Exceptions
     * from missing ads data are caught and printed.
     */
    public void Native_Banner(ViewGroup viewGroup) {
        try {
            AdsData adsData = MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition);
            if (adsData.getAdsShowFlag().matches("")) {
                if (isNetworkAvailable()) {
                    // In auto mode the clock decides the order: at minute 14 (even) the AdMob
                    // loader runs first, and at minute 15 (odd) the Ad Exchange loader runs.
                    if (adsData.getAdsPrioType().matches("auto")) {
                        Calendar cal = Calendar.getInstance();
                        int minutes = cal.get(Calendar.MINUTE);
                        if (minutes % 2 == 0) {
                            Admob_even_native_banner_small(viewGroup);
                        } else {
                            Adx_Alter_native_banner(viewGroup);
                        }
                    } else {
                        // With a non-auto priority type, an empty priority string starts the AdMob
                        // loader.
                        if (adsData.getAdsPriority().matches("")) {
                            Admob_even_native_banner_small(viewGroup);

                        } else if (adsData.getAdsPriority().matches("")) {
                            Adx_Alter_native_banner(viewGroup);

                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
