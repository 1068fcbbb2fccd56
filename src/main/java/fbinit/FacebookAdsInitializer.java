/*
 * Static holder for the ads app id; initialize reads whatever appId holds at call time, so the log
 * shows null if it was never set.
 */
package fbinit;

import android.content.Context;
import android.util.Log;

/**
 * Sets up Facebook ads with the app id from the ads config (appId, set before initialize).
 */
public class FacebookAdsInitializer {
    public static String appId;

    public static void initialize(Context context) {
        // The Facebook ads stand-in needs no setup; the id is only logged.
        Log.d("FacebookAds", "initialize: " + appId);
    }
}
