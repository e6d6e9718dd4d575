package com.belribex.lolicam.api;

import android.content.Context;

import com.belribex.lolicam.CacheManager;
import com.belribex.lolicam.util.FileUtils;
import com.belribex.lolicam.util.PathUtil;
import com.facebook.drawee.backends.pipeline.Fresco;

import java.io.File;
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
     * Empties Fresco's memory and disk caches, the app's cache directory and the pictures kept in
     * PathUtil.CACHE_DIR (Fresco empties its own folder there).
     */
    public void clear() {
        Fresco.getImagePipeline().clearCaches();
        try {
            // A failure here is only logged, and the pictures are still deleted.
            FileUtils.deleteDirectory(context.getCacheDir().getPath());
        } catch (IOException e) {
            e.printStackTrace();
        }
        File[] pictures = new File(PathUtil.CACHE_DIR).listFiles();
        // listFiles gives null when the directory is missing or unreadable; the loop condition
        // then skips the loop.
        for (int i = 0; pictures != null && i < pictures.length; i++) {
            // Only files are deleted; subdirectories are left.
            if (pictures[i].isFile()) {
                pictures[i].delete();
            }
        }
    }

    private void setCacheEnabled(boolean enabled) {
        // The same prefs file CacheManager reads. apply updates the in-memory value at once and
        // writes to disk later.
        context.getSharedPreferences(CacheManager.PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putBoolean(CacheManager.KEY_CACHE_ENABLED, enabled).apply();
    }
}
