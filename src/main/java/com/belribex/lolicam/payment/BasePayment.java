/*
 * Shared base for the WeChat, Alipay and QQ wallet channels. Each subclass implements pay, cancel
 * and getOrderInfo, and reports outcomes through notifyResult. notifyResult wraps a STATUS_* code,
 * a message and the channel name from getPlatformName in a local ACTION_PAYMENT broadcast, which
 * PaymentManager's receiver listens for. parseParams turns a server query string into a key-sorted
 * map that subclasses read fields from. signString reads per-channel settings from string
 * resources, so it depends on the activity passed to the constructor.
 */
package com.belribex.lolicam.payment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.ali.fixHelper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URLDecoder;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * <p>支付基类</p>
 */

public abstract class BasePayment {
    /**
     * Result codes carried in EXTRA_RESULT_CODE; PaymentManager's receiver falls back to
     * STATUS_FAILED when that extra is absent.
     */
    public static final int STATUS_SUCCESS = 0;
    public static final int STATUS_PROCESSING = 1;
    public static final int STATUS_FAILED = 2;
    public static final int STATUS_CANCELED = 3;
    public static final int STATUS_ERROR = 4;
    /**
     * Package-private action name; notifyResult sends it and PaymentManager's intent filter
     * matches it.
     */
    static final String ACTION_PAYMENT = "app.intent.action.PAYMENT";
    public static final String EXTRA_PLATFORM = "extra_platform";
    public static final String EXTRA_RESULT_CODE = "extra_result_code";
    public static final String EXTRA_RESULT_MSG = "extra_result_msg";

    static {
        fixHelper.fixfunc(new int[]{482, 483, 484, 485, 486, 487, 488, 489, 490, 491, 492, 493, 494});
    }

    /**
     * Supplies the LocalBroadcastManager context for notifyResult and the resources that
     * signString reads; set once in the constructor.
     */
    private Activity activity;
    private Map<String, String> extraParams;

    static InputStream access$2400(BasePayment payment, HttpURLConnection connection) throws IOException {
        return payment.getResponseStream(connection);
    }

    static String access$2500(BasePayment payment, InputStream stream, boolean needSign) throws Exception {
        return payment.readResponse(stream, needSign);
    }

    static HttpURLConnection access$2600(BasePayment payment, String urlString) throws IOException {
        return payment.openConnection(urlString);
    }

    public BasePayment(Activity activity) {
        this.activity = activity;
    }

    /**
     * 发起支付
     * @param orderInfo 支付订单信息
     */
    public abstract void pay(String orderInfo);

    /**
     * 主动取消支付
     */
    public abstract void cancel();

    /**
     * 获取订单信息
     */
    public abstract String getOrderInfo();

    /**
     * 获取支付平台名称
     */
    protected String getPlatformName() {
        if (this instanceof WxPayPayment) {
            return WxPayPayment.PLATFORM_NAME;
        }
        // Any subclass other than WxPayPayment and AliPayPayment is reported as QPay.
        return this instanceof AliPayPayment ? AliPayPayment.PLATFORM_NAME : QPayPayment.PLATFORM_NAME;
    }

    /**
     * 通知支付结果
     * @param code 结果码
     * @param message 结果描述信息
     */
    protected void notifyResult(int code, String message) {
        Intent intent = new Intent(ACTION_PAYMENT);
        intent.putExtra(EXTRA_PLATFORM, getPlatformName());
        intent.putExtra(EXTRA_RESULT_CODE, code);
        intent.putExtra(EXTRA_RESULT_MSG, message);
        // The broadcast stays inside this app's process and reaches only receivers registered with
        // LocalBroadcastManager, such as PaymentManager's PaymentReceiver.
        LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
    }

    /**
     * Splits on '&', then cuts each pair at its first '=' and URL-decodes only the value. For
     * example, "b=1&a=x%20y" gives {a="x y", b="1"} in key order, and a repeated key keeps its
     * last value. A pair without '=' makes indexOf return -1 and substring throw. An empty string
     * splits into one such pair and throws as well.
     */
    protected static TreeMap<String, String> parseParams(String data) throws Exception {
        TreeMap<String, String> params = new TreeMap<>();
        for (String pair : data.split("&")) {
            int eq = pair.indexOf('=');
            params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return params;
    }

    protected native void startPayment(String serverUrl, String outErrMsg, PaymentListener listener);

    protected native void requestSignedPayment(String serverUrl, Map<String, String> params, PaymentListener listener);

    protected native void startPaymentWithParams(String serverUrl, Map<String, String> outErrMsg, PaymentListener listener);

    private native String readResponse(InputStream inputStream, boolean needSign) throws Exception;

    private native String buildQuery(Map<String, String> params);

    private native InputStream getResponseStream(HttpURLConnection conn) throws IOException;

    private native HttpURLConnection openConnection(String urlString) throws IOException;

    private native int copyStream(InputStream input, OutputStream output, boolean close) throws Exception;

    private native Map<String, String> requestOrder() throws Exception;

    /**
     * The channel's setting named input, from the string resource "<platform>_<input>"
     * (e.g. wxpay_app_id).
     */
    protected String signString(String input) {
        // For a WxPayPayment and input "app_id", the name is "wxpay_app_id"; Locale.US makes the
        // lowercasing independent of the device locale.
        String name = getPlatformName().toLowerCase(Locale.US) + "_" + input;
        // getIdentifier returns 0 when no such string resource exists, and getString(0) then
        // throws Resources.NotFoundException.
        return activity.getString(activity.getResources().getIdentifier(name, "string", activity.getPackageName()));
    }

    @SuppressLint("TrustAllX509TrustManager")
    private native void trustAllCertificates();

    /**
     * Callback type taken by startPayment, requestSignedPayment and startPaymentWithParams, and
     * captured by the Runnables. onResult receives a code and a message, and onError receives an
     * exception.
     */
    public interface PaymentListener {
        void onResult(int code, String message);
        void onError(Exception e);
    }
}
