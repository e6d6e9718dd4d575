/*
 * Entry point for callers. payWithParams builds the channel for a PLATFORM_* id, stores it in
 * payments under that id, and starts it. A PaymentReceiver registered with LocalBroadcastManager
 * turns the channels' ACTION_PAYMENT broadcasts back into PLATFORM_* ids for one
 * PayResultListener. Register with registerReceiverWithListener before paying, because onReceive
 * calls resultListener with no null check and plain registerReceiver leaves it unset.
 */
package com.belribex.lolicam.payment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.util.SparseArray;

import com.ali.fixHelper;

/**
 * <p>支付管理</p>
 */

public class PaymentManager {
    /**
     * At most one payment per platform id; a later payWithParams for the same id replaces the
     * earlier entry.
     */
    private SparseArray<BasePayment> payments;
    public static final int PLATFORM_WECHAT = 1;
    public static final int PLATFORM_ALIPAY = 2;
    public static final int PLATFORM_QQ = 3;
    private PaymentReceiver payment = new PaymentReceiver();
    private IntentFilter intentFilter = new IntentFilter();
    private PayResultListener resultListener;

    static {
        fixHelper.fixfunc(new int[]{497, 498, 499, 500, 501});
    }

    static PayResultListener access$2400(PaymentManager manager) {
        return manager.resultListener;
    }

    public PaymentManager() {
        intentFilter.addAction(BasePayment.ACTION_PAYMENT);
        payments = new SparseArray<>();
    }

    public native void pay(Activity activity, int platform);

    public void payWithParams(Activity activity, int platform, String params) {
        BasePayment payment = createPayment(activity, platform);
        payments.put(platform, payment);
        payment.pay(params);
    }

    private BasePayment createPayment(Activity activity, int platform) {
        // Any id other than PLATFORM_WECHAT or PLATFORM_ALIPAY, including PLATFORM_QQ and unknown
        // values, creates a QPayPayment.
        switch (platform) {
            case PLATFORM_WECHAT:
                return new WxPayPayment(activity);
            case PLATFORM_ALIPAY:
                return new AliPayPayment(activity);
            default:
                return new QPayPayment(activity);
        }
    }

    public void registerReceiver(Context context) {
        // intentFilter, filled in the constructor, admits only ACTION_PAYMENT.
        LocalBroadcastManager.getInstance(context).registerReceiver(payment, intentFilter);
    }

    public void unregisterReceiver(Context context) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(payment);
    }

    public void registerReceiverWithListener(Context context, PayResultListener resultListener) {
        // Set before registering, so broadcasts delivered after registration find a listener.
        this.resultListener = resultListener;
        registerReceiver(context);
    }

    public interface PayResultListener {
        void onPayResult(int platform, int resultCode, String resultMsg);
    }

    private class PaymentReceiver extends BroadcastReceiver {

        static {
            fixHelper.fixfunc(new int[]{2401, 1});
        }

        /**
         * The channels name themselves (WxPay, AliPay, QPay); listeners get the PLATFORM_* ids.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            String name = intent.getStringExtra(BasePayment.EXTRA_PLATFORM);
            // For example, a broadcast from AliPayPayment carries "AliPay" and maps to
            // PLATFORM_ALIPAY; a missing or unknown name maps to PLATFORM_QQ.
            int platform = WxPayPayment.PLATFORM_NAME.equals(name) ? PLATFORM_WECHAT
                    : AliPayPayment.PLATFORM_NAME.equals(name) ? PLATFORM_ALIPAY : PLATFORM_QQ;
            access$2400(PaymentManager.this).onPayResult(platform,
                    intent.getIntExtra(BasePayment.EXTRA_RESULT_CODE, BasePayment.STATUS_FAILED),
                    intent.getStringExtra(BasePayment.EXTRA_RESULT_MSG));
        }
    }
}
