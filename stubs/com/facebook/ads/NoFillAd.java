// Stand-in for Facebook Audience Network (an ad service, not served): the load interstitial and native ads share; it never fills (onError, posted to the main looper).
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

class NoFillAd<L extends AdListener> implements Ad {
    public LoadConfigBuilder<L> buildLoadAdConfig() {
        return new LoadConfigBuilder<>();
    }

    /**
     * Makes no request and ignores all but the listener; the SDK calls onAdLoaded when an ad is
     * served.
     */
    public void loadAd(final LoadConfig<L> config) {
        final Ad ad = this;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (config.listener != null) {
                    config.listener.onError(ad, AdError.NO_FILL);
                }
            }
        });
    }

    public static class LoadConfig<L extends AdListener> {
        final L listener;

        LoadConfig(L listener) {
            this.listener = listener;
        }
    }

    public static class LoadConfigBuilder<L extends AdListener> {
        private L listener;

        public LoadConfigBuilder<L> withAdListener(L listener) {
            this.listener = listener;
            return this;
        }

        public LoadConfig<L> build() {
            return new LoadConfig<>(listener);
        }
    }
}
