// Stand-in for Facebook Audience Network (an ad service, not served): native ad events.
package com.facebook.ads;

public interface NativeAdListener extends AdListener {
    void onMediaDownloaded(Ad ad);
}
