package com.belribex.lolicam.util;

import android.content.Context;

/**
 * Dimension conversions.
 */
public class DimenUtils {

    /**
     * dp to whole pixels, rounded (DrawableBuilders' conversion).
     */
    public static int dpToPx(Context context, float dp) {
        // Delegates, so both give the same pixel size.
        return DrawableBuilders.dpToPixels(context, dp);
    }
}
