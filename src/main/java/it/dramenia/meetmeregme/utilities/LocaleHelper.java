package it.dramenia.meetmeregme.utilities;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * Keeps the app language set at login ("en", "it" or "fr") in the default shared preferences and
 * applies it to the app's resources, so string lookups made afterwards use that language.
 */
public class LocaleHelper {

    private final static String LANGUAGE = "LANGUAGE";

    /**
     * The stored language, or the device's default language when none has been set yet.
     */
    public static String getLanguage(Context context) {
        String language = new SharedPreferencesManager(context).getString(LANGUAGE);
        if (language.length() == 0) {
            return Locale.getDefault().getLanguage();
        }
        return language;
    }

    public static void setLocale(Context context, String language) {
        new SharedPreferencesManager(context).putString(LANGUAGE, language);

        Locale locale = new Locale(language);
        Locale.setDefault(locale);

        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
