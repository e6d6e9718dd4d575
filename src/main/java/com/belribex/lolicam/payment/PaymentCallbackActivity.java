/*
 * Entry activity that the QQ wallet and WeChat apps return to after a payment. Every intent,
 * whether it arrives in onCreate or onNewIntent, is routed by its URI scheme to a fresh
 * QPayPayment or WxPayPayment, whose handleResponse broadcasts the result. The activity then
 * finishes without showing anything.
 */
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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        routePayIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent() in step with the intent being handled when an existing instance is
        // reused.
        setIntent(intent);
        routePayIntent(intent);
    }

    /**
     * QQ wallet comes back through its callback scheme (qwallet...); WeChat opens
     * .wxapi.WXPayEntryActivity, an alias of this activity.
     */
    private void routePayIntent(Intent intent) {
        // Checks the scheme for null first, because the WeChat entry intents are routed here by
        // component and may carry no URI.
        if (intent.getScheme() != null && intent.getScheme().startsWith("qwallet")) {
            handleQPayIntent(intent);
        } else {
            handleWxPayIntent(intent);
        }
        // Runs after either branch, once handleResponse has returned.
        finish();
    }

    private void handleQPayIntent(Intent intent) {
        qPayment = new QPayPayment(this);
        qPayment.handleResponse(intent);
    }

    private void handleWxPayIntent(Intent intent) {
        wxPayment = new WxPayPayment(this);
        wxPayment.handleResponse(intent);
    }




}
