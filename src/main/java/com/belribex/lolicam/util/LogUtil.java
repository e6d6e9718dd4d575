package com.belribex.lolicam.util;

import android.content.Context;

import com.tencent.bugly.crashreport.BuglyLog;
import com.tencent.bugly.crashreport.CrashReport;

/**
 * Crash reporting and logging through Bugly: its log lines go with the crash reports.
 */
public class LogUtil {

    public static void initCrashReport(Context context, String appId, String channel) {
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        // The channel goes with each crash report.
        strategy.setAppChannel(channel);
        CrashReport.initCrashReport(context, appId, false, strategy);
    }

    public static void initCrashReport(Context context) {
        CrashReport.initCrashReport(context);
    }

    /**
     * Adds a key/value pair to the crash reports.
     */
    public static void putCustomData(Context context, String key, String value) {
        // Stays attached to the crash reports sent after it.
        CrashReport.putUserData(context, key, value);
    }

    public static void logDebug(String tag, String message) {
        BuglyLog.d(tag, message);
    }

    public static void logInfo(String tag, String message) {
        BuglyLog.i(tag, message);
    }
}
