package com.belribex.lolicam.util;

import android.content.Context;

import java.util.zip.ZipFile;

/**
 * Channel info that the packer writes into the APK's zip comment as JSON (channel, is_starter).
 */
public class PackerUtil {

    public static class Reader {
        /**
         * The APK's zip comment, or null when the APK has none or can't be read.
         */
        public static String readPackerInfo(Context context) {
            // sourceDir is the installed APK's path; try-with-resources closes the zip even when
            // getComment throws.
            try (ZipFile apk = new ZipFile(context.getApplicationInfo().sourceDir)) {
                return apk.getComment();
            } catch (Exception e) {
                return null;
            }
        }
    }
}
