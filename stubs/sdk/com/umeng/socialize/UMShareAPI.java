package com.umeng.socialize;

import android.content.Context;

/**
 * Stand-in for the Umeng share SDK's UMShareAPI (not on Maven Central). The share target apps are
 * absent here, so there is nothing to set up.
 */
public class UMShareAPI {
    private static UMShareAPI instance;

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }
}
