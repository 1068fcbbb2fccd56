// Working replacement for the Lingver library (not served): persists the app locale and applies it to the resources.
package com.yariksoffice.lingver;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.yariksoffice.lingver.store.PreferenceLocaleStore;

import java.util.Locale;

public final class Lingver {
    private static Lingver instance;

    private final PreferenceLocaleStore store;

    private Lingver(PreferenceLocaleStore store) {
        this.store = store;
    }

    public static Lingver init(Application application, PreferenceLocaleStore store) {
        // A new Application (each Robolectric test makes one) initializes afresh.
        instance = new Lingver(store);
        // The locale is applied once to the application only; no activity lifecycle or
        // configuration callbacks are registered, unlike Lingver, which reapplies it to each
        // activity and on configuration changes.
        instance.apply(application, store.getLocale());
        return instance;
    }

    public static Lingver getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Lingver should be initialized first");
        }
        return instance;
    }

    public void setLocale(Context context, Locale locale) {
        store.persistLocale(locale);
        apply(context, locale);
        apply(context.getApplicationContext(), locale);
    }

    private void apply(Context context, Locale locale) {
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration config = new Configuration(resources.getConfiguration());
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
}
