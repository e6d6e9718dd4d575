package com.belribex.lolicam;

import android.content.Context;
import android.content.SharedPreferences;

import com.belribex.lolicam.util.PathUtil;

import java.io.File;

/**
 * Cache switch of the settings (written by api.StatsHelper) and the image cache directory
 * (PathUtil.CACHE_DIR, where Fresco keeps its disk cache).
 */
public class CacheManager {
    public static final String PREFS_NAME = "cache_settings";
    public static final String KEY_CACHE_ENABLED = "cache_enabled";
    private static SharedPreferences prefs;

    /**
     * Must run before isCacheEnabled, which reads prefs. mkdirs does nothing when the directory
     * already exists.
     */
    public static void init(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        new File(PathUtil.CACHE_DIR).mkdirs();
    }

    public static boolean isCacheEnabled() {
        // Caching is on when no value was saved.
        return prefs.getBoolean(KEY_CACHE_ENABLED, true);
    }

    public static boolean isImageCacheEnabled() {
        // Without the directory, image caching is off even when the switch is on.
        return isCacheEnabled() && new File(PathUtil.CACHE_DIR).isDirectory();
    }
}
