package com.umeng.b;

import android.content.Context;

/**
 * Stand-in for Umeng analytics' MobclickAgent (obfuscated as c_2), under the names UmengHelper
 * calls. The analytics service is absent here: nothing is recorded or sent.
 */
public class c_2 {

    /** scenario type */
    public enum a_2 {
        E_UM_NORMAL
    }

    /** analytics config: context, app key, channel, scenario */
    public static class b_2 {
        public b_2(Context context, String appKey, String channel, a_2 type) {
        }
    }

    /** startWithConfigure */
    public static void a(b_2 config) {
    }

    /** onResume */
    public static void a(Context context) {
    }

    /** onPause */
    public static void b(Context context) {
    }

    /** onPageStart */
    public static void a(String page) {
    }

    /** onPageEnd */
    public static void b(String page) {
    }

    /** onEvent */
    public static void c(Context context, String eventId) {
    }

    /** onEvent with a label */
    public static void a(Context context, String eventId, String label) {
    }
}
