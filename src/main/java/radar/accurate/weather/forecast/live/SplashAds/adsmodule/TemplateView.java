/*
 * FrameLayout that can be inflated from XML through its two-argument constructor; setStyles and
 * setNativeAd accept their arguments, and the frame shows only the children its layout gives it.
 */
package radar.accurate.weather.forecast.live.SplashAds.adsmodule;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Frame for one native ad. Ads never fill under the stand-ins, so it keeps neither the ad nor its style.
 */
public class TemplateView extends FrameLayout {
    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStyles(NativeTemplateStyle styles) {
    }

    public void setNativeAd(NativeAd nativeAd) {
    }
}
