package com.belribex.lolicam.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * These statics mirror the "User_Infos" preferences file and hold current values only after
 * loadPrefs, saveBoolean or saveString has run. Renaming PREFS_NAME or any KEY_ value orphans the
 * existing saved data.
 */
public class PrefsStore {
    public static String PREFS_NAME = "User_Infos";
    public static String FIRST_INTO_CUT_PAST = "";
    public static String LANGUAGE_TYPE = "";
    public static String OFFICIAL_TYPE_LIST = "";
    public static String KEY_FIRST_INTO_CUT_PAST;
    public static String KEY_LANGUAGE_TYPE;
    public static String KEY_OFFICIAL_TYPE_LIST;
    public static String KEY_UPDATE_CONFIG;
    public static String UPDATE_CONFIG;
    public static String EXTRA_INFO;
    public static String KEY_AD_PHOTO_BANNER;
    public static String AD_PHOTO_BANNER;
    public static String KEY_AD_INTERSTITIAL;
    public static String AD_INTERSTITIAL;
    public static String KEY_AD_SETTING;
    public static String AD_SETTING;
    public static String KEY_APP_CODE;
    public static String APP_CODE = "";
    public static String KEY_LOGIN_TYPE;
    public static String LOGIN_TYPE = "";
    public static String KEY_P_UID;
    public static String P_UID;
    public static String KEY_U_NAME;
    public static String U_NAME;
    public static String KEY_USER_TYPE;
    public static String USER_TYPE;
    public static String KEY_FIRST_BINDING;
    public static String FIRST_BINDING;
    private static final boolean ENABLE_DEBUG = false;
    private static SharedPreferences prefs;

    static {
        // Field initializers run first, then this block in order. The "" values last only until
        // loadPrefs, whose defaults differ: "o", "11" and "0".
        FIRST_INTO_CUT_PAST = "";
        LANGUAGE_TYPE = "";
        OFFICIAL_TYPE_LIST = "";
        KEY_FIRST_INTO_CUT_PAST = "firstintocutpast";
        KEY_LANGUAGE_TYPE = "languagetype";
        KEY_OFFICIAL_TYPE_LIST = "guanfangtypelist";
        KEY_UPDATE_CONFIG = "updateConfig";
        UPDATE_CONFIG = "";
        EXTRA_INFO = "";
        KEY_AD_PHOTO_BANNER = "adPhotoBanner";
        AD_PHOTO_BANNER = "";
        KEY_AD_INTERSTITIAL = "adInterstitial";
        AD_INTERSTITIAL = "";
        KEY_AD_SETTING = "adSetting";
        AD_SETTING = "";
        KEY_APP_CODE = "appcode";
        KEY_LOGIN_TYPE = "loginType";
        LOGIN_TYPE = "";
        KEY_P_UID = "pUid";
        P_UID = "";
        KEY_U_NAME = "uName";
        U_NAME = "";
        KEY_USER_TYPE = "userType";
        USER_TYPE = "";
        KEY_FIRST_BINDING = "firstBinding";
        FIRST_BINDING = "";
    }

    public static void saveBoolean(Context context, String key, boolean data) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // commit writes synchronously, so the reload below sees the new value.
        prefs.edit().putBoolean(key, data).commit();
        // This reloads every mirrored field, not only the key just written.
        loadPrefs(context);
    }

    public static void saveString(Context context, String key, String data) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        prefs.edit().putString(key, data).commit();
        loadPrefs(context);
    }

    public static void loadPrefs(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        FIRST_INTO_CUT_PAST = prefs.getString(KEY_FIRST_INTO_CUT_PAST, "o");
        LANGUAGE_TYPE = prefs.getString(KEY_LANGUAGE_TYPE, "11");
        OFFICIAL_TYPE_LIST = prefs.getString(KEY_OFFICIAL_TYPE_LIST, "");
        UPDATE_CONFIG = prefs.getString(KEY_UPDATE_CONFIG, "");
        AD_PHOTO_BANNER = prefs.getString(KEY_AD_PHOTO_BANNER, "");
        AD_INTERSTITIAL = prefs.getString(KEY_AD_INTERSTITIAL, "");
        AD_SETTING = prefs.getString(KEY_AD_SETTING, "");
        APP_CODE = prefs.getString(KEY_APP_CODE, "");
        LOGIN_TYPE = prefs.getString(KEY_LOGIN_TYPE, "0");
        U_NAME = prefs.getString(KEY_U_NAME, "");
        P_UID = prefs.getString(KEY_P_UID, "");
        USER_TYPE = prefs.getString(KEY_USER_TYPE, "0");
        FIRST_BINDING = prefs.getString(KEY_FIRST_BINDING, "");
    }

    public static String getString(Context context, String key) {
        // Uses prefs from the last save or load. Called before either, prefs is still null and
        // this throws NullPointerException. A missing key gives "".
        return prefs.getString(key, "");
    }
}
