/*
 * Loads one native ad into a caller-supplied container, picking Google Mobile Ads (AdMob), Adx or
 * Facebook Audience Network units from the remote ad settings stored under
 * AdsKeyConstant.adsIdPosition. Native_Ads is the entry point: it checks the show flag and
 * connectivity, then picks a starting network by priority or, in "auto" mode, by minute parity.
 * Each AdMob/Adx loader inflates a template layout, keeps it hidden until an ad arrives, and on
 * failure may call another loader for the same container. Each Facebook loader renders a
 * fixed-height view that replaces the container's children. Every fallback chain ends after at
 * most three networks, so one call never loops.
 */
package radar.accurate.weather.forecast.live.SplashAds.adsmodule;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

import java.util.Calendar;

import radar.accurate.weather.forecast.live.R;
import radar.accurate.weather.forecast.live.SplashAds.retrofit.MyAppConstant;

/**
 * Holds no per-load state besides the context, so one instance can fill several containers; each
 * load keeps its own views and loaders in local variables and callbacks.
 */
public class Admob_Native_Advanced {
    private static String TAG = "^^^^^^^";
    /**
     * Used to inflate layouts, build ad loaders, reach the connectivity service and read screen
     * density; it must be set by the constructor before any loader is called.
     */
    public Context context;

