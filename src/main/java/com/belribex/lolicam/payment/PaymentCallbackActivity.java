package com.belribex.lolicam.payment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ali.fixHelper;

public class PaymentCallbackActivity extends Activity {
    private WxPayPayment wxPayment;
    private QPayPayment qPayment;
    static {
        fixHelper.fixfunc(new int[]{3454, 3455, 3456, 3457, 3458});
    }

    @Override
    public native void onCreate(Bundle savedInstanceState);

    @Override
    protected native void onNewIntent(Intent intent);

    private native void routePayIntent(Intent intent);

    private native void handleQPayIntent(Intent intent);

    private native void handleWxPayIntent(Intent intent);




}
