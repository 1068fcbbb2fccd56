/*
 * Sets up process-wide services when the application object is created: AppMetrica analytics, the
 * Prefs wrapper over default shared preferences, a separate WebView data directory for secondary
 * processes, Mobile Ads with an app-open ad manager, and Lingver locale handling. The static
 * instance is assigned only after the ads setup, so code reading it during the earlier steps sees
 * null.
 */
package radar.accurate.weather.forecast.live.SplashScreenModule;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Application;
import android.os.Build;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDex;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.pixplicity.easyprefs.library.Prefs;
import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaConfig;
import com.yariksoffice.lingver.Lingver;
import com.yariksoffice.lingver.store.PreferenceLocaleStore;

import java.util.List;
import java.util.Locale;

import radar.accurate.weather.forecast.live.SplashAds.adsmodule.AppOpenManager;

public class MyApplications extends Application {

    public static MyApplications instance;

    @Override
    @SuppressLint("WrongConstant")
    public void onCreate() {
        super.onCreate();


        YandexMetricaConfig config = YandexMetricaConfig.newConfigBuilder("YOUR_APPMETRICA_API_KEY").withLogs().build();
        YandexMetrica.activate(getApplicationContext(), config);
        // Auto tracking records activity lifecycle events without calls in each screen.
        YandexMetrica.enableActivityAutoTracking(this);

        // Default shared preferences: "<package>_preferences", private mode
        new Prefs.Builder()
                .setContext(this)
                .setMode(MODE_PRIVATE)
                .setPrefsName(getPackageName())
                .setUseDefaultSharedPreference(true)
                .build();
        // From Android P, WebView does not allow two processes of one app to share a data
        // directory. Any process whose name differs from the main package therefore gets a suffix.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = null;
            ActivityManager manager = (ActivityManager) this.getSystemService(ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> runningAppList = manager.getRunningAppProcesses();

            // Finds this process's name by matching its pid against the running list. If no entry
            // matches, processName stays null.
            for (ActivityManager.RunningAppProcessInfo processInfo : runningAppList) {
                if (processInfo.pid == android.os.Process.myPid()) {
                    processName = processInfo.processName;
                    break;
                }
            }
            // Secondary processes get their own WebView data directory
            if (!"radar.accurate.weather.forecast.live".equals(processName)) {
                // A null or blank name falls back to the suffix "webview"; otherwise the process
                // name itself becomes the suffix.
                boolean isNameMissing = processName == null || processName.trim().length() == 0;
                WebView.setDataDirectorySuffix(isNameMissing ? "webview" : processName);
            }
        }



        // The initialization result is ignored; the listener body is empty.
        OnInitializationCompleteListener initializationListener = new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        };
        MobileAds.initialize(this, initializationListener);
        // Constructed once with the application context; the object is not stored in a field here.
        new AppOpenManager(this);
        instance = this;
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
            MultiDex.install(this);
        // The fallback locale keeps only the device language and drops the country, so a device
        // set to en_US starts with plain "en".
        PreferenceLocaleStore preferenceHolder = new PreferenceLocaleStore(this, new Locale(Locale.getDefault().getLanguage()));
        Lingver.init(this, preferenceHolder);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }
}
