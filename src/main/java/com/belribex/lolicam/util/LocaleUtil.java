package com.belribex.lolicam.util;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.belribex.lolicam.BaseActivity;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Applies the app language to its resources. A language is kept in Locale.toString() form
 * ("zh_CN") under PrefsStore.KEY_LANGUAGE_TYPE.
 */
public class LocaleUtil {
    /**
     * The language of every edition but the Google Play one, which follows the system.
     */
    public static final String DEFAULT_LANGUAGE = "zh_CN";
    private static Callback callback;
    /**
     * The locale applied last, kept over configuration changes; null follows the system.
     */
    private static Locale appLocale;

    /**
     * Told of each locale applied; passes it on to the open activities and their fragments.
     */
    public static class Callback {
        public void onLocaleChanged(Locale locale) {
            // Loops over a copy, since activities can leave openActivities while they are told.
            for (BaseActivity activity : new ArrayList<>(BaseActivity.openActivities)) {
                activity.onLocaleChanged(locale);
            }
        }
    }

    public static void setCallback(Callback localeCallback) {
        callback = localeCallback;
    }

    /**
     * Applies locale to the app's resources; null applies the system locale.
     */
    public static void applyLocale(Application application, Locale locale) {
        // Stored before the system fallback: null keeps meaning follow the system, and
        // onConfigurationChanged then leaves the resources alone.
        appLocale = locale;
        Locale applied = locale != null ? locale : Resources.getSystem().getConfiguration().locale;
        updateResources(application, applied);
        if (callback != null) {
            callback.onLocaleChanged(applied);
        }
    }

    /**
     * Saves language as the app's choice and applies it.
     */
    public static void applyLocale(Context context, String language) {
        // Saved before it is applied.
        PrefsStore.saveString(context, PrefsStore.KEY_LANGUAGE_TYPE, language);
        String[] parts = language.split("_");
        applyLocale((Application) context.getApplicationContext(),
                parts.length > 1 ? new Locale(parts[0], parts[1]) : new Locale(parts[0]));
    }

    /**
     * The saved language, or "" when none is saved.
     */
    public static String getSavedLanguage(Context context) {
        return context.getSharedPreferences(PrefsStore.PREFS_NAME, Context.MODE_PRIVATE)
                .getString(PrefsStore.KEY_LANGUAGE_TYPE, "");
    }

    public static void resetLanguage(Context context) {
        context.getSharedPreferences(PrefsStore.PREFS_NAME, Context.MODE_PRIVATE).edit()
                .remove(PrefsStore.KEY_LANGUAGE_TYPE).commit();
    }

    /**
     * A system configuration change resets the resources' locale: puts the app's back.
     */
    public static void onConfigurationChanged(Application application, Configuration newConfig) {
        // Only when the new configuration's locale differs from appLocale, so there is no needless
        // update.
        if (appLocale != null && !appLocale.equals(newConfig.locale)) {
            updateResources(application, appLocale);
        }
    }

    private static void updateResources(Context context, Locale locale) {
        // Also the JVM default, so formatting with Locale.getDefault follows the app language.
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        // A copy is changed and then applied, not the live configuration itself.
        Configuration config = new Configuration(resources.getConfiguration());
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
}
