package com.belribex.lolicam.api;

import android.content.Context;

import com.belribex.lolicam.CacheManager;
import com.belribex.lolicam.util.FileUtils;
import com.facebook.drawee.backends.pipeline.Fresco;

import java.io.IOException;

/**
 * Turns the app's caching on or off (read back by CacheManager.isCacheEnabled) and clears the
 * caches.
 */
public class StatsHelper {
    private final Context context;

    public StatsHelper(Context context) {
        this.context = context;
    }

    public void enable() {
        setCacheEnabled(true);
    }

    public void disable() {
        setCacheEnabled(false);
    }

    /**
     * Empties Fresco's memory and disk caches and the app's cache directory.
     */
    public void clear() {
        Fresco.getImagePipeline().clearCaches();
        try {
            FileUtils.deleteDirectory(context.getCacheDir().getPath());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void setCacheEnabled(boolean enabled) {
        context.getSharedPreferences(CacheManager.PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putBoolean(CacheManager.KEY_CACHE_ENABLED, enabled).apply();
    }
}
