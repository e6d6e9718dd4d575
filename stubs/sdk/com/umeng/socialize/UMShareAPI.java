package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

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

    /**
     * Hands a platform app's answer back to the share in progress; none can start here.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
