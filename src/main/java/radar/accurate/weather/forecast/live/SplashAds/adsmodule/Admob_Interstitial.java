/*
 * Decides whether a navigation to another activity should first show a full-screen interstitial
 * ad, and if so runs one through the Google Mobile Ads SDK (AdMob and ADX unit ids) or the
 * Facebook ads SDK, then starts the target intent once the ad closes or every attempt has failed.
 * Show_With_Intent is the entry point: it applies the on/off flag, a connectivity check and a
 * click-count or time gate, then showMyAds picks the first network from the config entry at
 * AdsKeyConstant.adsIdPosition and per-network display limits. Each loader falls back to another
 * network's loader when its ad fails to load or to show, and each chain ends in a loader that only
 * navigates on failure. Display counters, the click counter and the isTimeToShowFullScreen gate
 * are static members of AdsKeyConstant, while the progress dialog field is shared by the loaders
 * of one chain, so a later fallback can close a dialog an earlier step opened.
 */
package radar.accurate.weather.forecast.live.SplashAds.adsmodule;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.Calendar;

import radar.accurate.weather.forecast.live.SplashAds.retrofit.MyAppConstant;
import radar.accurate.weather.forecast.live.SplashAds.retrofit.model.AdsData;

/**
 * The throttling state (display counters, click counter, isTimeToShowFullScreen) is read and
 * written as static members of AdsKeyConstant, so every instance and any other code using those
 * members sees the same values; only the loaded Google ad and the progress dialog belong to one
 * instance.
 */
public class Admob_Interstitial {

    /**
     * Set by the constructor and used for loading, showing, system services and navigation.
     */
    Activity activity;

    /**
     * Holds the Google ad between its load callback and the show call; each onAdLoaded overwrites
     * it, onAdShowedFullScreenContent clears it, and ADX_With_Alternative_interstitial also clears
     * it on failure.
     */
    private com.google.android.gms.ads.interstitial.InterstitialAd mInterstitialAd;
    /**
     * Shared by every loader in a fallback chain: the first loader, or showMyAds, creates and
     * shows it, while the Alternative and forADX loaders never create one and only dismiss
     * whatever this field holds. Each dismissal checks for null and isShowing because on some
     * paths no dialog was created, for example if the public ADX_With_Alternative_interstitial is
     * called directly.
     */
    public CustomProgressDialog customProgressDialog;


