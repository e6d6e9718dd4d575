/*
 * Alipay channel of the payment module. pay hands the order string to a new PayQueryTask, which
 * calls the Alipay SDK's PayTask.payV2 off the main thread. Back on the main thread, the task maps
 * the returned resultStatus to a BasePayment status and broadcasts it with the memo through
 * notifyResult. The PayTask is built once per instance from the constructor's activity, and the
 * task reaches it only through access$2400.
 */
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

    /**
     * Created in the constructor and used only from PayQueryTask.doInBackground, on a worker
     * thread.
     */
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
    public void pay(String orderInfo) {
        // A fresh task per call, since an AsyncTask instance can execute only once; the order
        // string travels as params[0].
        new PayQueryTask().execute(orderInfo);
    }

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
        protected Object doInBackground(Object[] params) {
            // Runs on a worker thread; the map it returns is handed unchanged to onPostExecute on
            // the main thread.
            return executeQuery(params);
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected void onPostExecute(Object result) {
            // Unchecked cast; executeQuery always returns the Map<String, String> produced by
            // payV2.
            onQueryResult((Map<String, String>) result);
        }

        /**
         * Alipay's resultStatus: 9000 paid, 8000 being processed, 6001 cancelled, anything else failed.
         */
        protected void onQueryResult(Map<String, String> result) {
            String status = result.get("resultStatus");
            // For example, a resultStatus of "6001" gives STATUS_CANCELED, and a missing
            // resultStatus (null) fails every equals and gives STATUS_FAILED.
            int code = "9000".equals(status) ? STATUS_SUCCESS : "8000".equals(status) ? STATUS_PROCESSING
                    : "6001".equals(status) ? STATUS_CANCELED : STATUS_FAILED;
            notifyResult(code, result.get("memo"));
        }

        protected Map<String, String> executeQuery(Object... params) {
            // The second argument, true, asks the SDK to show its own loading indicator while the
            // payment runs.
            return access$2400(AliPayPayment.this).payV2((String) params[0], true);
        }
    }
}
