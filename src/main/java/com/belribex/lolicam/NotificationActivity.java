package com.belribex.lolicam;

import android.content.Intent;
import android.os.Bundle;

import com.ali.fixHelper;

/**
 * Screen opened from a notification. Extras are read under typeKey and typeStrKey.
 */
public class NotificationActivity extends BaseActivity {
    public static String typeKey;
    public static String typeStrKey;

    private int index;
    private Intent intent;
    private String typeName;

    static {
        // Binds the hot-fix implementations of the native methods below
        fixHelper.fixfunc(new int[]{99, 100, 101});
        __clinit__();
    }

    /**
     * Sets the intent extra key names. Senders must use the same strings.
     */
    static void __clinit__() {
        typeKey = "type";
        typeStrKey = "typeStr";
    }

    @Override
    protected native void initViews();

    @Override
    protected native void initData();

    @Override
    protected native void onCreate(Bundle savedInstanceState);
}
