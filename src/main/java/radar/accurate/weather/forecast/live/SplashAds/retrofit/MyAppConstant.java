/*
 * Static helpers for ads loading. One reports whether mobile data or Wi-Fi is connected and shows
 * a toast when neither is. The other reads the cached ads JSON from preferences and parses it with
 * Gson into Ads.
 */
package radar.accurate.weather.forecast.live.SplashAds.retrofit;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import java.lang.reflect.Type;

import com.pixplicity.easyprefs.library.Prefs;

import com.google.gson.reflect.TypeToken;

import radar.accurate.weather.forecast.live.SplashAds.retrofit.model.Ads;

import com.google.gson.Gson;

public class MyAppConstant {

    /**
     * Returns true if either network type is connected and false otherwise, showing a toast only
     * in the false case.
     */
    public static boolean isConnectedInternet(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo mobile = connectivity.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifi = connectivity.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // Devices without a mobile radio report no info for that network type
        if ((mobile != null && mobile.getState() == NetworkInfo.State.CONNECTED)
                || (wifi != null && wifi.getState() == NetworkInfo.State.CONNECTED)) {
            return true;
        } else {
            // Side effect: a false return always comes with this user-visible toast.
            Toast.makeText(context, "Please Check Your Internet Connectivity.. and try Again", Toast.LENGTH_SHORT).show();
        }
        return false;
    }

    public static Ads getSharedPrefAdsData() {

        // An absent key yields an empty string, which Gson parses to null, so callers must handle
        // a null Ads.
        String jsonString = Prefs.getPreferences().getString("STORED_ADSID", "");
        Gson gson = new Gson();
        // Ads is not generic, so this token resolves to the same type as Ads.class.
        Type type = new TypeToken<Ads>() {
        }.getType();

        return gson.fromJson(jsonString, type);
    }
}
