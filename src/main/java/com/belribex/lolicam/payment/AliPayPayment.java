package com.belribex.lolicam.payment;

import android.app.Activity;
import android.os.AsyncTask;

import com.ali.fixHelper;
import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * <p>支付宝支付</p>
 */

public class AliPayPayment extends BasePayment {
    public static final String PLATFORM_NAME = "AliPay";
    private static final String LOG_TAG = "AliPay";

    private PayTask payTask;

    static {
        fixHelper.fixfunc(new int[]{565, 566, 567, 568, 569, 570, 571, 572, 573, 574, 575, 576});
    }

    static PayTask access$2400(AliPayPayment payment) {
        return payment.payTask;
    }

    public AliPayPayment(Activity activity) {
        super(activity);
        payTask = new PayTask(activity);
    }

    @Override
    public native void pay(String orderInfo);

    @Override
    public native void cancel();

    @Override
    public native String getOrderInfo();

    private native String buildOrderString(String title, String price);

    private native String buildSignedOrder(String appId, String signType, String content);

    private native String buildQuery(Map<String, String> params);

    private native String sendRequest(Map<String, String> params, String url, boolean needEmpty);

    private native Map<String, String> parseResultMap(String body, String url, boolean needSign);

    private native String executePay(String title, String price, boolean needSign);

    private native String buildPayParams(Map<String, String> params);

    private native String queryPayStatus(String orderNo, String transactionNo, boolean needSign);

    private native String requestOrder();

    private class PayQueryTask extends AsyncTask {

        static {
            fixHelper.fixfunc(new int[]{3312, 3313, 3314, 3315, 3316});
        }

        @Override
        protected native Object doInBackground(Object[] params);

        @Override
        protected native void onPreExecute();

        @Override
        protected native void onPostExecute(Object result);

        protected native void onQueryResult(Map<String, String> result);

        protected native Map<String, String> executeQuery(Object... params);
    }
}
