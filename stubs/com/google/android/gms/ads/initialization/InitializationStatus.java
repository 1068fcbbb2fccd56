// Stand-in for the AdMob SDK (an ad service, not served).
package com.google.android.gms.ads.initialization;

/**
 * An empty class here; the SDK's is an interface that reports adapter statuses.
 */
public class InitializationStatus {
}
