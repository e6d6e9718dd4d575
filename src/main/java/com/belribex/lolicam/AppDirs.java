package com.belribex.lolicam;

import java.io.File;

/**
 * The app's file locations. baseDir is read from LoliCamApplication.instance when this class
 * loads, so it must not load before Application.onCreate.
 */
public class AppDirs {
    /**
     * The app's external files directory, or its internal one when there is no external storage.
     */
    public static String baseDir = resolveBaseDir();

    /**
     * Runs once, when the class loads; baseDir does not follow a later change in storage.
     */
    private static String resolveBaseDir() {
        File dir = LoliCamApplication.instance.getExternalFilesDir(null);
        if (dir == null) {
            dir = LoliCamApplication.instance.getFilesDir();
        }
        return dir.getAbsolutePath();
    }

    /**
     * Where the update APK is downloaded and installed from.
     */
    public static String getApkPath() {
        // Always this one path under baseDir.
        return baseDir + "/apk/update.apk";
    }
}
