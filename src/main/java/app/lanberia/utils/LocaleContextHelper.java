package app.lanberia.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import app.lanberia.App;

import java.util.Locale;

/**
 * Applies the app language (the one stored in AppPreferences) to contexts and resources.
 * applyLocale, localize and wrapContext do the same job for attachBaseContext: they return a
 * context whose configuration carries the stored language. setLocale switches the language and
 * stores it.
 */
public class LocaleContextHelper {

    public static Context applyLocale(Context context) {
        String language = getStoredLanguage(context);
        // "no" is AppPreferences' value for "nothing stored yet"; the context is then left as is.
        if (language == null || language.equals("no")) {
            return context;
        }
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(locale);
        return context.createConfigurationContext(config);
    }

    public static Context localize(Context context) {
        return applyLocale(context);
    }

    public static Context wrapContext(Context context) {
        return applyLocale(context);
    }

    public static void setLocale(Context context, String language) {
        setLocale(context, new Locale(language), language);
    }

    /**
     * Makes locale the default and the configuration of context's resources, then stores
     * language so later contexts get it too.
     */
    public static void setLocale(Context context, Locale locale, String language) {
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration config = new Configuration(resources.getConfiguration());
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
        getPreferences(context).setLanguage(language);
    }

    private static String getStoredLanguage(Context context) {
        return getPreferences(context).getLanguage();
    }

    // App.preferences exists once App.onCreate has run; before that a new one is made.
    private static AppPreferences getPreferences(Context context) {
        return App.preferences != null ? App.preferences : new AppPreferences(context);
    }
}
