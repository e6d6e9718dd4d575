package com.belribex.lolicam.util;

/**
 * Request timestamps.
 */
public class TimeUtil {

    /**
     * Seconds since the epoch.
     */
    public static String getTimestamp() {
        // Integer division truncates: 1999 ms gives "1", never rounding up.
        return String.valueOf(System.currentTimeMillis() / 1000);
    }
}
