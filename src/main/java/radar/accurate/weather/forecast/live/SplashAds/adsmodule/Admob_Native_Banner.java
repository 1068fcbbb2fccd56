/*
 * Shows a native banner ad inside a caller's ViewGroup, drawing from three ad sources in a fixed
 * fallback order. Native_Banner is the entry point: it checks the remote switch and connectivity,
 * then picks a first source by priority setting or by minute parity. Every loader reads its unit
 * id from the same AdsData entry at AdsKeyConstant.adsIdPosition and swaps its ad into the
 * container only after a load succeeds. On failure, most loaders call the next loader whose id is
 * non-empty, passing the same container. Each chain ends at Adx_Alter_native or
 * Admob_alt_native2_banner, which start no further request, so no chain loops.
 */
package radar.accurate.weather.forecast.live.SplashAds.adsmodule;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;

import java.util.Calendar;

import radar.accurate.weather.forecast.live.R;
import radar.accurate.weather.forecast.live.SplashAds.retrofit.MyAppConstant;
import radar.accurate.weather.forecast.live.SplashAds.retrofit.model.AdsData;

public class Admob_Native_Banner {

    /**
     * Log tag read only by the failure log in Adx_Alter_native.
     */
    private static String TAG = "^^^^^^^";
    /**
     * Static, so every instance shares it and the newest constructor call wins. All loaders and
     * isNetworkAvailable read it when a request is made, so it must be set before any load starts.
     */
    public static Context context;
    /**
     * Primary AdMob loader, chosen when the priority is "am". It uses the AmNative id, and on
     * failure it hands the same container to Fb_alt_native_banner if an FbNative id is set.
     */
    public void Admob_native_banner(final ViewGroup viewGroup) {
        try {
            // Inflated with attachToRoot false, so nothing is added yet and the container keeps
            // its current children until an ad actually arrives.
            final View inflate = LayoutInflater.from(context).inflate(R.layout.ads_all_native_ads_temp, viewGroup, false);
            final TemplateView templateView = inflate.findViewById(R.id.ads_native_banner_template_view);
            // Of the layout's three templates, only the banner one is used here, so the other two
            // are hidden at once.
            inflate.findViewById(R.id.ads_native_advanced_template_view).setVisibility(View.GONE);
            inflate.findViewById(R.id.ads_extra_small_native_banner_template_view).setVisibility(View.GONE);
            // The layout holds three templates. Only the banner one is ever shown, and it stays
            // GONE until an ad arrives.
            templateView.setVisibility(View.GONE);


            // This local shadows the static field with the same value, so the builder below gets
            // the shared context.
            Context context = Admob_Native_Banner.context;
            // Looks up the AmNative id in the shared ads data. A missing entry or a null id throws
            // here, and the outer catch then ends the call without a request.
            String ADMOB_NATIVE = ((AdsData) MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition)).getAmNative();
            AdLoader.Builder builder = new AdLoader.Builder(context, ADMOB_NATIVE);
            NativeAd.OnNativeAdLoadedListener onNativeAdLoadedListener = new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(NativeAd nativeAd) {
                    // Clears whatever the container showed before, such as an earlier ad, so only
                    // the new template stays as its child.
                    viewGroup.removeAllViews();
                    viewGroup.addView(inflate);
                    NativeTemplateStyle build = new NativeTemplateStyle.Builder().build();
                    templateView.setVisibility(View.VISIBLE);
                    templateView.setStyles(build);
                    templateView.setNativeAd(nativeAd);
                    // The stroke background and the VISIBLE state are set only on success, so a
                    // container that started hidden stays hidden when every source fails.
                    viewGroup.setBackgroundResource(R.drawable.ads_stroke);
                    viewGroup.setVisibility(View.VISIBLE);

                }
            };
            builder.forNativeAd(onNativeAdLoadedListener);
            AdListener adListener = new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    try {
                        // Fallback runs only if an FbNative id is configured. With an empty id the
                        // chain stops here and the container is left as it was.
                        if (!((AdsData) MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition)).getFbNative().isEmpty()) {
                            Fb_alt_native_banner(viewGroup);
                        }
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
            };
            builder.withAdListener(adListener);
            // The loader combines the success listener and the failure listener registered above,
            // and exactly one of them is expected to handle the result of loadAd.
            AdLoader adLoader = builder.build();
            AdRequest.Builder requestBuilder = new AdRequest.Builder();

            // Each call builds a fresh request; nothing is shared between calls.
            requestBuilder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");

            AdRequest request = requestBuilder.build();
            adLoader.loadAd(request);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Even-minute loader used by the "auto" mode. Despite its AdMob-style name it requests the
     * AdxNative id, and on failure it goes to Adx_Alter_native.
     */
    public void Admob_even_native_banner(final ViewGroup viewGroup) {

        try {
            final View inflate = LayoutInflater.from(context).inflate(R.layout.ads_all_native_ads_temp, viewGroup, false);
            final TemplateView templateView = inflate.findViewById(R.id.ads_native_banner_template_view);
            inflate.findViewById(R.id.ads_native_advanced_template_view).setVisibility(View.GONE);
            inflate.findViewById(R.id.ads_extra_small_native_banner_template_view).setVisibility(View.GONE);
            templateView.setVisibility(View.GONE);

            Context context = Admob_Native_Banner.context;
            // Reads the AdxNative id, the same id that Adx_native_banner and Adx_Alter_native use.
            String ADMOB_NATIVE = ((AdsData) MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition)).getAdxNative();
            AdLoader.Builder builder = new AdLoader.Builder(context, ADMOB_NATIVE);
            NativeAd.OnNativeAdLoadedListener onNativeAdLoadedListener = new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(NativeAd nativeAd) {
                    viewGroup.removeAllViews();
                    viewGroup.addView(inflate);
                    NativeTemplateStyle build = new NativeTemplateStyle.Builder().build();
                    templateView.setVisibility(View.VISIBLE);
                    templateView.setStyles(build);
                    templateView.setNativeAd(nativeAd);
                    viewGroup.setBackgroundResource(R.drawable.ads_stroke);
                    viewGroup.setVisibility(View.VISIBLE);

                }
            };
            builder.forNativeAd(onNativeAdLoadedListener);
            AdListener adListener = new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    try {
                        // Same emptiness check on the AdxNative id. A non-empty id is the
                        // condition for trying Adx_Alter_native next.
                        if (!((AdsData) MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition)).getAdxNative().isEmpty()) {
                            Adx_Alter_native(viewGroup);
                        }
                    } catch (Exception e5) {
                        e5.printStackTrace();
                    }
                }
            };
            builder.withAdListener(adListener);
            AdLoader adLoader = builder.build();
            AdRequest.Builder requestBuilder = new AdRequest.Builder();
            requestBuilder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
            AdRequest request = requestBuilder.build();
            adLoader.loadAd(request);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * AdMob step reached from Fb_native_banner after that request fails. It loads the AmNative id,
     * and on its own failure it passes the container on to Adx_Alter_native.
     */
    public void Admob_alt_native_banner(final ViewGroup viewGroup) {
        try {
            final View inflate = LayoutInflater.from(context).inflate(R.layout.ads_all_native_ads_temp, viewGroup, false);
            final TemplateView templateView = inflate.findViewById(R.id.ads_native_banner_template_view);
            // Held in a typed local only so it can be hidden. As elsewhere, only the banner
            // template is shown.
            TemplateView advancedTemplateView = inflate.findViewById(R.id.ads_native_advanced_template_view);
            advancedTemplateView.setVisibility(View.GONE);
            inflate.findViewById(R.id.ads_extra_small_native_banner_template_view).setVisibility(View.GONE);
            templateView.setVisibility(View.GONE);
            Context context = Admob_Native_Banner.context;
            String ADMOB_NATIVE = ((AdsData) MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition)).getAmNative();
            AdLoader.Builder builder = new AdLoader.Builder(context, ADMOB_NATIVE);
            NativeAd.OnNativeAdLoadedListener onNativeAdLoadedListener = new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(NativeAd nativeAd) {
                    viewGroup.removeAllViews();
                    viewGroup.addView(inflate);
                    NativeTemplateStyle build = new NativeTemplateStyle.Builder().build();
                    templateView.setVisibility(View.VISIBLE);
                    templateView.setStyles(build);
                    templateView.setNativeAd(nativeAd);
                    viewGroup.setBackgroundResource(R.drawable.ads_stroke);
                    viewGroup.setVisibility(View.VISIBLE);

                }
            };
            builder.forNativeAd(onNativeAdLoadedListener);
            AdListener adListener = new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    try {
                        // Checks the AdxNative id, not the AmNative one, because the next step
                        // loads Adx_Alter_native.
                        if (!((AdsData) MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition)).getAdxNative().isEmpty()) {
                            Adx_Alter_native(viewGroup);
                        }
                    } catch (Exception e5) {
                        e5.printStackTrace();
                    }
                }
            };
            builder.withAdListener(adListener);
            AdLoader adLoader = builder.build();
            AdRequest.Builder requestBuilder = new AdRequest.Builder();
            requestBuilder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
            AdRequest request = requestBuilder.build();
            adLoader.loadAd(request);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Last step of the chain that starts at Adx_native_banner and passes through
     * Fb_alt_native2_banner. It loads the AmNative id and has no further fallback.
     */
    public void Admob_alt_native2_banner(final ViewGroup viewGroup) {
        try {
            final View inflate = LayoutInflater.from(context).inflate(R.layout.ads_all_native_ads_temp, viewGroup, false);
            final TemplateView templateView = inflate.findViewById(R.id.ads_native_banner_template_view);
            inflate.findViewById(R.id.ads_native_advanced_template_view).setVisibility(View.GONE);
            inflate.findViewById(R.id.ads_extra_small_native_banner_template_view).setVisibility(View.GONE);
            templateView.setVisibility(View.GONE);
            Context context = Admob_Native_Banner.context;
            String ADMOB_NATIVE = ((AdsData) MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition)).getAmNative();
            AdLoader.Builder builder = new AdLoader.Builder(context, ADMOB_NATIVE);
            NativeAd.OnNativeAdLoadedListener onNativeAdLoadedListener = new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(NativeAd nativeAd) {
                    viewGroup.removeAllViews();
                    viewGroup.addView(inflate);
                    NativeTemplateStyle build = new NativeTemplateStyle.Builder().build();
                    templateView.setVisibility(View.VISIBLE);
                    templateView.setStyles(build);
                    templateView.setNativeAd(nativeAd);
                    viewGroup.setBackgroundResource(R.drawable.ads_stroke);
                    viewGroup.setVisibility(View.VISIBLE);

                }
            };
            builder.forNativeAd(onNativeAdLoadedListener);
            // Empty failure handler: this is where that chain stops, leaving the container
            // untouched.
            AdListener adListener = new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                }
            };
            builder.withAdListener(adListener);
            AdLoader adLoader = builder.build();
            AdRequest.Builder requestBuilder = new AdRequest.Builder();
            requestBuilder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
            AdRequest request = requestBuilder.build();
            adLoader.loadAd(request);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Primary loader when the priority is "adx". It loads the AdxNative id, and on failure it
     * moves to Fb_alt_native2_banner, which in turn can reach Admob_alt_native2_banner.
     */
    public void Adx_native_banner(final ViewGroup viewGroup) {

        try {
            final View inflate = LayoutInflater.from(context).inflate(R.layout.ads_all_native_ads_temp, viewGroup, false);
            final TemplateView templateView = inflate.findViewById(R.id.ads_native_banner_template_view);
            inflate.findViewById(R.id.ads_native_advanced_template_view).setVisibility(View.GONE);
            inflate.findViewById(R.id.ads_extra_small_native_banner_template_view).setVisibility(View.GONE);
            templateView.setVisibility(View.GONE);

            Context context = Admob_Native_Banner.context;
            String ADMOB_NATIVE = ((AdsData) MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition)).getAdxNative();
            AdLoader.Builder builder = new AdLoader.Builder(context, ADMOB_NATIVE);
            NativeAd.OnNativeAdLoadedListener onNativeAdLoadedListener = new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(NativeAd nativeAd) {
                    viewGroup.removeAllViews();
                    viewGroup.addView(inflate);
                    NativeTemplateStyle build = new NativeTemplateStyle.Builder().build();
                    templateView.setVisibility(View.VISIBLE);
                    templateView.setStyles(build);
                    templateView.setNativeAd(nativeAd);
                    viewGroup.setBackgroundResource(R.drawable.ads_stroke);
                    viewGroup.setVisibility(View.VISIBLE);

                }
            };
            builder.forNativeAd(onNativeAdLoadedListener);
            AdListener adListener = new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    try {
                        // An empty FbNative id stops this chain at once, with no further requests.
                        if (!((AdsData) MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition)).getFbNative().isEmpty()) {
                            Fb_alt_native2_banner(viewGroup);
                        }
                    } catch (Exception e5) {
                        e5.printStackTrace();
                    }
                }
            };
            builder.withAdListener(adListener);
            AdLoader adLoader = builder.build();
            AdRequest.Builder requestBuilder = new AdRequest.Builder();
            requestBuilder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
            AdRequest request = requestBuilder.build();
            adLoader.loadAd(request);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Shared final step for several chains, reached from Admob_even_native_banner,
     * Admob_alt_native_banner, Fb_odd_native_banner and Fb_alt_native_banner. It loads the
     * AdxNative id and, on failure, only logs, so no chain goes on from here.
     */
    public void Adx_Alter_native(final ViewGroup viewGroup) {

        try {
            final View inflate = LayoutInflater.from(context).inflate(R.layout.ads_all_native_ads_temp, viewGroup, false);
            final TemplateView templateView = inflate.findViewById(R.id.ads_native_banner_template_view);
            inflate.findViewById(R.id.ads_native_advanced_template_view).setVisibility(View.GONE);
            inflate.findViewById(R.id.ads_extra_small_native_banner_template_view).setVisibility(View.GONE);
            templateView.setVisibility(View.GONE);

            Context context = Admob_Native_Banner.context;
            String ADMOB_NATIVE = ((AdsData) MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition)).getAdxNative();
            AdLoader.Builder builder = new AdLoader.Builder(context, ADMOB_NATIVE);
            NativeAd.OnNativeAdLoadedListener onNativeAdLoadedListener = new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(NativeAd nativeAd) {
                    viewGroup.removeAllViews();
                    viewGroup.addView(inflate);
                    NativeTemplateStyle build = new NativeTemplateStyle.Builder().build();
                    templateView.setVisibility(View.VISIBLE);
                    templateView.setStyles(build);
                    templateView.setNativeAd(nativeAd);
                    viewGroup.setBackgroundResource(R.drawable.ads_stroke);
                    viewGroup.setVisibility(View.VISIBLE);
                }
            };
            builder.forNativeAd(onNativeAdLoadedListener);
            AdListener adListener = new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    // Hides the inflated banner template and logs the error. No other loader is
                    // called from this handler.
                    templateView.setVisibility(View.GONE);
                    Log.e(TAG, " Admob Native_Ads  onAdFailedToLoad  " + loadAdError);
                }
            };
            builder.withAdListener(adListener);
            AdLoader adLoader = builder.build();
            AdRequest.Builder requestBuilder = new AdRequest.Builder();
            requestBuilder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
            AdRequest request = requestBuilder.build();
            adLoader.loadAd(request);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the given context in the static field, replacing the one set by any earlier instance.
     */
    public Admob_Native_Banner(Context context) {
        Admob_Native_Banner.context = context;
    }

    /**
     * Gate used only by Native_Banner. It returns false when there is no active network or when
     * that network is not connected.
     */
    private static boolean isNetworkAvailable() {
        // "connectivity" is the string value of Context.CONNECTIVITY_SERVICE. A null result from
        // getActiveNetworkInfo means there is no active network, and the check below handles that
        // case.
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }


    /**
     * Primary Meta Audience Network loader, chosen when the priority is "fb". On error it falls
     * back to Admob_alt_native_banner if an AmNative id is set.
     */
    public void Fb_native_banner(final ViewGroup adFrame1) {
        // The id lookup sits outside any try block, so an exception from it goes back to the
        // caller. Native_Banner and the calling listeners catch it.
        final NativeBannerAd nativeBannerAd = new NativeBannerAd(context, ((AdsData) MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition)).getFbNative());

        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("Cubes Error", "FB_Native_Banner_onAdFailedToLoad: " + adError);
                try {
                    // An empty AmNative id ends the chain here. Otherwise the same container goes
                    // to the AdMob step.
                    if (!((AdsData) MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition)).getAmNative().isEmpty()) {
                        Admob_alt_native_banner(adFrame1);
                    }
                } catch (Exception e1) {
                    try {
                        e1.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onAdLoaded(Ad ad) {
                try {

                    // Render the Native Banner Ad
                    View adView = NativeBannerAdView.render(context, nativeBannerAd, NativeBannerAdView.Type.HEIGHT_120);
                    // The view is rendered at the library's fixed 120-height banner type before
                    // the container is cleared, so a render failure lands in the catch and leaves
                    // the old content in place.
                    Log.e("Cubes Ad", "Loaded");

                    // Replaces any earlier child, so repeated successful loads never stack ads.
                    adFrame1.removeAllViews();
                    adFrame1.addView(adView);
                    adFrame1.setElevation(10f);
                    adFrame1.setBackgroundResource(R.drawable.ads_stroke);
                    // Converts 5 dp to pixels, rounding to the nearest value: at density 2.75 the
                    // padding is 5*2.75+0.5=14.25, which becomes 14 px, and at density 2.0 it is
                    // 10.5, which becomes 10 px.
                    final float density = context.getResources().getDisplayMetrics().density;
                    int padding = (int) (5 * density + 0.5f);
                    adFrame1.setPadding(padding, padding, padding, padding);


                } catch (Exception e1) {
                    e1.printStackTrace();
                }

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onMediaDownloaded(Ad ad) {

            }
        };

        // Starts the asynchronous request. The listener above receives either onAdLoaded or
        // onError, and only those two callbacks change the container.
        nativeBannerAd.loadAd(
                nativeBannerAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());

    }

    /**
     * Odd-minute loader used by the "auto" mode. It loads the FbNative id, and on error it falls
     * back to Adx_Alter_native.
     */
    public void Fb_odd_native_banner(final ViewGroup adFrame1) {
        final NativeBannerAd nativeBannerAd = new NativeBannerAd(context, ((AdsData) MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition)).getFbNative());

        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("Cubes Error", "FB_Native_Banner_onAdFailedToLoad: " + adError);
                try {
                    // Needs a non-empty AdxNative id before the chain moves on to
                    // Adx_Alter_native.
                    if (!((AdsData) MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition)).getAdxNative().isEmpty()) {
                        Adx_Alter_native(adFrame1);
                    }
                } catch (Exception e1) {

                    try {
                        e1.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            }

            @Override
            public void onAdLoaded(Ad ad) {
                try {
                    // Render the Native Banner Ad
                    View adView = NativeBannerAdView.render(context, nativeBannerAd, NativeBannerAdView.Type.HEIGHT_120);
                    Log.e("Cubes Ad", "Loaded");

                    adFrame1.removeAllViews();
                    adFrame1.addView(adView);
                    adFrame1.setElevation(10f);
                    adFrame1.setBackgroundResource(R.drawable.ads_stroke);

                    // Same 5 dp padding as in Fb_native_banner, derived from this context's
                    // display density.
                    final float density = context.getResources().getDisplayMetrics().density;
                    int padding = (int) (5 * density + 0.5f);
                    adFrame1.setPadding(padding, padding, padding, padding);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onMediaDownloaded(Ad ad) {

            }
        };

        nativeBannerAd.loadAd(
                nativeBannerAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());

    }

    /**
     * Meta step reached after Admob_native_banner fails. Its own error leads to Adx_Alter_native,
     * so the chain runs AdMob, then Meta, then the AdxNative unit.
     */
    public void Fb_alt_native_banner(final ViewGroup adFrame1) {
        final NativeBannerAd nativeBannerAd = new NativeBannerAd(context, ((AdsData) MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition)).getFbNative());

        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("Cubes Error", "FB_Native_Banner_onAdFailedToLoad: " + adError);
                try {
                    // When the AdxNative id is empty, the chain that began at Admob_native_banner
                    // stops here.
                    if (!((AdsData) MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition)).getAdxNative().isEmpty()) {
                        Adx_Alter_native(adFrame1);
                    }
                } catch (Exception e1) {

                    try {
                        e1.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            }

            @Override
            public void onAdLoaded(Ad ad) {
                try {
                    // Render the Native Banner Ad
                    View adView = NativeBannerAdView.render(context, nativeBannerAd, NativeBannerAdView.Type.HEIGHT_120);
                    Log.e("Cubes Ad", "Loaded");

                    adFrame1.removeAllViews();
                    adFrame1.addView(adView);
                    adFrame1.setElevation(10f);
                    adFrame1.setBackgroundResource(R.drawable.ads_stroke);

                    final float density = context.getResources().getDisplayMetrics().density;
                    int padding = (int) (5 * density + 0.5f);
                    adFrame1.setPadding(padding, padding, padding, padding);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onMediaDownloaded(Ad ad) {

            }
        };

        nativeBannerAd.loadAd(
                nativeBannerAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());

    }

    /**
     * Middle step of the chain that starts at Adx_native_banner. It loads the FbNative id, and on
     * error it passes the container to Admob_alt_native2_banner.
     */
    public void Fb_alt_native2_banner(final ViewGroup adFrame1) {
        final NativeBannerAd nativeBannerAd = new NativeBannerAd(context, ((AdsData) MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition)).getFbNative());

        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("Cubes Error", "FB_Native_Banner_onAdFailedToLoad: " + adError);
                try {
                    // Checks the AmNative id because Admob_alt_native2_banner, the last step of
                    // this chain, loads that id.
                    if (!((AdsData) MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition)).getAmNative().isEmpty()) {
                        Admob_alt_native2_banner(adFrame1);
                    }
                } catch (Exception e1) {

                    try {
                        e1.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            }

            @Override
            public void onAdLoaded(Ad ad) {
                try {
                    // Render the Native Banner Ad
                    View adView = NativeBannerAdView.render(context, nativeBannerAd, NativeBannerAdView.Type.HEIGHT_120);
                    Log.e("Cubes Ad", "Loaded");

                    adFrame1.removeAllViews();
                    adFrame1.addView(adView);
                    adFrame1.setElevation(10f);
                    adFrame1.setBackgroundResource(R.drawable.ads_stroke);

                    final float density = context.getResources().getDisplayMetrics().density;
                    int padding = (int) (5 * density + 0.5f);
                    adFrame1.setPadding(padding, padding, padding, padding);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onMediaDownloaded(Ad ad) {

            }
        };

        nativeBannerAd.loadAd(
                nativeBannerAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());

    }

    /**
     * Entry point for callers. It shows nothing unless the show flag is "on" and a network is
     * connected, and any exception from the settings lookups is caught and only printed.
     */
    public void Native_Banner(ViewGroup frameLayout) {
        try {
            // String.matches tests the whole string against a regex, so the flag must be exactly
            // "on", with no change of case and no extra spaces.
            if (((AdsData) MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition)).getAdsShowFlag().matches("on")) {
                if (isNetworkAvailable()) {
                    // In "auto" mode the priority field is ignored and the source is chosen by the
                    // clock.
                    if (((AdsData) MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition)).getAdsPrioType().matches("auto")) {
                        // Even minutes start with the AdxNative unit and odd minutes with the
                        // FbNative unit. For example, at 14:07 the minute is 7 and 7 % 2 = 1, so
                        // Fb_odd_native_banner runs.
                        if (Calendar.getInstance().get(Calendar.MINUTE) % 2 == 0) {
                            Admob_even_native_banner(frameLayout);
                        } else {
                            Fb_odd_native_banner(frameLayout);
                        }
                    } else if (((AdsData) MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition)).getAdsPriority().matches("am")) {
                        // Any priority other than "am", "fb" or "adx" matches none of these
                        // branches, and then no ad is requested.
                        Admob_native_banner(frameLayout);
                    } else if (((AdsData) MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition)).getAdsPriority().matches("fb")) {
                        Fb_native_banner(frameLayout);
                    } else if (((AdsData) MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition)).getAdsPriority().matches("adx")) {
                        Adx_native_banner(frameLayout);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
