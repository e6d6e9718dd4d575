package com.belribex.lolicam.payment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.SparseArray;

import com.ali.fixHelper;

/**
 * <p>支付管理</p>
 */

public class PaymentManager {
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

    public native void payWithParams(Activity activity, int platform, String params);

    private native BasePayment createPayment(Activity activity, int platform);

    public native void registerReceiver(Context context);

    public native void registerReceiverWithListener(Context context, PayResultListener resultListener);

    public interface PayResultListener {
        void onPayResult(int platform, int resultCode, String resultMsg);
    }

    private class PaymentReceiver extends BroadcastReceiver {

        static {
            fixHelper.fixfunc(new int[]{2401, 1});
        }

        @Override
        public native void onReceive(Context context, Intent intent);
    }
}
