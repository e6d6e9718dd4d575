package com.belribex.lolicam.util;

import android.content.Context;

import java.util.Locale;

/**
 * The locales the app and its server know, and the locale the app's resources use now.
 */
public class LocaleHelper {
    public static final Locale LOCALE_EN = Locale.ENGLISH;
    public static final Locale LOCALE_ZH_CN = Locale.SIMPLIFIED_CHINESE;
    public static final Locale LOCALE_ZH_TW = Locale.TRADITIONAL_CHINESE;
    /**
     * The languages the app offers (its resources: values-zh-rCN, values-zh-rTW, values).
     */
    public static final Locale[] LOCALES = {LOCALE_ZH_CN, LOCALE_ZH_TW, LOCALE_EN};

    public static Locale getLocale(Context context) {
        // The primary locale of the current resources, so it shows what LocaleUtil applied last.
        return context.getResources().getConfiguration().locale;
    }
}
