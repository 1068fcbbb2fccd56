/*
 * Handles a tap on one language row by building a Locale from the adapter's language and country
 * codes at the stored position and applying it through Lingver. It then restarts from the splash
 * activity with a toast and finishes the current activity. Last, it saves that row's URL language
 * to shared preferences.
 */
package app.language;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import java.util.Locale;

import radar.accurate.weather.forecast.live.R;
import radar.accurate.weather.forecast.live.SplashScreenModule.SplashActivity;

import com.yariksoffice.lingver.Lingver;

public class LanguageClickListener implements View.OnClickListener  {
    public final int position;
    public final LanguageAdapter adapter;

    public LanguageClickListener(LanguageAdapter adapte, int position)
    {
        this.adapter=adapte;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        Lingver lingver = Lingver.getInstance();
        if (lingver == null) {
            throw new IllegalStateException("Lingver should be initialized first");
        }
        Activity activity = adapter.activity;
        // The empty variant gives a plain language-country locale, so codes "fr" and "FR" yield
        // fr_FR.
        Locale locale = new Locale(adapter.languageCodes[position], adapter.countryCodes[position], "");
        // stop following the system locale before applying the chosen one
        lingver.setLocale(activity, locale);

        adapter.activity.startActivity(new Intent(adapter.activity, SplashActivity.class));
        Toast.makeText(adapter.activity,R.string.changelanguage,Toast.LENGTH_LONG).show();
        adapter.activity.finish();
        adapter.preferences.putString("urlLanguage", adapter.urlLanguages[position]);
        // commit writes synchronously, so the value is stored before onClick returns.
        adapter.preferences.commit();
    }
}
