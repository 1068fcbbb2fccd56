package radar.accurate.weather.forecast.live.SplashAds.adsmodule;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.RemoteException;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.common.internal.Preconditions;

import f5.hv;
import f5.n20;
import f5.sm;
import f5.v20;
import f5.wm;
import f5.wx;
import f5.yn;

import g4.b2_2;
import g4.c0_2;
import g4.c2_2;
import g4.d2_2;
import g4.f3_2;
import g4.g_2;
import g4.j_2;
import g4.l_2;
import g4.m3_2;
import g4.m_2;
import g4.q2_2;
import g4.r2_2;

import java.util.Calendar;
import java.util.Objects;

import n4.b_2;

import radar.accurate.weather.forecast.live.R;
import radar.accurate.weather.forecast.live.SplashAds.retrofit.MyAppConstant;
import radar.accurate.weather.forecast.live.SplashAds.retrofit.model.AdsData;

import z3.k_2;

public class Admob_Native_Banner_Extra_Small {

    private static String TAG = "^^^^^^^";
    public static Context context;

    public void Admob_even_native_banner_small(final ViewGroup viewGroup) {
        try {
            LayoutInflater inflaters = LayoutInflater.from(context);
            final View inflated = inflaters.inflate(R.layout.ads_all_native_ads_temp, viewGroup, false);
            final TemplateView nativeBannerTemplate_small = inflated.findViewById(R.id.ads_extra_small_native_banner_template_view);
            TemplateView adxTemplateView = inflated.findViewById(R.id.ads_native_advanced_template_view);
            adxTemplateView.setVisibility(View.GONE);
            TemplateView fbNativeTemplateView = inflated.findViewById(R.id.ads_native_banner_template_view);
            fbNativeTemplateView.setVisibility(View.GONE);

            nativeBannerTemplate_small.setVisibility(View.GONE);

            String Module_Id = MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition).getAmNative();

            // Create the native ad loader for this ad unit
            Preconditions.checkNotNull(context, "context cannot be null");
            j_2 clientFactory = l_2.f.b;
            hv adapterFactory = new hv();
            Objects.requireNonNull(clientFactory);
            c0_2 loaderBuilder = (c0_2) new g_2(clientFactory, context, Module_Id, adapterFactory).d(context, false);
            b_2.c_2 nativeAdListener = new b_2.c_2() {
                @Override
                public void onNativeAdLoaded(b_2 unifiedNativeAd) {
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
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                loaderBuilder.C2(new wx(nativeAdListener));
            } catch (RemoteException e) {
                v20.h("Failed to add google native ad listener", e);
            }
            z3.b_2 adListener = new z3.b_2() {
                @Override
                public void onAdFailedToLoad(k_2 adError) {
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
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                loaderBuilder.L2(new f3_2(adListener));
            } catch (RemoteException e) {
                v20.h("Failed to set AdListener.", e);
            }
            z3.d_2 adLoader;
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                adLoader = new z3.d_2(context, loaderBuilder.a(), m3_2.a);
            } catch (RemoteException e) {
                v20.e("Failed to build AdLoader.", e);
                r2_2 fallbackLoader = new r2_2();
                adLoader = new z3.d_2(context, new q2_2(fallbackLoader), m3_2.a);
            }
            b2_2 builder1 = new b2_2();
            builder1.d.add("");
            c2_2 adRequest = new c2_2(builder1);
            wm.c(adLoader.b);
            if ((Boolean) yn.c.h()) {
                sm backgroundLoadFlag = wm.G7;
                if ((Boolean) m_2.d.c.a(backgroundLoadFlag)) {
                    n20.b.execute(new d2_2(adLoader, adRequest));
                    return;
                }
            }
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                adLoader.c.F3(adLoader.a.a(adLoader.b, adRequest));
            } catch (RemoteException e) {
                v20.e("Failed to load ad.", e);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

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
            Preconditions.checkNotNull(context, "context cannot be null");
            j_2 clientFactory = l_2.f.b;
            hv adapterFactory = new hv();
            Objects.requireNonNull(clientFactory);
            c0_2 loaderBuilder = (c0_2) new g_2(clientFactory, context, Module_Id, adapterFactory).d(context, false);
            b_2.c_2 nativeAdListener = new b_2.c_2() {
                @Override
                public void onNativeAdLoaded(b_2 unifiedNativeAd) {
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
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                loaderBuilder.C2(new wx(nativeAdListener));
            } catch (RemoteException e) {
                v20.h("Failed to add google native ad listener", e);
            }
            z3.b_2 adListener = new z3.b_2() {

                @Override
                public void onAdFailedToLoad(k_2 adError) {
                    adxTemplateView.setVisibility(View.GONE);
                    Log.e(TAG, " Admob Native_Ads  onAdFailedToLoad  " + adError);
                }
            };
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                loaderBuilder.L2(new f3_2(adListener));
            } catch (RemoteException e) {
                v20.h("Failed to set AdListener.", e);
            }
            z3.d_2 adLoader;
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                adLoader = new z3.d_2(context, loaderBuilder.a(), m3_2.a);
            } catch (RemoteException e) {
                v20.e("Failed to build AdLoader.", e);
                r2_2 fallbackLoader = new r2_2();
                adLoader = new z3.d_2(context, new q2_2(fallbackLoader), m3_2.a);
            }
            b2_2 builder1 = new b2_2();
            builder1.d.add("");
            c2_2 adRequest = new c2_2(builder1);
            wm.c(adLoader.b);
            if ((Boolean) yn.c.h()) {
                sm backgroundLoadFlag = wm.G7;
                if ((Boolean) m_2.d.c.a(backgroundLoadFlag)) {
                    n20.b.execute(new d2_2(adLoader, adRequest));
                    return;
                }
            }
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                adLoader.c.F3(adLoader.a.a(adLoader.b, adRequest));
            } catch (RemoteException e) {
                v20.e("Failed to load ad.", e);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public Admob_Native_Banner_Extra_Small(Context con) {
        context = con;

    }

    private static boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    public void Native_Banner(ViewGroup viewGroup) {
        try {
            AdsData adsData = MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition);
            if (adsData.getAdsShowFlag().matches("")) {
                if (isNetworkAvailable()) {
                    if (adsData.getAdsPrioType().matches("auto")) {
                        Calendar cal = Calendar.getInstance();
                        int minutes = cal.get(Calendar.MINUTE);
                        if (minutes % 2 == 0) {
                            Admob_even_native_banner_small(viewGroup);
                        } else {
                            Adx_Alter_native_banner(viewGroup);
                        }
                    } else {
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
