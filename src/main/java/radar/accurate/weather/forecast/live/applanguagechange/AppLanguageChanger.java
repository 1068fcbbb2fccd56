/*
 * Lists the supported languages in a vertical RecyclerView, handing LanguageAdapter four arrays
 * that it reads by the same index.
 */
package radar.accurate.weather.forecast.live.applanguagechange;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.language.LanguageAdapter;
import radar.accurate.weather.forecast.live.R;

/**
 * The app's languages. A tap on a row (LanguageClickListener) sets the app locale, stores the
 * language the weather requests ask for and restarts from the splash screen.
 */
public class AppLanguageChanger extends AppCompatActivity {

    // Parallel arrays: locale language and country, the name shown, and the weather service's lang value.
    public static final String[] languageCodes = {"en", "hi", "fr", "de", "es", "pt", "ru", "ar", "ja"};
    /**
     * All four arrays must keep the same length and order: index 2, for example, pairs fr with FR,
     * Français and fr.
     */
    public static final String[] countryCodes = {"US", "IN", "FR", "DE", "ES", "BR", "RU", "SA", "JP"};
    public static final String[] displayNames = {"English", "हिन्दी", "Français", "Deutsch", "Español", "Português", "Русский", "العربية", "日本語"};
    /**
     * Kept separate from languageCodes so the value sent to the weather service can differ from
     * the locale language; here the two hold the same entries.
     */
    public static final String[] urlLanguages = {"en", "hi", "fr", "de", "es", "pt", "ru", "ar", "ja"};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_language);
        RecyclerView languageList = findViewById(R.id.language_list);
        // The false argument keeps the list unreversed, so the first language appears at the top.
        languageList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        languageList.setAdapter(new LanguageAdapter(this, languageCodes, countryCodes, displayNames, urlLanguages));
    }
}
