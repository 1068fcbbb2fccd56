/*
 * Shows one full-screen interstitial per request from Google Mobile Ads or the Facebook Audience
 * Network, and falls back along a fixed chain of networks when a load or show fails. The unit ids,
 * limits and flags come from the config entry at AdsKeyConstant.adsIdPosition.
 * loadShowFullScreenAds decides whether a request may show an ad at all, using the on/off flag,
 * connectivity and a click-count or time cooldown. showMyAds then picks an entry method by
 * priority, by per-network display limits and, in auto mode, by whether the current minute is even
 * or odd. Entry methods store the caller's listener and a blocking progress dialog in static
 * fields, and the fallback methods reuse both. The caller regains control through onAdsClose, once
 * an ad is dismissed or when the chain has no option left.
 */
package radar.accurate.weather.forecast.live.SplashAds.adsmodule.OldAds;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.Calendar;

import radar.accurate.weather.forecast.live.SplashAds.adsmodule.AdsKeyConstant;
import radar.accurate.weather.forecast.live.SplashAds.adsmodule.CustomProgressDialog;
import radar.accurate.weather.forecast.live.SplashAds.retrofit.MyAppConstant;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

/**
 * All state lives in static fields, so the dialog and the listener belong to whichever request set
 * them last; a request that is still running reports through those same fields.
 */
public class OldInterstitial {
    /**
     * Blocking dialog shared by every load in this class. Entry methods and showMyAds create it
     * and show it non-cancelable, while fallbacks never create one and only dismiss whatever
     * instance this field holds. The null and isShowing guard makes a second dismissal a no-op.
     */
    public static CustomProgressDialog customProgressDialog;

