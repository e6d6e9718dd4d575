package com.belribex.lolicam.util;

import com.belribex.lolicam.AppDirs;

/**
 * Directories under AppDirs.baseDir.
 */
public class PathUtil {
    /**
     * Base directory of Fresco's disk cache.
     */
    public static final String CACHE_DIR = AppDirs.baseDir + "/cache";
}