    /**
     * Starting loader for the adx priority: opens the dialog, loads the ADX unit, and on a load or
     * show failure falls back to Facebook through FB_With_Alternative_interstitial_forADX when a
     * Facebook id is configured, otherwise navigates. Because the forADX variant navigates on
     * error, a Facebook failure ends the chain rather than trying ADX a second time.
     */
    private void ADX_interstitial(Intent intent, boolean finish_tag) {
        try {
            AdRequest adRequest = new AdRequest.Builder().build();
            // Non-cancelable, so the user cannot back out during the load; the dialog stays up
            // through the load and the ad until a callback or the catch block dismisses it.
            customProgressDialog = new CustomProgressDialog(activity, "Showing Ads...");
            customProgressDialog.setCancelable(false);
            customProgressDialog.show();

            // InterstitialAd.load returns at once and reports later through the callback, so the
            // surrounding try only catches failures while reading the config or starting the load,
            // not anything thrown inside the callbacks. The unit id comes from the config entry at
            // AdsKeyConstant.adsIdPosition.
            com.google.android.gms.ads.interstitial.InterstitialAd.load(activity, MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition).getAdxInterstitial(), adRequest, new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                    // The mInterstitialAd reference will be null until
                    // an ad is loaded.
                    mInterstitialAd = interstitialAd;
                    // The content callback is attached before show is called, so dismissal and
                    // show failures reach the handlers below.
                    mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            super.onAdDismissedFullScreenContent();
                            // Counts ADX ads the user has closed; showMyAds compares it with
                            // getAdxAdsLimit, so with a limit of 2, after two closes showMyAds
                            // stops picking ADX while the counter stays at 2.
                            AdsKeyConstant.TOTAL_ADX_AD_DISPLAY = AdsKeyConstant.TOTAL_ADX_AD_DISPLAY + 1;
                            // Closes the gate used by the sec delay type in Show_With_Intent;
                            // until the Runnable below runs, navigations there skip ads and start
                            // the intent at once.
                            AdsKeyConstant.isTimeToShowFullScreen = false;
                            // new Handler() binds to the looper of the thread running this
                            // callback. The configured value is passed to postDelayed, which
                            // Handler counts in milliseconds, so a value of 30000 reopens the gate
                            // 30 seconds after the close.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // Each close posts its own Runnable; when several ads close in
                                    // a row, the first Runnable to fire reopens the gate.
                                    AdsKeyConstant.isTimeToShowFullScreen = true;
                                }
                            }, MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition).getDelaySecTime());
                            // Called when fullscreen content is dismissed.
                            if (customProgressDialog != null && customProgressDialog.isShowing()) {
                                customProgressDialog.dismiss();
                            }
                            // With finish_tag the navigation is handed to
                            // AdsActivityLauncher.start instead of calling finish here, unlike the
                            // direct paths of this class, which start the intent and finish the
                            // activity themselves.
                            if (finish_tag) {
                                AdsActivityLauncher.start(activity, intent);
                            } else {
                                activity.startActivity(intent);
                            }
                        }


                        @Override
                        public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                            super.onAdFailedToShowFullScreenContent(adError);
                            // A show failure gets the same fallback as a load failure; an empty
                            // Facebook id means that network is not configured, so the user is
                            // sent on with no ad.
                            if (!MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition).getFbInterstitial().isEmpty()) {
                                //Show Ad
                                FB_With_Alternative_interstitial_forADX(intent, finish_tag);
                            } else {
                                if (customProgressDialog != null && customProgressDialog.isShowing()) {
                                    customProgressDialog.dismiss();
                                }
                                if (finish_tag) {
                                    AdsActivityLauncher.start(activity, intent);
                                } else {
                                    activity.startActivity(intent);
                                }
                            }
                        }


                        @Override
                        public void onAdShowedFullScreenContent() {
                            super.onAdShowedFullScreenContent();
                            // Ad Display successfully.
                            // Make the mInterstitialAd null, so no interstitial gets shown again.
                            mInterstitialAd = null;
                        }

                        @Override
                        public void onAdImpression() {
                            super.onAdImpression();
                        }
                    });
                    // The dialog is not dismissed before this call, unlike in the Facebook
                    // loaders, so it stays under the ad and is closed only in the dismissal or
                    // failure handlers.
                    mInterstitialAd.show(activity);
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    // Load failure: prefers the Facebook unit when its id is non-empty; with no
                    // Facebook id the dialog is dismissed and the user goes on without an ad.
                    if (!MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition).getFbInterstitial().isEmpty()) {
                        //Show Ad
                        FB_With_Alternative_interstitial_forADX(intent, finish_tag);
                    } else {
                        if (customProgressDialog != null && customProgressDialog.isShowing()) {
                            customProgressDialog.dismiss();
                        }
                        if (finish_tag) {
                            AdsActivityLauncher.start(activity, intent);
                        } else {
                            activity.startActivity(intent);
                        }
                    }

                }
            });
        } catch (Exception e) {
            // Reached only for exceptions raised before the SDK takes over the load. Here
            // finish_tag is applied by starting the intent and finishing this activity directly
            // rather than through AdsActivityLauncher.
            e.printStackTrace();
            if (customProgressDialog != null && customProgressDialog.isShowing()) {
                customProgressDialog.dismiss();
            }
            if (finish_tag) {
                activity.startActivity(intent);
                activity.finish();
            } else {
                activity.startActivity(intent);
            }
        }

    }

    /**
     * Fallback AdMob loader, called only from FB_interstitial's error handler in the fb-priority
     * chain. It opens no dialog and relies on the one FB_interstitial already showed; on failure
     * it moves to ADX_With_Alternative_interstitial when an ADX id is configured, otherwise
     * navigates.
     */
    private void Admob_With_Alternative_interstitial(Intent intent, boolean finish_tag) {
        try {
            AdRequest adRequest = new AdRequest.Builder().build();

            // Same AdMob id as Admob_interstitial and Admob_With_Even_interstitial; only the
            // fallback target and the dialog handling differ between them.
            com.google.android.gms.ads.interstitial.InterstitialAd.load(activity, MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition).getAmInterstitial(), adRequest, new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                    // The mInterstitialAd reference will be null until
                    // an ad is loaded.
                    mInterstitialAd = interstitialAd;
                    mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            super.onAdDismissedFullScreenContent();
                            // TOTAL_AM_AD_DISPLAY is shared with the other two AdMob loaders, so
                            // an AdMob ad closed in any chain counts toward getAmAdsLimit.
                            AdsKeyConstant.TOTAL_AM_AD_DISPLAY = AdsKeyConstant.TOTAL_AM_AD_DISPLAY + 1;
                            AdsKeyConstant.isTimeToShowFullScreen = false;
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    AdsKeyConstant.isTimeToShowFullScreen = true;
                                }
                            }, MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition).getDelaySecTime());
                            // Called when fullscreen content is dismissed.
                            if (customProgressDialog != null && customProgressDialog.isShowing()) {
                                customProgressDialog.dismiss();
                            }
                            if (finish_tag) {
                                AdsActivityLauncher.start(activity, intent);
                            } else {
                                activity.startActivity(intent);
                            }
                        }


                        @Override
                        public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                            super.onAdFailedToShowFullScreenContent(adError);
                            // ADX is the last network tried in this chain; Facebook is not tried
                            // again because it already failed to get here.
                            if (!MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition).getAdxInterstitial().isEmpty()) {
                                //Show Ad
                                ADX_With_Alternative_interstitial(intent, finish_tag);
                            } else {
                                if (customProgressDialog != null && customProgressDialog.isShowing()) {
                                    customProgressDialog.dismiss();
                                }
                                if (finish_tag) {
                                    AdsActivityLauncher.start(activity, intent);
                                } else {
                                    activity.startActivity(intent);
                                }
                            }
                        }


                        @Override
                        public void onAdShowedFullScreenContent() {
                            super.onAdShowedFullScreenContent();
                            // Ad Display successfully.

                            // Make the mInterstitialAd null, so no interstitial gets shown again.
                            mInterstitialAd = null;
                        }

                        @Override
                        public void onAdImpression() {
                            super.onAdImpression();
                        }
                    });
                    // As in the other AdMob loaders, the dialog opened earlier in the chain stays
                    // visible until a callback closes it.
                    mInterstitialAd.show(activity);
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    // Handle the error
                    if (!MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition).getAdxInterstitial().isEmpty()) {
                        //Show Ad
                        ADX_With_Alternative_interstitial(intent, finish_tag);
                    } else {
                        // No ADX id leaves nothing to try, so the dialog opened by FB_interstitial
                        // is closed here before navigating.
                        if (customProgressDialog != null && customProgressDialog.isShowing()) {
                            customProgressDialog.dismiss();
                        }
                        if (finish_tag) {
                            AdsActivityLauncher.start(activity, intent);
                        } else {
                            activity.startActivity(intent);
                        }
                    }
                }
            });
        } catch (Exception e) {
            // Only synchronous failures land here; once the load has started, outcomes arrive
            // through the callbacks above.
            e.printStackTrace();
            if (customProgressDialog != null && customProgressDialog.isShowing()) {
                customProgressDialog.dismiss();
            }
            if (finish_tag) {
                activity.startActivity(intent);
                activity.finish();
            } else {
                activity.startActivity(intent);
            }
        }

    }

    /**
     * Starting loader for the even-minute branch of auto mode: opens its own dialog, loads AdMob,
     * and on a load or show failure goes straight to ADX_With_Alternative_interstitial, skipping
     * Facebook, which auto mode tries only on odd minutes.
     */
    private void Admob_With_Even_interstitial(Intent intent, boolean finish_tag) {
        try {
            AdRequest adRequest = new AdRequest.Builder().build();
            // Created before the load starts, so later callbacks, including those of
            // ADX_With_Alternative_interstitial, have a dialog to dismiss.
            customProgressDialog = new CustomProgressDialog(activity, "Showing Ad...");
            customProgressDialog.setCancelable(false);
            customProgressDialog.show();

            com.google.android.gms.ads.interstitial.InterstitialAd.load(activity, MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition).getAmInterstitial(), adRequest, new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                    // The mInterstitialAd reference will be null until
                    // an ad is loaded.
                    mInterstitialAd = interstitialAd;
                    mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            super.onAdDismissedFullScreenContent();
                            // A close here counts against the same AdMob limit that chose this
                            // branch in showMyAds; once the limit is reached, even minutes move on
                            // to ADX.
                            AdsKeyConstant.TOTAL_AM_AD_DISPLAY = AdsKeyConstant.TOTAL_AM_AD_DISPLAY + 1;
                            AdsKeyConstant.isTimeToShowFullScreen = false;
                            // Starts the time gate for the sec delay type, using the same delay
                            // value as every other loader.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    AdsKeyConstant.isTimeToShowFullScreen = true;
                                }
                            }, MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition).getDelaySecTime());
                            // Called when fullscreen content is dismissed.
                            if (customProgressDialog != null && customProgressDialog.isShowing()) {
                                customProgressDialog.dismiss();
                            }
                            if (finish_tag) {
                                AdsActivityLauncher.start(activity, intent);
                            } else {
                                activity.startActivity(intent);
                            }
                        }


                        @Override
                        public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                            super.onAdFailedToShowFullScreenContent(adError);
                            // ADX is the only fallback in this chain, and it is taken only when
                            // its id is non-empty; its own limit is not checked here.
                            if (!MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition).getAdxInterstitial().isEmpty()) {
                                //Show Ad
                                ADX_With_Alternative_interstitial(intent, finish_tag);
                            } else {
                                if (customProgressDialog != null && customProgressDialog.isShowing()) {
                                    customProgressDialog.dismiss();
                                }
                                if (finish_tag) {
                                    AdsActivityLauncher.start(activity, intent);
                                } else {
                                    activity.startActivity(intent);
                                }
                            }
                        }


                        @Override
                        public void onAdShowedFullScreenContent() {
                            super.onAdShowedFullScreenContent();
                            // Ad Display successfully.

                            // Make the mInterstitialAd null, so no interstitial gets shown again.
                            mInterstitialAd = null;
                        }

                        @Override
                        public void onAdImpression() {
                            super.onAdImpression();
                        }
                    });
                    // The show call runs inside the load callback, so the ad appears as soon as it
                    // loads, with no other user step.
                    mInterstitialAd.show(activity);
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    // Handle the error
                    if (!MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition).getAdxInterstitial().isEmpty()) {
                        //Show Ad
                        ADX_With_Alternative_interstitial(intent, finish_tag);
                    } else {
                        // No ADX id: the dialog opened at the start of this method is closed and
                        // the user is sent on.
                        if (customProgressDialog != null && customProgressDialog.isShowing()) {
                            customProgressDialog.dismiss();
                        }
                        if (finish_tag) {
                            AdsActivityLauncher.start(activity, intent);
                        } else {
                            activity.startActivity(intent);
                        }
                    }
                }
            });
        } catch (Exception e) {
            // A synchronous failure leaves the dialog created above showing, so it is dismissed
            // before navigating.
            e.printStackTrace();
            if (customProgressDialog != null && customProgressDialog.isShowing()) {
                customProgressDialog.dismiss();
            }
            if (finish_tag) {
                activity.startActivity(intent);
                activity.finish();
            } else {
                activity.startActivity(intent);
            }
        }

    }

    /**
     * Starting loader for the am priority: AdMob first, then Facebook through
     * FB_With_Alternative_interstitial, then ADX through that method's fallback. Example: the
     * AdMob load fails with a non-empty Facebook id, Facebook then errors with a non-empty ADX id,
     * so the ADX ad is the one shown and its close raises TOTAL_ADX_AD_DISPLAY, not the AdMob
     * counter.
     */
    private void Admob_interstitial(Intent intent, boolean finish_tag) {
        try {
            AdRequest adRequest = new AdRequest.Builder().build();
            // Shown before the load so it covers the whole chain; each later loader in this chain
            // only dismisses it.
            customProgressDialog = new CustomProgressDialog(activity, "Showing Ad...");
            customProgressDialog.setCancelable(false);
            customProgressDialog.show();

            com.google.android.gms.ads.interstitial.InterstitialAd.load(activity, MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition).getAmInterstitial(), adRequest, new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                    // The mInterstitialAd reference will be null until
                    // an ad is loaded.
                    mInterstitialAd = interstitialAd;
                    mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            super.onAdDismissedFullScreenContent();
                            // Only a close raises the count; if this AdMob ad fails and a fallback
                            // network shows one, the fallback's counter rises instead.
                            AdsKeyConstant.TOTAL_AM_AD_DISPLAY = AdsKeyConstant.TOTAL_AM_AD_DISPLAY + 1;
                            AdsKeyConstant.isTimeToShowFullScreen = false;
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // The same gate and delay are used for every network, so an
                                    // AdMob close and a Facebook close hold back the next ad for
                                    // equal time.
                                    AdsKeyConstant.isTimeToShowFullScreen = true;
                                }
                            }, MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition).getDelaySecTime());
                            // Called when fullscreen content is dismissed.
                            if (customProgressDialog != null && customProgressDialog.isShowing()) {
                                customProgressDialog.dismiss();
                            }
                            if (finish_tag) {
                                AdsActivityLauncher.start(activity, intent);
                            } else {
                                activity.startActivity(intent);
                            }
                        }


                        @Override
                        public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                            super.onAdFailedToShowFullScreenContent(adError);
                            // Show failure moves to Facebook, mirroring the load-failure branch
                            // below; an empty Facebook id ends the chain.
                            if (!MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition).getFbInterstitial().isEmpty()) {
                                //Show Ad
                                FB_With_Alternative_interstitial(intent, finish_tag);
                            } else {
                                if (customProgressDialog != null && customProgressDialog.isShowing()) {
                                    customProgressDialog.dismiss();
                                }
                                if (finish_tag) {
                                    AdsActivityLauncher.start(activity, intent);
                                } else {
                                    activity.startActivity(intent);
                                }
                            }
                        }


                        @Override
                        public void onAdShowedFullScreenContent() {
                            super.onAdShowedFullScreenContent();
                            // Ad Display successfully.

                            // Make the mInterstitialAd null, so no interstitial gets shown again.
                            mInterstitialAd = null;
                        }

                        @Override
                        public void onAdImpression() {
                            super.onAdImpression();
                        }
                    });
                    // The dialog remains under the ad until dismissal, as in the other AdMob
                    // loaders.
                    mInterstitialAd.show(activity);
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    // Handle the error
                    if (!MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition).getFbInterstitial().isEmpty()) {
                        //Show Ad
                        FB_With_Alternative_interstitial(intent, finish_tag);
                    } else {
                        // No Facebook id: ADX is not tried from here, because only
                        // FB_With_Alternative_interstitial leads on to ADX.
                        if (customProgressDialog != null && customProgressDialog.isShowing()) {
                            customProgressDialog.dismiss();
                        }
                        if (finish_tag) {
                            AdsActivityLauncher.start(activity, intent);
                        } else {
                            activity.startActivity(intent);
                        }
                    }
                }
            });
        } catch (Exception e) {
            // A synchronous failure skips all fallbacks and navigates directly.
            e.printStackTrace();
            if (customProgressDialog != null && customProgressDialog.isShowing()) {
                customProgressDialog.dismiss();
            }
            if (finish_tag) {
                activity.startActivity(intent);
                activity.finish();
            } else {
                activity.startActivity(intent);
            }
        }

    }

    /**
     * Last loader of every chain that reaches ADX: whether the ad closes, fails to load or fails
     * to show, it ends by dismissing the shared dialog and navigating, with no further fallback.
     * It opens no dialog of its own, so showMyAds creates one before calling it directly; apart
     * from Show_With_Intent it is the only public method.
     */
    public void ADX_With_Alternative_interstitial(Intent intent, boolean finish_tag) {
        try {
            AdRequest adRequest = new AdRequest.Builder().build();

            // The ADX id is used without checking it here; callers inside this class check that it
            // is non-empty before calling this method.
            com.google.android.gms.ads.interstitial.InterstitialAd.load(activity, MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition).getAdxInterstitial(), adRequest, new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                    // The mInterstitialAd reference will be null until
                    // an ad is loaded.
                    mInterstitialAd = interstitialAd;
                    mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            super.onAdDismissedFullScreenContent();
                            // TOTAL_ADX_AD_DISPLAY rises whether ADX was the first choice or a
                            // fallback, so fallback ADX ads also use up getAdxAdsLimit.
                            AdsKeyConstant.TOTAL_ADX_AD_DISPLAY = AdsKeyConstant.TOTAL_ADX_AD_DISPLAY + 1;
                            AdsKeyConstant.isTimeToShowFullScreen = false;
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // Reopens the gate after the configured delay, as in every
                                    // other dismissal handler.
                                    AdsKeyConstant.isTimeToShowFullScreen = true;
                                }
                            }, MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition).getDelaySecTime());
                            // Called when fullscreen content is dismissed.
                            if (customProgressDialog != null && customProgressDialog.isShowing()) {
                                customProgressDialog.dismiss();
                            }
                            if (finish_tag) {
                                AdsActivityLauncher.start(activity, intent);
                            } else {
                                activity.startActivity(intent);
                            }
                        }


                        @Override
                        public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                            super.onAdFailedToShowFullScreenContent(adError);
                            // The failed ad is dropped; nothing else is tried, and the user goes
                            // straight to the intent.
                            mInterstitialAd = null;
                            if (customProgressDialog != null && customProgressDialog.isShowing()) {
                                customProgressDialog.dismiss();
                            }
                            if (finish_tag) {
                                AdsActivityLauncher.start(activity, intent);
                            } else {
                                activity.startActivity(intent);
                            }
                        }


                        @Override
                        public void onAdShowedFullScreenContent() {
                            super.onAdShowedFullScreenContent();
                            // Ad Display successfully.

                            // Make the mInterstitialAd null, so no interstitial gets shown again.
                            mInterstitialAd = null;
                        }

                        @Override
                        public void onAdImpression() {
                            super.onAdImpression();
                        }
                    });
                    // Shown straight from the load callback; the shared dialog stays up until one
                    // of the handlers above closes it.
                    mInterstitialAd.show(activity);
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    // Handle the error
                    mInterstitialAd = null;
                    // loadAdError is not inspected; any load failure ends the chain with
                    // navigation.
                    if (customProgressDialog != null && customProgressDialog.isShowing()) {
                        customProgressDialog.dismiss();
                    }
                    if (finish_tag) {
                        AdsActivityLauncher.start(activity, intent);
                    } else {
                        activity.startActivity(intent);
                    }
                }
            });
        } catch (Exception e) {
            // Same navigation rule as the other catch blocks; here no stack trace is printed.
            if (customProgressDialog != null && customProgressDialog.isShowing()) {
                customProgressDialog.dismiss();
            }
            if (finish_tag) {
                activity.startActivity(intent);
                activity.finish();
            } else {
                activity.startActivity(intent);
            }
        }


    }

    /**
     * Builds a helper bound to one activity; no ad is requested here, and each Show_With_Intent
     * call starts its own load, overwriting the ad and dialog fields.
     */
    public Admob_Interstitial(Activity ctx) {
        this.activity = ctx;
    }

    /**
     * Facebook fallback in the am-priority chain, called only after an AdMob failure in
     * Admob_interstitial. It opens no dialog and dismisses the one Admob_interstitial showed; on
     * error it moves to ADX_With_Alternative_interstitial when an ADX id is set, otherwise
     * navigates.
     */
    private void FB_With_Alternative_interstitial(Intent intent, boolean finish_tag) {
        try {
            // A new Facebook ad object for each call, held only in this local variable and the
            // listener, not in a field.
            InterstitialAd fbInterstitialAd = new InterstitialAd(activity, MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition).getFbInterstitial());
            // loadAd is asynchronous; the listener below decides everything that follows, and the
            // try only covers building the object and starting the load.
            fbInterstitialAd.loadAd(
                    fbInterstitialAd
                            .buildLoadAdConfig()
                            .withAdListener(new InterstitialAdListener() {
                                @Override
                                public void onInterstitialDisplayed(Ad ad) {
                                    // Interstitial displayed callback
                                }

                                @Override
                                public void onInterstitialDismissed(Ad ad) {
                                    // TOTAL_FB_AD_DISPLAY is shared by all four Facebook loaders
                                    // and compared with getFbAdsLimit in showMyAds.
                                    AdsKeyConstant.TOTAL_FB_AD_DISPLAY = AdsKeyConstant.TOTAL_FB_AD_DISPLAY + 1;
                                    AdsKeyConstant.isTimeToShowFullScreen = false;
                                    // Same gate logic as the AdMob loaders; the Facebook close
                                    // closes the gate for the configured delay.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            AdsKeyConstant.isTimeToShowFullScreen = true;
                                        }
                                    }, MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition).getDelaySecTime());
                                    // Called when fullscreen content is dismissed.
                                    if (customProgressDialog != null && customProgressDialog.isShowing()) {
                                        customProgressDialog.dismiss();
                                    }
                                    if (finish_tag) {
                                        AdsActivityLauncher.start(activity, intent);
                                    } else {
                                        activity.startActivity(intent);
                                    }
                                }

                                @Override
                                public void onError(Ad ad, AdError adError) {
                                    // onError covers every reported Facebook failure; only a
                                    // non-empty ADX id leads to another attempt.
                                    if (!MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition).getAdxInterstitial().isEmpty()) {
                                        //Show Ad
                                        ADX_With_Alternative_interstitial(intent, finish_tag);
                                    } else {
                                        if (customProgressDialog != null && customProgressDialog.isShowing()) {
                                            customProgressDialog.dismiss();
                                        }
                                        if (finish_tag) {
                                            AdsActivityLauncher.start(activity, intent);
                                        } else {
                                            activity.startActivity(intent);
                                        }
                                    }
                                }

                                @Override
                                public void onAdLoaded(Ad ad) {
                                    // The ad is shown only when the SDK reports it loaded. The
                                    // dialog is dismissed before show here, whereas the AdMob
                                    // loaders leave it under the ad.
                                    if (fbInterstitialAd.isAdLoaded() && fbInterstitialAd != null) {
                                        if (customProgressDialog != null && customProgressDialog.isShowing()) {
                                            customProgressDialog.dismiss();
                                        }
                                        fbInterstitialAd.show();
                                    }
                                }

                                @Override
                                public void onAdClicked(Ad ad) {
                                    // Ad clicked callback
                                }

                                @Override
                                public void onLoggingImpression(Ad ad) {
                                    // Ad impression logged callback
                                }
                            })
                            .build());
        } catch (Exception e) {
            // Exceptions while building the ad or its load config end the chain here with direct
            // navigation.
            e.printStackTrace();
            if (customProgressDialog != null && customProgressDialog.isShowing()) {
                customProgressDialog.dismiss();
            }
            if (finish_tag) {
                activity.startActivity(intent);
                activity.finish();
            } else {
                activity.startActivity(intent);
            }
        }

    }

    /**
     * Facebook fallback for the adx-priority chain, called only from ADX_interstitial. Its onError
     * navigates at once instead of trying ADX again, so the chain is ADX, then Facebook, then
     * navigation.
     */
    private void FB_With_Alternative_interstitial_forADX(Intent intent, boolean finish_tag) {
        try {
            // Uses the same Facebook id as the other Facebook loaders; ADX_interstitial checks it
            // is non-empty before calling.
            InterstitialAd fbInterstitialAd = new InterstitialAd(activity, MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition).getFbInterstitial());
            fbInterstitialAd.loadAd(
                    fbInterstitialAd
                            .buildLoadAdConfig()
                            .withAdListener(new InterstitialAdListener() {
                                @Override
                                public void onInterstitialDisplayed(Ad ad) {
                                    // Interstitial displayed callback
                                }

                                @Override
                                public void onInterstitialDismissed(Ad ad) {
                                    // A Facebook ad shown as an ADX fallback still counts against
                                    // the Facebook limit, not the ADX one.
                                    AdsKeyConstant.TOTAL_FB_AD_DISPLAY = AdsKeyConstant.TOTAL_FB_AD_DISPLAY + 1;
                                    AdsKeyConstant.isTimeToShowFullScreen = false;
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            AdsKeyConstant.isTimeToShowFullScreen = true;
                                        }
                                    }, MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition).getDelaySecTime());
                                    // Called when fullscreen content is dismissed.
                                    if (customProgressDialog != null && customProgressDialog.isShowing()) {
                                        customProgressDialog.dismiss();
                                    }
                                    if (finish_tag) {
                                        AdsActivityLauncher.start(activity, intent);
                                    } else {
                                        activity.startActivity(intent);
                                    }
                                }

                                @Override
                                public void onError(Ad ad, AdError adError) {
                                    // End of the adx chain: the error is not inspected, and the
                                    // user goes on with no ad.
                                    if (customProgressDialog != null && customProgressDialog.isShowing()) {
                                        customProgressDialog.dismiss();
                                    }
                                    if (finish_tag) {
                                        AdsActivityLauncher.start(activity, intent);
                                    } else {
                                        activity.startActivity(intent);
                                    }
                                }

                                @Override
                                public void onAdLoaded(Ad ad) {
                                    // The dialog ADX_interstitial opened is closed just before the
                                    // Facebook ad appears.
                                    if (fbInterstitialAd.isAdLoaded() && fbInterstitialAd != null) {
                                        if (customProgressDialog != null && customProgressDialog.isShowing()) {
                                            customProgressDialog.dismiss();
                                        }
                                        fbInterstitialAd.show();
                                    }
                                }

                                @Override
                                public void onAdClicked(Ad ad) {
                                    // Ad clicked callback
                                }

                                @Override
                                public void onLoggingImpression(Ad ad) {
                                    // Ad impression logged callback
                                }
                            })
                            .build());
        } catch (Exception e) {
            // Synchronous failure: the dialog from ADX_interstitial is closed and the intent
            // starts directly.
            e.printStackTrace();
            if (customProgressDialog != null && customProgressDialog.isShowing()) {
                customProgressDialog.dismiss();
            }
            if (finish_tag) {
                activity.startActivity(intent);
                activity.finish();
            } else {
                activity.startActivity(intent);
            }
        }

    }

    /**
     * Starting loader for the odd-minute branch of auto mode: opens its own dialog, loads
     * Facebook, and on error goes straight to ADX_With_Alternative_interstitial, never to AdMob.
     */
    private void FB_With_Odd_interstitial(Intent intent, boolean finish_tag) {
        try {
            InterstitialAd fbInterstitialAd = new InterstitialAd(activity, MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition).getFbInterstitial());
            // Different text from the AdMob loaders but the same shared field, dismissed by this
            // listener or by the ADX fallback.
            customProgressDialog = new CustomProgressDialog(activity, "Loading Ad...");
            customProgressDialog.setCancelable(false);
            customProgressDialog.show();
            fbInterstitialAd.loadAd(
                    fbInterstitialAd
                            .buildLoadAdConfig()
                            .withAdListener(new InterstitialAdListener() {
                                @Override
                                public void onInterstitialDisplayed(Ad ad) {
                                    // Interstitial displayed callback
                                }

                                @Override
                                public void onInterstitialDismissed(Ad ad) {
                                    // This close counts toward the Facebook limit that made
                                    // showMyAds choose this branch; once it is reached, odd
                                    // minutes go to ADX.
                                    AdsKeyConstant.TOTAL_FB_AD_DISPLAY = AdsKeyConstant.TOTAL_FB_AD_DISPLAY + 1;
                                    AdsKeyConstant.isTimeToShowFullScreen = false;
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            AdsKeyConstant.isTimeToShowFullScreen = true;
                                        }
                                    }, MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition).getDelaySecTime());
                                    // Called when fullscreen content is dismissed.
                                    if (customProgressDialog != null && customProgressDialog.isShowing()) {
                                        customProgressDialog.dismiss();
                                    }
                                    if (finish_tag) {
                                        AdsActivityLauncher.start(activity, intent);
                                    } else {
                                        activity.startActivity(intent);
                                    }
                                }

                                @Override
                                public void onError(Ad ad, AdError adError) {
                                    // ADX is the only fallback from the odd-minute Facebook
                                    // loader; its limit is not rechecked here.
                                    if (!MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition).getAdxInterstitial().isEmpty()) {
                                        //Show Ad
                                        ADX_With_Alternative_interstitial(intent, finish_tag);
                                    } else {
                                        if (customProgressDialog != null && customProgressDialog.isShowing()) {
                                            customProgressDialog.dismiss();
                                        }
                                        if (finish_tag) {
                                            AdsActivityLauncher.start(activity, intent);
                                        } else {
                                            activity.startActivity(intent);
                                        }
                                    }
                                }

                                @Override
                                public void onAdLoaded(Ad ad) {
                                    // The dialog is closed just before the Facebook ad is shown.
                                    if (fbInterstitialAd.isAdLoaded() && fbInterstitialAd != null) {
                                        if (customProgressDialog != null && customProgressDialog.isShowing()) {
                                            customProgressDialog.dismiss();
                                        }
                                        fbInterstitialAd.show();
                                    }
                                }

                                @Override
                                public void onAdClicked(Ad ad) {
                                    // Ad clicked callback
                                }

                                @Override
                                public void onLoggingImpression(Ad ad) {
                                    // Ad impression logged callback
                                }
                            })
                            .build());
        } catch (Exception e) {
            // The dialog created above may already be showing, so it is dismissed before
            // navigating.
            e.printStackTrace();
            if (customProgressDialog != null && customProgressDialog.isShowing()) {
                customProgressDialog.dismiss();
            }
            if (finish_tag) {
                activity.startActivity(intent);
                activity.finish();
            } else {
                activity.startActivity(intent);
            }
        }

    }

    /**
     * Starting loader for the fb priority: Facebook first, then AdMob through
     * Admob_With_Alternative_interstitial when an AdMob id is set, then ADX through that method's
     * fallback.
     */
    private void FB_interstitial(Intent intent, boolean finish_tag) {
        try {
            InterstitialAd fbInterstitialAd = new InterstitialAd(activity, MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition).getFbInterstitial());
            // The dialog opened here is the one Admob_With_Alternative_interstitial and
            // ADX_With_Alternative_interstitial later dismiss.
            customProgressDialog = new CustomProgressDialog(activity, "Loading Ad...");
            customProgressDialog.setCancelable(false);
            customProgressDialog.show();
            fbInterstitialAd.loadAd(
                    fbInterstitialAd
                            .buildLoadAdConfig()
                            .withAdListener(new InterstitialAdListener() {
                                @Override
                                public void onInterstitialDisplayed(Ad ad) {
                                    // Interstitial displayed callback
                                }

                                @Override
                                public void onInterstitialDismissed(Ad ad) {
                                    // Only a Facebook close counts here; a fallback AdMob or ADX
                                    // ad raises its own counter.
                                    AdsKeyConstant.TOTAL_FB_AD_DISPLAY = AdsKeyConstant.TOTAL_FB_AD_DISPLAY + 1;
                                    AdsKeyConstant.isTimeToShowFullScreen = false;
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            AdsKeyConstant.isTimeToShowFullScreen = true;
                                        }
                                    }, MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition).getDelaySecTime());
                                    // Called when fullscreen content is dismissed.
                                    if (customProgressDialog != null && customProgressDialog.isShowing()) {
                                        customProgressDialog.dismiss();
                                    }
                                    if (finish_tag) {
                                        AdsActivityLauncher.start(activity, intent);
                                    } else {
                                        activity.startActivity(intent);
                                    }
                                }

                                @Override
                                public void onError(Ad ad, AdError adError) {
                                    // AdMob is chosen here only by a non-empty id, not by
                                    // getAmAdsLimit; limits are checked once, in showMyAds, and
                                    // only for the first network of a chain.
                                    if (!MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition).getAmInterstitial().isEmpty()) {
                                        //Show Ad
                                        Admob_With_Alternative_interstitial(intent, finish_tag);
                                    } else {
                                        if (customProgressDialog != null && customProgressDialog.isShowing()) {
                                            customProgressDialog.dismiss();
                                        }
                                        if (finish_tag) {
                                            AdsActivityLauncher.start(activity, intent);
                                        } else {
                                            activity.startActivity(intent);
                                        }
                                    }
                                }

                                @Override
                                public void onAdLoaded(Ad ad) {
                                    // Closing the dialog before show means it does not cover the
                                    // Facebook ad.
                                    if (fbInterstitialAd.isAdLoaded() && fbInterstitialAd != null) {
                                        if (customProgressDialog != null && customProgressDialog.isShowing()) {
                                            customProgressDialog.dismiss();
                                        }
                                        fbInterstitialAd.show();
                                    }
                                }

                                @Override
                                public void onAdClicked(Ad ad) {
                                    // Ad clicked callback
                                }

                                @Override
                                public void onLoggingImpression(Ad ad) {
                                    // Ad impression logged callback
                                }
                            })
                            .build());
        } catch (Exception e) {
            // Synchronous failure ends the fb chain without trying AdMob or ADX.
            e.printStackTrace();
            if (customProgressDialog != null && customProgressDialog.isShowing()) {
                customProgressDialog.dismiss();
            }
            if (finish_tag) {
                activity.startActivity(intent);
                activity.finish();
            } else {
                activity.startActivity(intent);
            }
        }

    }

    /**
     * Reads the active network through this instance's activity. A null NetworkInfo means there is no
     * default network and is reported as offline.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }


    /**
     * Chooses the first network for one ad. In auto mode the current minute picks AdMob (even) or
     * Facebook (odd); otherwise getAdsPriority selects am, fb or adx. The chosen network must have
     * a close count below its limit, with ADX as the second choice; when neither qualifies the
     * intent starts at once with no ad.
     */
    private void showMyAds(Intent intent, boolean finish_tag) {
        try {
            // String.matches tests the whole string as a regular expression, so the value must be
            // exactly auto; a value such as Auto, or auto with a trailing space, falls to the
            // priority branches.
            if (MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition).getAdsPrioType().matches("auto")) {
                // Alternate networks by whether the current minute is even or odd
                Calendar calendar = Calendar.getInstance();
                // Example: at 10:14 the minute is 14, even, so AdMob is tried; at 10:37 it is 37,
                // odd, so Facebook is tried. Calls within the same minute always take the same
                // branch.
                int min = calendar.get(Calendar.MINUTE);
                if (min % 2 == 0) {
                    // A network stays eligible while its dismiss count is below its configured
                    // limit. With an AdMob limit of 3, once three AdMob ads have been closed this
                    // branch moves on to ADX. The counters rise only on dismissal, so failed loads
                    // and failed shows do not use up a limit.
                    if (MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition).getAmAdsLimit() > AdsKeyConstant.TOTAL_AM_AD_DISPLAY) {
                        //Show Ad
                        Admob_With_Even_interstitial(intent, finish_tag);
                    } else if (MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition).getAdxAdsLimit() > AdsKeyConstant.TOTAL_ADX_AD_DISPLAY) {
                        //Show Ad
                        customProgressDialog = new CustomProgressDialog(activity, "Showing Ads...");
                        customProgressDialog.setCancelable(false);
                        customProgressDialog.show();
                        // ADX_With_Alternative_interstitial opens no dialog itself, so the one
                        // created just above is what its callbacks dismiss.
                        ADX_With_Alternative_interstitial(intent, finish_tag);
                    } else {
                        // AdMob and ADX limits both reached: no ad this time, and Facebook is not
                        // considered on even minutes even if its own limit allows one.
                        if (finish_tag) {
                            activity.startActivity(intent);
                            activity.finish();
                        } else {
                            activity.startActivity(intent);
                        }
                    }
                } else {
                    // Odd minute: Facebook first, ADX second, AdMob never.
                    if (MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition).getFbAdsLimit() > AdsKeyConstant.TOTAL_FB_AD_DISPLAY) {
                        //Show Ad
                        FB_With_Odd_interstitial(intent, finish_tag);
                    } else if (MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition).getAdxAdsLimit() > AdsKeyConstant.TOTAL_ADX_AD_DISPLAY) {
                        //Show Ad
                        customProgressDialog = new CustomProgressDialog(activity, "Showing Ads...");
                        customProgressDialog.setCancelable(false);
                        customProgressDialog.show();
                        // Same direct ADX path as the even branch, again with a dialog created
                        // first for its callbacks to close.
                        ADX_With_Alternative_interstitial(intent, finish_tag);
                    } else {
                        if (finish_tag) {
                            activity.startActivity(intent);
                            activity.finish();
                        } else {
                            activity.startActivity(intent);
                        }
                    }
                }
            } else if (MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition).getAdsPriority().matches("am")) {
                // am priority: AdMob when its count is under the limit; the Facebook step in
                // Admob_interstitial's fallback is reached only on an AdMob failure, never because
                // the AdMob limit is reached.
                if (MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition).getAmAdsLimit() > AdsKeyConstant.TOTAL_AM_AD_DISPLAY) {
                    //Show Ad

                    Admob_interstitial(intent, finish_tag);
                } else if (MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition).getAdxAdsLimit() > AdsKeyConstant.TOTAL_ADX_AD_DISPLAY) {
                    //Show Ad
                    customProgressDialog = new CustomProgressDialog(activity, "Showing Ads...");
                    customProgressDialog.setCancelable(false);
                    customProgressDialog.show();
                    // When the AdMob limit is used up, ADX is the next choice and Facebook is
                    // skipped.
                    ADX_With_Alternative_interstitial(intent, finish_tag);
                } else {
                    if (finish_tag) {
                        activity.startActivity(intent);
                        activity.finish();
                    } else {
                        activity.startActivity(intent);
                    }
                }
            } else if (MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition).getAdsPriority().matches("fb")) {
                // fb priority: Facebook when its count is under the limit, with AdMob reachable
                // only as a failure fallback inside FB_interstitial.
                if (MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition).getFbAdsLimit() > AdsKeyConstant.TOTAL_FB_AD_DISPLAY) {
                    //Show Ad
                    FB_interstitial(intent, finish_tag);
                } else if (MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition).getAdxAdsLimit() > AdsKeyConstant.TOTAL_ADX_AD_DISPLAY) {
                    //Show Ad
                    customProgressDialog = new CustomProgressDialog(activity, "Showing Ads...");
                    customProgressDialog.setCancelable(false);
                    customProgressDialog.show();
                    // Facebook limit reached: ADX is tried directly, with a dialog created for its
                    // callbacks to close.
                    ADX_With_Alternative_interstitial(intent, finish_tag);
                } else {
                    if (finish_tag) {
                        activity.startActivity(intent);
                        activity.finish();
                    } else {
                        activity.startActivity(intent);
                    }
                }
            } else if (MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition).getAdsPriority().matches("adx")) {
                // The adx priority has no second choice here: once TOTAL_ADX_AD_DISPLAY reaches
                // getAdxAdsLimit the intent is started directly.
                if (MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition).getAdxAdsLimit() > AdsKeyConstant.TOTAL_ADX_AD_DISPLAY) {
                    //Show Ad
                    ADX_interstitial(intent, finish_tag);
                } else {
                    if (finish_tag) {
                        activity.startActivity(intent);
                        activity.finish();
                    } else {
                        activity.startActivity(intent);
                    }
                }
            }
        } catch (Exception e) {
            // Catches failures in the config reads and dialog creation here; the loaders catch
            // their own synchronous exceptions.
            e.printStackTrace();
            if (customProgressDialog != null && customProgressDialog.isShowing()) {
                customProgressDialog.dismiss();
            }
            if (finish_tag) {
                activity.startActivity(intent);
                activity.finish();
            } else {
                activity.startActivity(intent);
            }
        }
    }


    /**
     * Entry point for a navigation that may show an ad first. With ads on and a network present,
     * the click delay type tries an ad every getDelayClickTime calls and the sec type tries one
     * only while isTimeToShowFullScreen is true; any other delay type, ads off or no network start
     * the intent directly. When an ad path is taken, navigation waits for the ad callbacks.
     */
    public void Show_With_Intent(Intent intent, boolean finish_tag) {
        try {
            // Incremented first, before any config read, so every call counts toward the click
            // threshold, including calls that end in the catch block.
            AdsKeyConstant.interstitial_delay_click_time++;
            // The flag must be exactly on, since matches compares the whole string; the network
            // check runs only when the flag matches, because && short-circuits.
            if (MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition).getAdsShowFlag().matches("on") && isNetworkAvailable()) {
                if (MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition).getDelayType().matches("click")) {
                    // Compared with the configured click count. With a count of 3, calls 1 and 2
                    // navigate at once. Call 3 (or a later call, when taps passed the count while
                    // ads were off or offline) resets the counter to 0 and tries an ad, and the
                    // cycle starts again.
                    if (AdsKeyConstant.interstitial_delay_click_time >= MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition).getDelayClickTime()) {
                        // Reset happens before showMyAds, so the count restarts even when limits
                        // or failures mean no ad is shown.
                        AdsKeyConstant.interstitial_delay_click_time = 0;
                        showMyAds(intent, finish_tag);
                    } else {
                        if (finish_tag) {
                            activity.startActivity(intent);
                            activity.finish();
                        } else {
                            activity.startActivity(intent);
                        }
                    }
                } else if (MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition).getDelayType().matches("sec")) {
                    // The gate is cleared on each ad close and set again by a delayed Runnable, so
                    // between a close and the end of the configured delay every navigation goes
                    // straight to the intent.
                    if (AdsKeyConstant.isTimeToShowFullScreen) {
                        showMyAds(intent, finish_tag);
                    } else {
                        if (finish_tag) {
                            activity.startActivity(intent);
                            activity.finish();
                        } else {
                            activity.startActivity(intent);
                        }
                    }
                } else {
                    // Any delay type other than click or sec is treated like ads off.
                    if (finish_tag) {
                        activity.startActivity(intent);
                        activity.finish();
                    } else {
                        activity.startActivity(intent);
                    }
                }
            } else {
                if (finish_tag) {
                    activity.startActivity(intent);
                    activity.finish();
                } else {
                    activity.startActivity(intent);
                }
            }
        } catch (Exception e) {
            // If anything above throws, the user is still sent to the intent, with finish_tag
            // applied by finishing this activity directly.
            e.printStackTrace();
            if (finish_tag) {
                activity.startActivity(intent);
                activity.finish();
            } else {
                activity.startActivity(intent);
            }
        }

    }
}