    /**
     * Last link of the AdMob/ADX fallback chains: it loads the ADX unit and shows it as soon as it
     * arrives, with no further network to try. It neither stores a listener nor opens a dialog, so
     * it reports through the static interstitialAdsCloselistner set by whoever started the flow.
     * showMyAds sets both of those before calling it directly.
     */
    public static void ADX_With_Alternative_interstitial(Activity activity, OnInterstitialAdsClose interstitialAdsListener) {
        try {
            AdRequest.Builder builder = new AdRequest.Builder();
            AdRequest adRequest = builder.build();

            // The unit id comes from the config entry at adsIdPosition. An exception from that
            // lookup or from the load call lands in the catch below, which closes at once instead
            // of trying another network.
            com.google.android.gms.ads.interstitial.InterstitialAd.load(activity, MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition).getAdxInterstitial(), adRequest,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {

                            // Kept in the shared AdsKeyConstant field until it appears on screen,
                            // when onAdShowedFullScreenContent clears it.
                            AdsKeyConstant.mInterstitialAd = interstitialAd;
                            // The callback is attached before show; without it, dismissal and show
                            // failure would never reach the listener and the dialog would stay up.
                            AdsKeyConstant.mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    super.onAdDismissedFullScreenContent();
                                    // Counted only on dismissal, so an ad that failed to show does
                                    // not use up the ADX limit that showMyAds checks.
                                    AdsKeyConstant.TOTAL_ADX_AD_DISPLAY++;
                                    // Starts the cooldown used by the "sec" delay type in
                                    // loadShowFullScreenAds, and the flag returns to true only
                                    // when the posted Runnable runs. postDelayed reads
                                    // getDelaySecTime as milliseconds, so a value of 30000 keeps
                                    // ads off for 30 seconds.
                                    AdsKeyConstant.isTimeToShowFullScreen = false;
                                    // The Handler binds to the looper of the thread running this
                                    // callback, so the reset runs on that same thread.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            AdsKeyConstant.isTimeToShowFullScreen = true;
                                        }
                                    }, MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition).getDelaySecTime());
                                    // On the Google paths the dialog stays open while the ad is on
                                    // screen and is closed here, before the caller regains
                                    // control.
                                    if (customProgressDialog != null && customProgressDialog.isShowing()) {
                                        customProgressDialog.dismiss();
                                    }
                                    // Normal end of a successful ADX display: control goes back to
                                    // the caller stored in the static field.
                                    interstitialAdsCloselistner.onAdsClose();
                                }


                                @Override
                                public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                                    super.onAdFailedToShowFullScreenContent(adError);
                                    // Drops the unusable ad, and the flow ends here because this
                                    // method has no network after ADX.
                                    AdsKeyConstant.mInterstitialAd = null;
                                    if (customProgressDialog != null && customProgressDialog.isShowing()) {
                                        customProgressDialog.dismiss();
                                    }
                                    // Closes without an ad; the ADX display counter is left
                                    // unchanged because nothing was shown.
                                    interstitialAdsCloselistner.onAdsClose();

                                }


                                @Override
                                public void onAdImpression() {
                                    super.onAdImpression();
                                }

                                @Override
                                public void onAdShowedFullScreenContent() {
                                    super.onAdShowedFullScreenContent();
                                    // An interstitial is shown once, so the shared reference is
                                    // cleared as soon as the ad is on screen; the dismissal and
                                    // failure handlers do not read this field.
                                    AdsKeyConstant.mInterstitialAd = null;

                                }
                            });
                            // Loading and showing are one step: the ad is displayed as soon as
                            // onAdLoaded fires and is not kept for a later request.
                            AdsKeyConstant.mInterstitialAd.show(activity);


                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            // No fill or a network error ends the flow, since no network remains
                            // after ADX in this method.
                            AdsKeyConstant.mInterstitialAd = null;
                            if (customProgressDialog != null && customProgressDialog.isShowing()) {
                                customProgressDialog.dismiss();
                            }
                            interstitialAdsCloselistner.onAdsClose();
                        }
                    });

        } catch (Exception e) {
            // Reached if the config lookup or the load call throws synchronously; the flow closes
            // at once so the caller is not left waiting.
            if (customProgressDialog != null && customProgressDialog.isShowing()) {
                customProgressDialog.dismiss();
            }
            interstitialAdsCloselistner.onAdsClose();
        }
    }

    /**
     * Listener for the flow in progress. Entry methods and showMyAds store it before any load, so
     * the asynchronous callbacks, including those of the fallback methods that do not set it,
     * report to the same caller.
     */
    private static OnInterstitialAdsClose interstitialAdsCloselistner;

    /**
     * Entry for "adx" priority: stores the listener, opens the dialog and loads the ADX unit. On a
     * load or show failure it moves to FB_With_Alternative_interstitial_forADX if a Facebook id is
     * configured, and otherwise closes. The chain is therefore ADX and then Facebook, and it stops
     * there.
     */
    public static void ADX_interstitial(Activity activity, OnInterstitialAdsClose interstitialAdsListener) {
        try {
            // Set before anything that can throw, so the catch block below can still reach this
            // caller.
            interstitialAdsCloselistner = interstitialAdsListener;
            AdRequest.Builder builder = new AdRequest.Builder();
            AdRequest adRequest = builder.build();

            // Shown before the asynchronous load and blocks the screen until one of the callbacks,
            // here or in the Facebook fallback, dismisses it.
            customProgressDialog = new CustomProgressDialog(activity, "Showing Ads...");
            customProgressDialog.setCancelable(false);
            customProgressDialog.show();
            // Same Google API and ADX unit as ADX_With_Alternative_interstitial; the two differ
            // only in setup and in what failure does.
            com.google.android.gms.ads.interstitial.InterstitialAd.load(activity, MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition).getAdxInterstitial(), adRequest,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {

                            AdsKeyConstant.mInterstitialAd = interstitialAd;
                            AdsKeyConstant.mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    super.onAdDismissedFullScreenContent();
                                    // Compared in showMyAds with getAdxAdsLimit; with a limit of
                                    // 2, the third request skips ADX once two ADX ads have been
                                    // dismissed.
                                    AdsKeyConstant.TOTAL_ADX_AD_DISPLAY++;
                                    AdsKeyConstant.isTimeToShowFullScreen = false;
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            AdsKeyConstant.isTimeToShowFullScreen = true;
                                        }
                                    }, MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition).getDelaySecTime());
                                    if (customProgressDialog != null && customProgressDialog.isShowing()) {
                                        customProgressDialog.dismiss();
                                    }
                                    interstitialAdsCloselistner.onAdsClose();
                                }


                                @Override
                                public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                                    super.onAdFailedToShowFullScreenContent(adError);

                                    // An empty Facebook id means that network is not configured,
                                    // so the flow closes instead of loading a unit with no id. The
                                    // load-failure path below applies the same test.
                                    if (!MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition).getFbInterstitial().isEmpty()) {
                                        FB_With_Alternative_interstitial_forADX(activity, interstitialAdsListener);
                                    } else {
                                        if (customProgressDialog != null && customProgressDialog.isShowing()) {
                                            customProgressDialog.dismiss();
                                        }
                                        interstitialAdsCloselistner.onAdsClose();
                                    }

                                }


                                @Override
                                public void onAdImpression() {
                                    super.onAdImpression();
                                }

                                @Override
                                public void onAdShowedFullScreenContent() {
                                    super.onAdShowedFullScreenContent();
                                    AdsKeyConstant.mInterstitialAd = null;
                                }
                            });
                            // Displayed right away; the dialog stays open and is closed by the
                            // dismissal or failure handler.
                            AdsKeyConstant.mInterstitialAd.show(activity);


                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            // Load failure takes the same Facebook fallback as show failure, and
                            // the fallback reuses the dialog that is still open.
                            if (!MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition).getFbInterstitial().isEmpty()) {
                                FB_With_Alternative_interstitial_forADX(activity, interstitialAdsListener);
                            } else {
                                if (customProgressDialog != null && customProgressDialog.isShowing()) {
                                    customProgressDialog.dismiss();
                                }
                                interstitialAdsCloselistner.onAdsClose();
                            }
                        }
                    });

        } catch (Exception e) {
            // An exception from the config lookup or the load call skips the fallback chain
            // entirely.
            e.printStackTrace();
            if (customProgressDialog != null && customProgressDialog.isShowing()) {
                customProgressDialog.dismiss();
            }
            interstitialAdsCloselistner.onAdsClose();
        }

    }


    /**
     * Facebook fallback reached only after ADX_interstitial fails. Because it ends that chain, an
     * error here closes the flow rather than trying another network. It uses the listener and
     * dialog already stored by ADX_interstitial.
     */
    public static void FB_With_Alternative_interstitial_forADX(Activity activity, OnInterstitialAdsClose interstitialAdsListener) {
        try {

            // A new Facebook InterstitialAd is built for each attempt; it is final so that the
            // anonymous listener can reach it.
            final InterstitialAd interstitialAd = new InterstitialAd(activity, MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition).getFbInterstitial());
            interstitialAd.loadAd(
                    interstitialAd.buildLoadAdConfig()
                            .withAdListener(new InterstitialAdListener() {
                                @Override
                                public void onAdLoaded(Ad ad) {
                                    // Facebook paths dismiss the dialog before showing, whereas
                                    // the Google paths keep it open until dismissal. The
                                    // isAdLoaded check keeps show from being called on an ad that
                                    // is not ready.
                                    if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                                        if (customProgressDialog != null && customProgressDialog.isShowing()) {
                                            customProgressDialog.dismiss();
                                        }
                                        interstitialAd.show();
                                    }
                                }

                                @Override
                                public void onInterstitialDisplayed(Ad ad) {

                                }

                                @Override
                                public void onInterstitialDismissed(Ad ad) {
                                    // Counted on dismissal only; showMyAds compares
                                    // TOTAL_FB_AD_DISPLAY with getFbAdsLimit.
                                    AdsKeyConstant.TOTAL_FB_AD_DISPLAY++;
                                    AdsKeyConstant.isTimeToShowFullScreen = false;
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            AdsKeyConstant.isTimeToShowFullScreen = true;
                                        }
                                    }, MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition).getDelaySecTime());
                                    if (customProgressDialog != null && customProgressDialog.isShowing()) {
                                        customProgressDialog.dismiss();
                                    }
                                    interstitialAdsCloselistner.onAdsClose();
                                }

                                @Override
                                public void onError(Ad ad, AdError adError) {
                                    // Both ADX and Facebook have now failed, so the flow closes.
                                    if (customProgressDialog != null && customProgressDialog.isShowing()) {
                                        customProgressDialog.dismiss();
                                    }
                                    interstitialAdsCloselistner.onAdsClose();
                                }

                                @Override
                                public void onAdClicked(Ad ad) {

                                }

                                @Override
                                public void onLoggingImpression(Ad ad) {

                                }
                            })
                            .build());

        } catch (Exception e) {
            e.printStackTrace();
            // Closes the dialog that ADX_interstitial left open if building or loading the
            // Facebook ad throws.
            if (customProgressDialog != null && customProgressDialog.isShowing()) {
                customProgressDialog.dismiss();
            }

            interstitialAdsCloselistner.onAdsClose();
        }
    }

    /**
     * Entry for auto mode on even minutes: loads the AdMob unit, and on a load or show failure
     * goes straight to ADX_With_Alternative_interstitial when an ADX id is set, skipping Facebook.
     * The chain is AdMob and then ADX.
     */
    public static void Admob_With_Even_interstitial(Activity activity, OnInterstitialAdsClose interstitialAdsListener) {
        try {
            interstitialAdsCloselistner = interstitialAdsListener;
            AdRequest.Builder builder = new AdRequest.Builder();
            AdRequest adRequest = builder.build();
            // Shown before the load; the ADX fallback reuses this same dialog and closes it.
            customProgressDialog = new CustomProgressDialog(activity, "Showing Ad...");
            customProgressDialog.setCancelable(false);
            customProgressDialog.show();

            // getAmInterstitial gives the AdMob unit id. Load and show use the same Google API as
            // the ADX methods, so only the id, the counter and the fallback differ.
            com.google.android.gms.ads.interstitial.InterstitialAd.load(activity, MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition).getAmInterstitial(), adRequest,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {

                            AdsKeyConstant.mInterstitialAd = interstitialAd;
                            AdsKeyConstant.mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    super.onAdDismissedFullScreenContent();
                                    // This dismissal counts toward getAmAdsLimit, not toward the
                                    // ADX limit.
                                    AdsKeyConstant.TOTAL_AM_AD_DISPLAY++;
                                    AdsKeyConstant.isTimeToShowFullScreen = false;
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            AdsKeyConstant.isTimeToShowFullScreen = true;
                                        }
                                    }, MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition).getDelaySecTime());
                                    if (customProgressDialog != null && customProgressDialog.isShowing()) {
                                        customProgressDialog.dismiss();
                                    }
                                    interstitialAdsCloselistner.onAdsClose();
                                }


                                @Override
                                public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                                    super.onAdFailedToShowFullScreenContent(adError);
                                    // A show failure retries with ADX, which loads a fresh ad
                                    // rather than reusing this one.
                                    if (!MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition).getAdxInterstitial().isEmpty()) {
                                        ADX_With_Alternative_interstitial(activity, interstitialAdsListener);
                                    } else {
                                        if (customProgressDialog != null && customProgressDialog.isShowing()) {
                                            customProgressDialog.dismiss();
                                        }
                                        interstitialAdsCloselistner.onAdsClose();
                                    }
                                }


                                @Override
                                public void onAdImpression() {
                                    super.onAdImpression();
                                }

                                @Override
                                public void onAdShowedFullScreenContent() {
                                    super.onAdShowedFullScreenContent();
                                    AdsKeyConstant.mInterstitialAd = null;
                                }
                            });
                            AdsKeyConstant.mInterstitialAd.show(activity);


                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            // On no fill, a non-empty ADX id starts the fallback while the dialog
                            // stays open for it; an empty id closes the flow.
                            if (!MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition).getAdxInterstitial().isEmpty()) {
                                ADX_With_Alternative_interstitial(activity, interstitialAdsListener);
                            } else {
                                if (customProgressDialog != null && customProgressDialog.isShowing()) {
                                    customProgressDialog.dismiss();
                                }
                                interstitialAdsCloselistner.onAdsClose();
                            }
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
            if (customProgressDialog != null && customProgressDialog.isShowing()) {
                customProgressDialog.dismiss();
            }
            interstitialAdsCloselistner.onAdsClose();
        }

    }

    /**
     * Entry for "am" priority: loads AdMob, and on a load or show failure moves to
     * FB_With_Alternative_interstitial when a Facebook id is set. That method continues to ADX on
     * error, so the chain is AdMob, Facebook, ADX.
     */
    public static void Admob_interstitial(Activity activity, OnInterstitialAdsClose interstitialAdsListener) {
        try {
            interstitialAdsCloselistner = interstitialAdsListener;
            AdRequest.Builder builder = new AdRequest.Builder();
            AdRequest adRequest = builder.build();

            // The Facebook and ADX fallbacks later dismiss this same dialog.
            customProgressDialog = new CustomProgressDialog(activity, "Showing Ad...");
            customProgressDialog.setCancelable(false);
            customProgressDialog.show();

            com.google.android.gms.ads.interstitial.InterstitialAd.load(activity, MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition).getAmInterstitial(), adRequest,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                            AdsKeyConstant.mInterstitialAd = interstitialAd;
                            AdsKeyConstant.mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    super.onAdDismissedFullScreenContent();
                                    AdsKeyConstant.TOTAL_AM_AD_DISPLAY++;
                                    AdsKeyConstant.isTimeToShowFullScreen = false;
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            AdsKeyConstant.isTimeToShowFullScreen = true;
                                        }
                                    }, MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition).getDelaySecTime());
                                    if (customProgressDialog != null && customProgressDialog.isShowing()) {
                                        customProgressDialog.dismiss();
                                    }
                                    interstitialAdsCloselistner.onAdsClose();
                                }


                                @Override
                                public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                                    super.onAdFailedToShowFullScreenContent(adError);
                                    // Facebook is tried next, and its own error handler can
                                    // continue to ADX.
                                    if (!MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition).getFbInterstitial().isEmpty()) {
                                        FB_With_Alternative_interstitial(activity, interstitialAdsListener);
                                    } else {
                                        if (customProgressDialog != null && customProgressDialog.isShowing()) {
                                            customProgressDialog.dismiss();
                                        }
                                        interstitialAdsCloselistner.onAdsClose();
                                    }

                                }


                                @Override
                                public void onAdImpression() {
                                    super.onAdImpression();
                                }

                                @Override
                                public void onAdShowedFullScreenContent() {
                                    super.onAdShowedFullScreenContent();
                                    AdsKeyConstant.mInterstitialAd = null;
                                }
                            });
                            AdsKeyConstant.mInterstitialAd.show(activity);


                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            // Load failure and show failure share one rule: try Facebook if it is
                            // configured, else close.
                            if (!MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition).getFbInterstitial().isEmpty()) {
                                FB_With_Alternative_interstitial(activity, interstitialAdsListener);
                            } else {
                                if (customProgressDialog != null && customProgressDialog.isShowing()) {
                                    customProgressDialog.dismiss();
                                }
                                interstitialAdsCloselistner.onAdsClose();
                            }
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
            if (customProgressDialog != null && customProgressDialog.isShowing()) {
                customProgressDialog.dismiss();
            }
            interstitialAdsCloselistner.onAdsClose();
        }

    }

    /**
     * Entry for "fb" priority: loads Facebook first, and on error moves to
     * Admob_With_Alternative_interstitial when an AdMob id is set. That method's failures in turn
     * reach ADX, so the chain is Facebook, AdMob, ADX.
     */
    public static void FB_interstitial(Activity activity, OnInterstitialAdsClose interstitialAdsListener) {
        try {
            interstitialAdsCloselistner = interstitialAdsListener;
            // The ad object is built before the dialog appears, so an exception from the config
            // lookup closes the flow before any new dialog is shown.
            final InterstitialAd interstitialAd = new InterstitialAd(activity, MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition).getFbInterstitial());

            // The message differs from the Google paths, but the dialog plays the same blocking
            // role.
            customProgressDialog = new CustomProgressDialog(activity, "Loading Ad...");
            customProgressDialog.setCancelable(false);
            customProgressDialog.show();
            interstitialAd.loadAd(
                    interstitialAd.buildLoadAdConfig()
                            .withAdListener(new InterstitialAdListener() {
                                @Override
                                public void onAdLoaded(Ad ad) {
                                    // The dialog is dismissed first so that it does not sit above
                                    // the Facebook ad; the dismissal handler's isShowing check
                                    // then finds it already closed.
                                    if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                                        if (customProgressDialog != null && customProgressDialog.isShowing()) {
                                            customProgressDialog.dismiss();
                                        }
                                        interstitialAd.show();
                                    }
                                }

                                @Override
                                public void onInterstitialDisplayed(Ad ad) {

                                }

                                @Override
                                public void onInterstitialDismissed(Ad ad) {
                                    // Dismissal adds one to the Facebook count that showMyAds
                                    // weighs against getFbAdsLimit.
                                    AdsKeyConstant.TOTAL_FB_AD_DISPLAY++;
                                    AdsKeyConstant.isTimeToShowFullScreen = false;
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            AdsKeyConstant.isTimeToShowFullScreen = true;
                                        }
                                    }, MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition).getDelaySecTime());
                                    if (customProgressDialog != null && customProgressDialog.isShowing()) {
                                        customProgressDialog.dismiss();
                                    }
                                    interstitialAdsCloselistner.onAdsClose();

                                }

                                @Override
                                public void onError(Ad ad, AdError adError) {
                                    // An empty AdMob id means AdMob is not configured, so the flow
                                    // closes here with no further network.
                                    if (!MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition).getAmInterstitial().isEmpty()) {
                                        Admob_With_Alternative_interstitial(activity, interstitialAdsListener);
                                    } else {
                                        if (customProgressDialog != null && customProgressDialog.isShowing()) {
                                            customProgressDialog.dismiss();
                                        }
                                        interstitialAdsCloselistner.onAdsClose();
                                    }
                                }

                                @Override
                                public void onAdClicked(Ad ad) {

                                }

                                @Override
                                public void onLoggingImpression(Ad ad) {

                                }
                            })
                            .build());

        } catch (Exception e) {
            e.printStackTrace();
            if (customProgressDialog != null && customProgressDialog.isShowing()) {
                customProgressDialog.dismiss();
            }

            interstitialAdsCloselistner.onAdsClose();
        }

    }

    /**
     * AdMob fallback entered from FB_interstitial. It neither stores a listener nor opens a dialog
     * and relies on those set by the entry method. On failure it continues to
     * ADX_With_Alternative_interstitial if an ADX id exists.
     */
    public static void Admob_With_Alternative_interstitial(Activity activity, OnInterstitialAdsClose interstitialAdsListener) {
        try {
            AdRequest.Builder builder = new AdRequest.Builder();
            AdRequest adRequest = builder.build();


            com.google.android.gms.ads.interstitial.InterstitialAd.load(activity, MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition).getAmInterstitial(), adRequest,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                            AdsKeyConstant.mInterstitialAd = interstitialAd;
                            AdsKeyConstant.mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    super.onAdDismissedFullScreenContent();
                                    // Counts toward getAmAdsLimit, the same counter as the AdMob
                                    // entry methods.
                                    AdsKeyConstant.TOTAL_AM_AD_DISPLAY++;
                                    AdsKeyConstant.isTimeToShowFullScreen = false;
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            AdsKeyConstant.isTimeToShowFullScreen = true;
                                        }
                                    }, MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition).getDelaySecTime());
                                    if (customProgressDialog != null && customProgressDialog.isShowing()) {
                                        customProgressDialog.dismiss();
                                    }
                                    interstitialAdsCloselistner.onAdsClose();
                                }


                                @Override
                                public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                                    super.onAdFailedToShowFullScreenContent(adError);
                                    // Third link of the Facebook-first chain;
                                    // ADX_With_Alternative_interstitial is the last network tried.
                                    if (!MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition).getAdxInterstitial().isEmpty()) {
                                        ADX_With_Alternative_interstitial(activity, interstitialAdsListener);
                                    } else {
                                        if (customProgressDialog != null && customProgressDialog.isShowing()) {
                                            customProgressDialog.dismiss();
                                        }
                                        interstitialAdsCloselistner.onAdsClose();
                                    }
                                }


                                @Override
                                public void onAdImpression() {
                                    super.onAdImpression();
                                }

                                @Override
                                public void onAdShowedFullScreenContent() {
                                    super.onAdShowedFullScreenContent();
                                    AdsKeyConstant.mInterstitialAd = null;
                                }
                            });
                            AdsKeyConstant.mInterstitialAd.show(activity);


                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            // Same ADX rule as the show-failure path above: a non-empty id
                            // continues the chain, and an empty one closes it.
                            if (!MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition).getAdxInterstitial().isEmpty()) {
                                ADX_With_Alternative_interstitial(activity, interstitialAdsListener);
                            } else {

                                if (customProgressDialog != null && customProgressDialog.isShowing()) {
                                    customProgressDialog.dismiss();
                                }
                                interstitialAdsCloselistner.onAdsClose();
                            }
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
            if (customProgressDialog != null && customProgressDialog.isShowing()) {
                customProgressDialog.dismiss();
            }
            interstitialAdsCloselistner.onAdsClose();
        }

    }

    /**
     * Facebook fallback entered from Admob_interstitial. On error it continues to ADX if an ADX id
     * exists, which makes it the middle link of the AdMob, Facebook, ADX chain. Like the other
     * fallbacks, it uses the listener and dialog already stored.
     */
    public static void FB_With_Alternative_interstitial(Activity activity, OnInterstitialAdsClose interstitialAdsListener) {
        try {

            // A fresh Facebook ad is built for each attempt, and nothing is kept between calls.
            final InterstitialAd interstitialAd = new InterstitialAd(activity, MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition).getFbInterstitial());
            interstitialAd.loadAd(
                    interstitialAd.buildLoadAdConfig()
                            .withAdListener(new InterstitialAdListener() {
                                @Override
                                public void onAdLoaded(Ad ad) {
                                    if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                                        if (customProgressDialog != null && customProgressDialog.isShowing()) {
                                            customProgressDialog.dismiss();
                                        }
                                        interstitialAd.show();
                                    }
                                }

                                @Override
                                public void onInterstitialDisplayed(Ad ad) {

                                }

                                @Override
                                public void onInterstitialDismissed(Ad ad) {
                                    // Only a dismissed ad adds to TOTAL_FB_AD_DISPLAY; errors
                                    // leave the count as it was.
                                    AdsKeyConstant.TOTAL_FB_AD_DISPLAY++;
                                    AdsKeyConstant.isTimeToShowFullScreen = false;
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            AdsKeyConstant.isTimeToShowFullScreen = true;
                                        }
                                    }, MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition).getDelaySecTime());
                                    if (customProgressDialog != null && customProgressDialog.isShowing()) {
                                        customProgressDialog.dismiss();
                                    }
                                    interstitialAdsCloselistner.onAdsClose();

                                }

                                @Override
                                public void onError(Ad ad, AdError adError) {
                                    // Falls to ADX, the last network in this chain.
                                    if (!MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition).getAdxInterstitial().isEmpty()) {
                                        ADX_With_Alternative_interstitial(activity, interstitialAdsListener);
                                    } else {
                                        if (customProgressDialog != null && customProgressDialog.isShowing()) {
                                            customProgressDialog.dismiss();
                                        }
                                        interstitialAdsCloselistner.onAdsClose();
                                    }
                                }

                                @Override
                                public void onAdClicked(Ad ad) {

                                }

                                @Override
                                public void onLoggingImpression(Ad ad) {

                                }
                            })
                            .build());

        } catch (Exception e) {
            e.printStackTrace();
            if (customProgressDialog != null && customProgressDialog.isShowing()) {
                customProgressDialog.dismiss();
            }
            interstitialAdsCloselistner.onAdsClose();
        }

    }

    /**
     * Entry for auto mode on odd minutes: loads Facebook, and on error goes directly to ADX when
     * an ADX id is set. It mirrors Admob_With_Even_interstitial with the two networks swapped.
     */
    public static void FB_With_Odd_interstitial(Activity activity, OnInterstitialAdsClose interstitialAdsListener) {
        try {
            interstitialAdsCloselistner = interstitialAdsListener;
            final InterstitialAd interstitialAd = new InterstitialAd(activity, MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition).getFbInterstitial());

            // The dialog is opened after the ad object exists and before the load starts.
            customProgressDialog = new CustomProgressDialog(activity, "Loading Ad...");
            customProgressDialog.setCancelable(false);
            customProgressDialog.show();
            interstitialAd.loadAd(
                    interstitialAd.buildLoadAdConfig()
                            .withAdListener(new InterstitialAdListener() {
                                @Override
                                public void onAdLoaded(Ad ad) {
                                    if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                                        if (customProgressDialog != null && customProgressDialog.isShowing()) {
                                            customProgressDialog.dismiss();
                                        }
                                        interstitialAd.show();
                                    }
                                }

                                @Override
                                public void onInterstitialDisplayed(Ad ad) {

                                }

                                @Override
                                public void onInterstitialDismissed(Ad ad) {
                                    // Counts toward getFbAdsLimit, the limit that showMyAds checks
                                    // before choosing this method.
                                    AdsKeyConstant.TOTAL_FB_AD_DISPLAY++;
                                    AdsKeyConstant.isTimeToShowFullScreen = false;
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            AdsKeyConstant.isTimeToShowFullScreen = true;
                                        }
                                    }, MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition).getDelaySecTime());
                                    if (customProgressDialog != null && customProgressDialog.isShowing()) {
                                        customProgressDialog.dismiss();
                                    }
                                    interstitialAdsCloselistner.onAdsClose();

                                }

                                @Override
                                public void onError(Ad ad, AdError adError) {
                                    // Unlike FB_interstitial, there is no AdMob step here; ADX is
                                    // the only fallback.
                                    if (!MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition).getAdxInterstitial().isEmpty()) {
                                        ADX_With_Alternative_interstitial(activity, interstitialAdsListener);
                                    } else {
                                        if (customProgressDialog != null && customProgressDialog.isShowing()) {
                                            customProgressDialog.dismiss();
                                        }
                                        interstitialAdsCloselistner.onAdsClose();
                                    }
                                }

                                @Override
                                public void onAdClicked(Ad ad) {

                                }

                                @Override
                                public void onLoggingImpression(Ad ad) {

                                }
                            })
                            .build());

        } catch (Exception e) {
            e.printStackTrace();
            if (customProgressDialog != null && customProgressDialog.isShowing()) {
                customProgressDialog.dismiss();
            }

            interstitialAdsCloselistner.onAdsClose();
        }

    }

    /**
     * Activity stored by loadShowFullScreenAds for isNetworkAvailable; it holds the last activity
     * passed in until the next call replaces it.
     */
    private static Activity activity;

    /**
     * Reads the static activity, so its result depends on loadShowFullScreenAds having stored one
     * first.
     */
    public static boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = ((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE));
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // A null active network counts as offline; otherwise the network must also report that it
        // is connected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }


    /**
     * Main entry for callers: decides whether this request may show an ad and, when it declines,
     * calls onAdsClose right away so the caller can continue.
     */
    public static void loadShowFullScreenAds(Activity activity, OnInterstitialAdsClose interstitialAdsCloselistner) {
        // Stored first so that isNetworkAvailable, called in the condition below, has an activity
        // to query.
        OldInterstitial.activity = activity;
        try {
            // Counts every call, including calls made while ads are off or offline. For example,
            // with getDelayClickTime 3 an ad is attempted on calls 3, 6, 9 and so on; a count that
            // passed it while ads were off or offline tries an ad at the next call that can.
            AdsKeyConstant.interstitial_delay_click_time++;
            // matches tests the whole string as a regex, so only the exact value "on" enables ads;
            // any other flag, or no connection, closes at once.
            if (MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition).getAdsShowFlag().matches("on") && isNetworkAvailable()) {

                // When the delay type is "click" but the count is still short, control falls to
                // the else branch, whose "sec" test fails, so the request closes without an ad.
                if (MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition).getDelayType().matches("click") && AdsKeyConstant.interstitial_delay_click_time >= MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition).getDelayClickTime()) {
                    // Reset before the ad starts, so the next ad needs a full new count of calls
                    // whether or not this one loads.
                    AdsKeyConstant.interstitial_delay_click_time = 0;
                    showMyAds(OldInterstitial.activity, interstitialAdsCloselistner);
                } else {
                    // Time mode ignores the click counter and shows an ad only while
                    // isTimeToShowFullScreen is true, which is never during the delay after a
                    // dismissal.
                    if (MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition).getDelayType().matches("sec") && AdsKeyConstant.isTimeToShowFullScreen) {
                        showMyAds(OldInterstitial.activity, interstitialAdsCloselistner);
                    } else {
                        // The listener is stored even though no ad runs, so the static field
                        // always points at the latest caller of this branch.
                        OldInterstitial.interstitialAdsCloselistner = interstitialAdsCloselistner;
                        interstitialAdsCloselistner.onAdsClose();
                    }
                }
            } else {
                // Ads are off or the device is offline, so the caller continues without an ad.
                OldInterstitial.interstitialAdsCloselistner = interstitialAdsCloselistner;
                interstitialAdsCloselistner.onAdsClose();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Exceptions from the config lookups end here, and the caller still gets its callback.
            OldInterstitial.interstitialAdsCloselistner = interstitialAdsCloselistner;
            interstitialAdsCloselistner.onAdsClose();
        }
    }

    /**
     * Picks the network for one full-screen ad. When getAdsPrioType is "auto", the choice
     * alternates by minute; otherwise getAdsPriority selects am, fb or adx. A network stays
     * eligible while its display counter is below its limit. For example, limit 3 with a count
     * of 3 skips it. If getAdsPriority matches none of the three values, nothing loads and
     * onAdsClose is not called.
     */
    public static void showMyAds(Activity activity, OnInterstitialAdsClose interstitialAdsCloselistner) {
        // Each branch either starts one entry method, starts ADX, or closes, so at most one load
        // begins per call.
        try {
            // In auto mode getAdsPriority is never read; the minute alone decides which network
            // comes first.
            if (MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition).getAdsPrioType().matches("auto")) {
                Calendar calendar = Calendar.getInstance();

                // In auto mode, even minutes prefer AdMob and odd minutes prefer Facebook
                if (calendar.get(Calendar.MINUTE) % 2 == 0) {
                    // Even minute: AdMob if it is under its limit, else ADX if that is under its
                    // limit, else close. For example, AdMob limit 5 with 5 shown and ADX limit 3
                    // with 1 shown leads to ADX.
                    if (MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition).getAmAdsLimit() > AdsKeyConstant.TOTAL_AM_AD_DISPLAY) {
                        Admob_With_Even_interstitial(activity, interstitialAdsCloselistner);
                    } else if (MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition).getAdxAdsLimit() > AdsKeyConstant.TOTAL_ADX_AD_DISPLAY) {
                        // ADX_With_Alternative_interstitial neither stores the listener nor opens
                        // a dialog, so both are set up here before it is called.
                        OldInterstitial.interstitialAdsCloselistner = interstitialAdsCloselistner;
                        customProgressDialog = new CustomProgressDialog(activity, "Showing Ads...");
                        customProgressDialog.setCancelable(false);
                        customProgressDialog.show();
                        ADX_With_Alternative_interstitial(activity, interstitialAdsCloselistner);
                    } else {
                        // Both limits are spent, so this request shows no ad.
                        OldInterstitial.interstitialAdsCloselistner = interstitialAdsCloselistner;
                        interstitialAdsCloselistner.onAdsClose();
                    }
                } else {
                    // Odd minute: Facebook first, then ADX, then close, using the same limit test.
                    if (MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition).getFbAdsLimit() > AdsKeyConstant.TOTAL_FB_AD_DISPLAY) {
                        FB_With_Odd_interstitial(activity, interstitialAdsCloselistner);
                    } else if (MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition).getAdxAdsLimit() > AdsKeyConstant.TOTAL_ADX_AD_DISPLAY) {
                        // Same setup as the even-minute ADX branch, for the same reason.
                        OldInterstitial.interstitialAdsCloselistner = interstitialAdsCloselistner;
                        customProgressDialog = new CustomProgressDialog(activity, "Showing Ads...");
                        customProgressDialog.setCancelable(false);
                        customProgressDialog.show();
                        ADX_With_Alternative_interstitial(activity, interstitialAdsCloselistner);
                    } else {
                        OldInterstitial.interstitialAdsCloselistner = interstitialAdsCloselistner;
                        interstitialAdsCloselistner.onAdsClose();
                    }
                }
            } else if (MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition).getAdsPriority().matches("am")) {
                // "am" priority: the AdMob entry with its Facebook and ADX fallbacks, or ADX alone
                // once AdMob's limit is reached.
                if (MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition).getAmAdsLimit() > AdsKeyConstant.TOTAL_AM_AD_DISPLAY) {
                    Admob_interstitial(activity, interstitialAdsCloselistner);
                } else if (MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition).getAdxAdsLimit() > AdsKeyConstant.TOTAL_ADX_AD_DISPLAY) {
                    OldInterstitial.interstitialAdsCloselistner = interstitialAdsCloselistner;
                    customProgressDialog = new CustomProgressDialog(activity, "Showing Ads...");
                    customProgressDialog.setCancelable(false);
                    customProgressDialog.show();
                    ADX_With_Alternative_interstitial(activity, interstitialAdsCloselistner);
                } else {
                    OldInterstitial.interstitialAdsCloselistner = interstitialAdsCloselistner;
                    interstitialAdsCloselistner.onAdsClose();
                }
            } else if (MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition).getAdsPriority().matches("fb")) {
                // "fb" priority: the Facebook entry with its AdMob and ADX fallbacks, or ADX alone
                // once Facebook's limit is reached.
                if (MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition).getFbAdsLimit() > AdsKeyConstant.TOTAL_FB_AD_DISPLAY) {
                    FB_interstitial(activity, interstitialAdsCloselistner);
                } else if (MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition).getAdxAdsLimit() > AdsKeyConstant.TOTAL_ADX_AD_DISPLAY) {
                    OldInterstitial.interstitialAdsCloselistner = interstitialAdsCloselistner;
                    customProgressDialog = new CustomProgressDialog(activity, "Showing Ads...");
                    customProgressDialog.setCancelable(false);
                    customProgressDialog.show();
                    ADX_With_Alternative_interstitial(activity, interstitialAdsCloselistner);
                } else {
                    OldInterstitial.interstitialAdsCloselistner = interstitialAdsCloselistner;
                    interstitialAdsCloselistner.onAdsClose();
                }
            } else if (MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition).getAdsPriority().matches("adx")) {
                // "adx" priority has no second network at this level; ADX_interstitial adds its
                // own Facebook fallback on failure.
                if (MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition).getAdxAdsLimit() > AdsKeyConstant.TOTAL_ADX_AD_DISPLAY) {
                    ADX_interstitial(activity, interstitialAdsCloselistner);
                } else {
                    // The ADX limit is spent, so the caller continues without an ad.
                    OldInterstitial.interstitialAdsCloselistner = interstitialAdsCloselistner;
                    interstitialAdsCloselistner.onAdsClose();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            OldInterstitial.interstitialAdsCloselistner = interstitialAdsCloselistner;
            interstitialAdsCloselistner.onAdsClose();
        }

    }
}
