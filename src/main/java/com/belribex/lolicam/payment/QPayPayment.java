/*
 * QQ wallet channel. The constructor reads the app id from the qpay_app_id string resource and
 * gets an IOpenApi for it. pay parses the server's order string into a PayApi and hands it to the
 * QQ app, which later answers through PaymentCallbackActivity into handleResponse. Results from
 * both paths reach the app as notifyResult broadcasts.
 */
package com.belribex.lolicam.payment;

import android.app.Activity;
import android.content.Intent;

import com.ali.fixHelper;
import com.tencent.mobileqq.openpay.api.IOpenApi;
import com.tencent.mobileqq.openpay.api.OpenApiFactory;
import com.tencent.mobileqq.openpay.data.pay.PayApi;

import java.util.Map;
import java.util.TreeMap;

/**
 * <p>QQ钱包支付</p>
 */

public class QPayPayment extends BasePayment {
    public static final String PLATFORM_NAME = "QPay";
    private static final String LOG_TAG = "QPay";

    private IOpenApi openApi;
    private String appId;

    static {
        fixHelper.fixfunc(new int[]{509, 510, 511, 512, 513, 514, 515, 516, 517, 518, 519, 520});
    }

    static TreeMap access$2400(QPayPayment payment, String httpQuery) throws Exception {
        return payment.parseParams(httpQuery);
    }

    static String access$2500(QPayPayment payment, String urlString) throws Exception {
        return payment.openConnection(urlString);
    }

    public QPayPayment(Activity activity) {
        super(activity);
        // Reads the "qpay_app_id" resource; construction throws if that resource does not exist.
        this.appId = signString("app_id");
        openApi = OpenApiFactory.getInstance(activity, appId);
    }

    /**
     * orderInfo: the server's order as a query string of the QQ wallet's PayApi fields. QQ answers
     * through the callback scheme "qwallet" + appId (PaymentCallbackActivity).
     */
    @Override
    public void pay(String orderInfo) {
        try {
            TreeMap<String, String> params = parseParams(orderInfo);
            PayApi api = new PayApi();
            api.appId = appId;
            // The QQ app returns to this scheme. For example, app id "123" gives "qwallet123",
            // which PaymentCallbackActivity recognizes by its "qwallet" prefix.
            api.callbackScheme = "qwallet" + appId;
            api.serialNumber = params.get("serialNumber");
            api.tokenId = params.get("tokenId");
            api.pubAcc = params.get("pubAcc");
            api.nonce = params.get("nonce");
            // A missing timeStamp makes Long.parseLong(null) throw NumberFormatException, which is
            // reported below as STATUS_ERROR; other missing fields simply stay null.
            api.timeStamp = Long.parseLong(params.get("timeStamp"));
            api.bargainorId = params.get("bargainorId");
            api.sig = params.get("sig");
            api.sigType = params.get("sigType");
            // A false return means the QQ app did not accept the request; on true, the result
            // arrives later through handleResponse.
            if (!openApi.execApi(api)) {
                notifyResult(STATUS_FAILED, "QQ wallet did not take the order");
            }
        } catch (Exception e) {
            // Catches malformed order strings from parseParams and a bad timeStamp; the message
            // passed on may be null.
            notifyResult(STATUS_ERROR, e.getMessage());
        }
    }

    @Override
    public native void cancel();

    @Override
    public native String getOrderInfo();

    public void handleResponse(Intent intent) {
        // PaymentCallbackActivity calls this on a new QPayPayment, so the result is broadcast from
        // that instance rather than the one that started the payment; both report the same
        // platform name.
        openApi.handleIntent(intent, new QPayPayment$1(this));
    }

    private native String buildQuery(Map<String, String> params);

    private native void requestOrder();

    private native String openConnection(String urlString) throws Exception;

    private native String buildSortedParams(Map<String, String> params);

    private native String encodeValue(String value);

    private native String buildPostBody(Map<String, String> params);

    private native String toHexString(byte[] bytes);
}
