// Stand-in for Facebook Audience Network (an ad service, not served): test-device setting, kept nowhere.
package com.facebook.ads;

public final class AdSettings {
    private AdSettings() {
    }

    public static void addTestDevice(String deviceIdHash) {
    }
}