    /**
     * AdMob fallback reached from Fb_native when the Facebook load fails; it loads the AdMob unit
     * (getAmNative) and, if that also fails, passes the same container to Adx_Alter_native,
     * provided an Adx id is configured.
     */
    public void Admob_alt_native(final ViewGroup adView) {
        try {
            LayoutInflater inflater2 = LayoutInflater.from(context);
            // Inflated with attachToRoot false so the container's layout params apply, and added
            // by hand only after the container is cleared below.
            @SuppressLint("ResourceType") View adView2 = inflater2.inflate(R.layout.ads_all_native_ads_temp, adView, false);
            final TemplateView template_advanced = adView2.findViewById(R.id.ads_native_advanced_template_view);
            final TemplateView template_banner = adView2.findViewById(R.id.ads_native_banner_template_view);
            final TemplateView template_extra = adView2.findViewById(R.id.ads_extra_small_native_banner_template_view);
            // All three templates start hidden, so the container holds an empty placeholder until
            // an ad arrives; only the advanced template is ever shown by this class.
            template_banner.setVisibility(GONE);
            template_extra.setVisibility(GONE);
            template_advanced.setVisibility(GONE);
            // Clearing first means any earlier ad or placeholder in this container is dropped
            // before the new request starts, even if the request then fails.
            adView.removeAllViews();
            adView.addView(adView2);
            // The unit id is read from the shared settings each time, so a settings refresh
            // between calls changes which unit is requested.
            AdLoader adLoader = new AdLoader.Builder(context, MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition).getAmNative())
                    .forNativeAd(templateRender -> {
                        NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();
                        // Runs when the ad arrives: the advanced template is made visible, styled
                        // with default NativeTemplateStyle values and bound to the loaded ad.
                        template_advanced.setVisibility(VISIBLE);
                        template_advanced.setStyles(styles);
                        template_advanced.setNativeAd(templateRender);
                        // The stroke background and visibility are applied only on success, so a
                        // container whose every load fails keeps the hidden template and gets no
                        // stroke from these loaders.
                        adView.setBackgroundResource(R.drawable.ads_stroke);
                        adView.setVisibility(VISIBLE);

                    }).withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                             // Fallback happens only when an Adx id is set; an empty string stops
                             // the chain here and leaves the hidden placeholder in place.
                             if (!MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition).getAdxNative().isEmpty()) {
                                 Adx_Alter_native(adView);
                            }
                        }
                    })
                    .build();
            // Registers a test device id on every request; the request is sent asynchronously and
            // results arrive through the callbacks above.
            adLoader.loadAd(new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                    .build());
        } catch (Exception e) {
            // Only exceptions thrown while inflating, building or starting the load land here; the
            // callbacks run later, outside this try block.
            e.printStackTrace();
        }
    }

    /**
     * Last step of the chain Adx_native, then Fb_alt_native2, then this method; it loads the AdMob
     * unit into the container and, on failure, does nothing more, leaving the hidden template.
     */
    public void Admob_alt_native2(final ViewGroup adView) {
        try {
            LayoutInflater inflater2 = LayoutInflater.from(context);
            @SuppressLint("ResourceType") View adView2 = inflater2.inflate(R.layout.ads_all_native_ads_temp, adView, false);
            final TemplateView template_advanced = adView2.findViewById(R.id.ads_native_advanced_template_view);
            final TemplateView template_banner = adView2.findViewById(R.id.ads_native_banner_template_view);
            final TemplateView template_extra = adView2.findViewById(R.id.ads_extra_small_native_banner_template_view);
            template_banner.setVisibility(GONE);
            template_extra.setVisibility(GONE);
            template_advanced.setVisibility(GONE);
            adView.removeAllViews();
            adView.addView(adView2);
            AdLoader adLoader = new AdLoader.Builder(context, MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition).getAmNative())
                    .forNativeAd(templateRender -> {
                        NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();

                        template_advanced.setVisibility(VISIBLE);

                        template_advanced.setStyles(styles);
                        template_advanced.setNativeAd(templateRender);
                        adView.setBackgroundResource(R.drawable.ads_stroke);
                        adView.setVisibility(VISIBLE);

            }).withAdListener(new AdListener() {
                // Empty on purpose within the chain: a failure here ends the fallbacks for this
                // container.
                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                }
            })
                    .build();
            adLoader.loadAd(new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                    .build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Even-minute branch of "auto" mode: tries the AdMob unit first and falls back to
     * Adx_Alter_native if an Adx id is set. Example: a call at minute 14 comes here, while one at
     * minute 15 goes to Fb_odd_native.
     */
    public void Admob_even_native(final ViewGroup adView) {
        try {
            LayoutInflater inflater2 = LayoutInflater.from(context);
            @SuppressLint("ResourceType") View adView2 = inflater2.inflate(R.layout.ads_all_native_ads_temp, adView, false);
            final TemplateView template_advanced = adView2.findViewById(R.id.ads_native_advanced_template_view);
            final TemplateView template_banner = adView2.findViewById(R.id.ads_native_banner_template_view);
            final TemplateView template_extra = adView2.findViewById(R.id.ads_extra_small_native_banner_template_view);
            template_banner.setVisibility(GONE);
            template_extra.setVisibility(GONE);
            template_advanced.setVisibility(GONE);
            adView.removeAllViews();
            adView.addView(adView2);
            AdLoader adLoader = new AdLoader.Builder(context, MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition).getAmNative())
                    .forNativeAd(templateRender -> {
                        NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();
                        template_advanced.setVisibility(VISIBLE);
                        template_advanced.setStyles(styles);
                        template_advanced.setNativeAd(templateRender);
                        adView.setBackgroundResource(R.drawable.ads_stroke);
                        adView.setVisibility(VISIBLE);

                    }).withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {

                            // Same Adx check as in Admob_alt_native; the Adx loader it calls has
                            // no further fallback.
                            if (!MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition).getAdxNative().isEmpty()) {
                                Adx_Alter_native(adView);
                            }
                        }
                    })
                    .build();
            adLoader.loadAd(new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                    .build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Start of the "am" priority chain: AdMob first, then Fb_alt_native if a Facebook id is set,
     * then Adx_Alter_native if that fails too.
     */
    public void Admob_native(final ViewGroup adView) {
        try {
            LayoutInflater inflater2 = LayoutInflater.from(context);
            @SuppressLint("ResourceType") View adView2 = inflater2.inflate(R.layout.ads_all_native_ads_temp, adView, false);
            final TemplateView template_advanced = adView2.findViewById(R.id.ads_native_advanced_template_view);
            final TemplateView template_banner = adView2.findViewById(R.id.ads_native_banner_template_view);
            final TemplateView template_extra = adView2.findViewById(R.id.ads_extra_small_native_banner_template_view);
            template_banner.setVisibility(GONE);
            template_extra.setVisibility(GONE);
            template_advanced.setVisibility(GONE);
            adView.removeAllViews();
            adView.addView(adView2);
            AdLoader adLoader = new AdLoader.Builder(context, MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition).getAmNative())
                    .forNativeAd(templateRender -> {
                        NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();
                        template_advanced.setVisibility(VISIBLE);
                        template_advanced.setStyles(styles);
                        template_advanced.setNativeAd(templateRender);
                        adView.setBackgroundResource(R.drawable.ads_stroke);
                        adView.setVisibility(VISIBLE);

                    }).withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            // Checks the Facebook id rather than the Adx id, because this chain
                            // moves to Facebook next.
                            if (!MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition).getFbNative().isEmpty()) {
                                Fb_alt_native(adView);
                            }
                        }
                    })
                    .build();
            adLoader.loadAd(new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                    .build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Terminal Adx loader, reached from Admob_alt_native, Admob_even_native, Fb_alt_native and
     * Fb_odd_native; it requests the Adx unit (getAdxNative) through the same AdMob loader and
     * template path.
     */
    public void Adx_Alter_native(final ViewGroup adView) {
        try {
            LayoutInflater inflater2 = LayoutInflater.from(context);
            @SuppressLint("ResourceType") View adView2 = inflater2.inflate(R.layout.ads_all_native_ads_temp, adView, false);
            final TemplateView template_advanced = adView2.findViewById(R.id.ads_native_advanced_template_view);
            final TemplateView template_banner = adView2.findViewById(R.id.ads_native_banner_template_view);
            final TemplateView template_extra = adView2.findViewById(R.id.ads_extra_small_native_banner_template_view);
            template_banner.setVisibility(GONE);
            template_extra.setVisibility(GONE);
            template_advanced.setVisibility(GONE);
            adView.removeAllViews();
            adView.addView(adView2);
            // The only differences from the AdMob loaders are the unit id taken from getAdxNative
            // and the lack of any fallback.
            AdLoader adLoader = new AdLoader.Builder(context, MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition).getAdxNative())
                    .forNativeAd(templateRender -> {
                        NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();
                        template_advanced.setVisibility(VISIBLE);
                        template_advanced.setStyles(styles);
                        template_advanced.setNativeAd(templateRender);
                        adView.setBackgroundResource(R.drawable.ads_stroke);
                        adView.setVisibility(VISIBLE);

                    }).withAdListener(new AdListener() {
                        // No fallback: every chain that reaches this loader ends here on failure.
                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        }
                    })
                    .build();
            adLoader.loadAd(new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                    .build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Start of the "adx" priority chain: Adx first, then Fb_alt_native2, then Admob_alt_native2.
     */
    public void Adx_native(final ViewGroup adView) {
        try {
            LayoutInflater inflater2 = LayoutInflater.from(context);
            @SuppressLint("ResourceType") View adView2 = inflater2.inflate(R.layout.ads_all_native_ads_temp, adView, false);
            final TemplateView template_advanced = adView2.findViewById(R.id.ads_native_advanced_template_view);
            final TemplateView template_banner = adView2.findViewById(R.id.ads_native_banner_template_view);
            final TemplateView template_extra = adView2.findViewById(R.id.ads_extra_small_native_banner_template_view);
            template_banner.setVisibility(GONE);
            template_extra.setVisibility(GONE);
            template_advanced.setVisibility(GONE);
            adView.removeAllViews();
            adView.addView(adView2);
            AdLoader adLoader = new AdLoader.Builder(context, MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition).getAdxNative())
                    .forNativeAd(templateRender -> {
                        NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();
                        template_advanced.setVisibility(VISIBLE);
                        template_advanced.setStyles(styles);
                        template_advanced.setNativeAd(templateRender);
                        adView.setBackgroundResource(R.drawable.ads_stroke);
                        adView.setVisibility(VISIBLE);

                    }).withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            // Moves on to Fb_alt_native2 rather than Fb_alt_native, so the chain
                            // continues to AdMob and never returns to Adx.
                            if (!MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition).getFbNative().isEmpty()) {
                                Fb_alt_native2(adView);
                            }
                        }
                    })
                    .build();
            adLoader.loadAd(new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                    .build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    ////Constructor/////

    public Admob_Native_Advanced(Context context) {
        // Stores the context used by every loader; no ad is requested until a public loader method
        // is called.
        this.context = context;
    }

    //internet check//

    private boolean isNetworkAvailable() {
        // Reports a connection only when an active network exists and is connected;
        // getActiveNetworkInfo returns null with no default network, and that case yields false.
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    //FB 2 Times Ape Fail Thay pn Ads Load na thay Ahiya Ape Adx provide Krvanu

    public void Fb_alt_native(final ViewGroup nativeADLayout) {
        // Facebook fallback reached from Admob_native; on error it tries Adx_Alter_native if an
        // Adx id is set, so the full chain is AdMob, then Facebook, then Adx.
        try {
            // The placement id comes from getFbNative; the caller has already checked that it is
            // non-empty.
            NativeAd nativeAd = new NativeAd(context, MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition).getFbNative());
            NativeAdListener nativeAdListener = new NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {
                }

                @Override
                public void onError(Ad ad, AdError error) {
                    // Logs the Facebook error before trying the next network, so a failed Facebook
                    // attempt leaves a log line even when no fallback follows.
                    Log.e("Cubes Error", "FB_Native_onAdFailedToLoad: " + error);
                    try {
                        // Wrapped in its own try because this callback runs after the outer try
                        // has returned, so the outer catch cannot cover it.
                        if (!MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition).getAdxNative().isEmpty()) {
                            Adx_Alter_native(nativeADLayout);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    try {
                        // Uses the SDK's prebuilt HEIGHT_300 layout instead of the template layout
                        // used by the AdMob loaders.
                        View adView = NativeAdView.render(context, nativeAd, NativeAdView.Type.HEIGHT_300);
                        Log.e("Native Ad", "Loaded");
                        // The container is cleared only once the Facebook ad has loaded, so until
                        // then it keeps whatever it held, such as the hidden template left by a
                        // failed AdMob attempt.
                        nativeADLayout.removeAllViews();
                        nativeADLayout.addView(adView);
                        nativeADLayout.setBackgroundResource(R.drawable.ads_stroke);
                        // Elevation is given in pixels, not dp, so the shadow depth differs with
                        // screen density.
                        nativeADLayout.setElevation(10.0f);
                        final float density = context.getResources().getDisplayMetrics().density;
                        // Converts 5dp to pixels with rounding: at density 2.75 this is 5 × 2.75 +
                        // 0.5 = 14.25, cast to 14px; at density 1.5 it is 8.0, giving 8px.
                        int padding = (int) ((5) * density + 0.5f);
                        nativeADLayout.setPadding(padding, padding, padding, padding);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }
            };
            // The listener is attached through the load config, and the load runs asynchronously;
            // onAdLoaded or onError fires later.
            nativeAd.loadAd(
                    nativeAd.buildLoadAdConfig()
                            .withAdListener(nativeAdListener)
                            .build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void Fb_alt_native2(final ViewGroup nativeADLayout) {
        try {
            // Middle step of the "adx" chain; the placement id comes from getFbNative.
            NativeAd nativeAd = new NativeAd(context, MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition).getFbNative());
            NativeAdListener nativeAdListener = new NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {
                }

                @Override
                public void onError(Ad ad, AdError error) {
                    Log.e("Cubes Error", "FB_Native_onAdFailedToLoad: " + error);
                    try {
                        // Checks the AdMob id and falls back to Admob_alt_native2, which has no
                        // fallback, so the "adx" chain ends there.
                        if (!MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition).getAmNative().isEmpty()) {
                            Admob_alt_native2(nativeADLayout);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    try {
                        View adView = NativeAdView.render(context, nativeAd, NativeAdView.Type.HEIGHT_300);
                        Log.e("Native Ad", "Loaded");
                        nativeADLayout.removeAllViews();
                        nativeADLayout.addView(adView);
                        nativeADLayout.setBackgroundResource(R.drawable.ads_stroke);
                        nativeADLayout.setElevation(10.0f);
                        final float density = context.getResources().getDisplayMetrics().density;
                        int padding = (int) ((5) * density + 0.5f);
                        nativeADLayout.setPadding(padding, padding, padding, padding);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }
            };
            nativeAd.loadAd(
                    nativeAd.buildLoadAdConfig()
                            .withAdListener(nativeAdListener)
                            .build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void Fb_native(final ViewGroup nativeADLayout) {
        try {
            // Start of the "fb" priority chain: Facebook first, then Admob_alt_native, then
            // Adx_Alter_native.
            NativeAd nativeAd = new NativeAd(context, MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition).getFbNative());
            NativeAdListener nativeAdListener = new NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {
                }

                @Override
                public void onError(Ad ad, AdError error) {
                    Log.e("Cubes Error", "FB_Native_onAdFailedToLoad: " + error);
                    try {
                        // A failure moves on to AdMob only when an AdMob id is set; an empty id
                        // leaves the container unchanged.
                        if (!MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition).getAmNative().isEmpty()) {
                            Admob_alt_native(nativeADLayout);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    try {
                        View adView = NativeAdView.render(context, nativeAd, NativeAdView.Type.HEIGHT_300);
                        Log.e("Native Ad", "Loaded");
                        nativeADLayout.removeAllViews();
                        nativeADLayout.addView(adView);
                        nativeADLayout.setBackgroundResource(R.drawable.ads_stroke);
                        nativeADLayout.setElevation(10.0f);
                        final float density = context.getResources().getDisplayMetrics().density;
                        int padding = (int) ((5) * density + 0.5f);
                        nativeADLayout.setPadding(padding, padding, padding, padding);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }
            };
            nativeAd.loadAd(
                    nativeAd.buildLoadAdConfig()
                            .withAdListener(nativeAdListener)
                            .build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void Fb_odd_native(final ViewGroup nativeADLayout) {
        try {
            // Odd-minute branch of "auto" mode: Facebook first, then straight to Adx_Alter_native,
            // skipping AdMob.
            NativeAd nativeAd = new NativeAd(context, MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition).getFbNative());
            NativeAdListener nativeAdListener = new NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {
                }

                @Override
                public void onError(Ad ad, AdError error) {
                    Log.e("Cubes Error", "FB_Native_onAdFailedToLoad: " + error);
                    try {
                        // Checks the Adx id rather than the AdMob id, matching the Adx fallback in
                        // Admob_even_native.
                        if (!MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition).getAdxNative().isEmpty()) {
                            Adx_Alter_native(nativeADLayout);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    try {
                        View adView = NativeAdView.render(context, nativeAd, NativeAdView.Type.HEIGHT_300);
                        Log.e("Native Ad", "Loaded");
                        nativeADLayout.removeAllViews();
                        nativeADLayout.addView(adView);
                        nativeADLayout.setBackgroundResource(R.drawable.ads_stroke);
                        nativeADLayout.setElevation(10.0f);
                        final float density = context.getResources().getDisplayMetrics().density;
                        int padding = (int) ((5) * density + 0.5f);
                        nativeADLayout.setPadding(padding, padding, padding, padding);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }
            };
            nativeAd.loadAd(
                    nativeAd.buildLoadAdConfig()
                            .withAdListener(nativeAdListener)
                            .build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only public entry point in this class that checks settings and connectivity; the loader
     * methods it calls assume both checks have already passed.
     */
    public void Native_Ads(final ViewGroup linearLayout) {
        try {
            // String.matches tests the whole string as a regex, so only the exact lowercase value
            // "on" passes; "On" or " on" shows no ad.
            if (MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition).getAdsShowFlag().matches("on")) {
                // Without a connection nothing is requested and the container is left untouched.
                if (isNetworkAvailable()) {
                    // The "auto" type is checked before getAdsPriority, so in auto mode the
                    // priority value has no effect.
                    if (MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition).getAdsPrioType().matches("auto")) {
                        // "auto" alternates between AdMob and Facebook by the parity of the current minute
                        if ((Calendar.getInstance().get(Calendar.MINUTE) %2)==0) {
                            Admob_even_native(linearLayout);
                        }else {
                            Fb_odd_native(linearLayout);
                        }
                    } else if (MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition).getAdsPriority().matches("am")) {
                        // Priorities are checked in the order "am", "fb", "adx"; any other value,
                        // including an empty one, requests no ad.
                        Admob_native(linearLayout);
                    } else if (MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition).getAdsPriority().matches("fb")) {
                        // Starts the Facebook-first chain; its fallback goes through
                        // Admob_alt_native.
                        Fb_native(linearLayout);
                    } else if (MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition).getAdsPriority().matches("adx")) {
                        // Starts the Adx-first chain; it ends with the AdMob loader that has no
                        // fallback.
                        Adx_native(linearLayout);
                    }
                }
            }
        } catch (Exception e) {
            // Catches failures in the settings lookup, such as a missing entry at adsIdPosition,
            // so the caller's screen carries on with no ad.
            e.printStackTrace();
        }
    }
}
