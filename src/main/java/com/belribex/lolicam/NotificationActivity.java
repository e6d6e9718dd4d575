package com.belribex.lolicam;

import android.content.Intent;
import android.os.Bundle;

import com.ali.fixHelper;
import com.belribex.lolicam.util.UmengHelper;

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
        fixHelper.fixfunc(new int[]{99, 100, 101});
        initStaticFields();
    }

    /**
     * Sets the intent extra key names. Senders must use the same strings.
     */
    static void initStaticFields() {
        typeKey = "type";
        typeStrKey = "typeStr";
    }

    /**
     * No views: the screen only passes the user on.
     */
    @Override
    protected void initViews() {
    }

    /**
     * Type 1 opens the settings, 2 the feedback form, 3 the Pro purchase; any other type, or
     * none, the main screen. The type's name labels the opening in the analytics.
     */
    @Override
    protected void initData() {
        index = intent.getIntExtra(typeKey, 0);
        typeName = intent.getStringExtra(typeStrKey);
        UmengHelper.recordEventWithLabel(this, "notification", typeName);
        switch (index) {
            case 1:
                SettingActivity.start(this);
                break;
            case 2:
                FeedbackActivity.start(this);
                break;
            case 3:
                PaymentActivity.start(this);
                break;
            default:
                startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        intent = getIntent();
    }
}
