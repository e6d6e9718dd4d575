/*
 * WeChat channel. The constructor reads the app id from the wxpay_app_id resource, creates an
 * IWXAPI and registers the id with WeChat. pay turns the server's order string into a PayReq and
 * sends it to the WeChat app, which answers through PaymentCallbackActivity into handleResponse.
 * Failures found before sending are broadcast at once through notifyResult.
 */
package com.belribex.lolicam.payment;

import android.app.Activity;
import android.content.Intent;

import com.ali.fixHelper;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;
import java.util.TreeMap;

/**
 * <p>微信支付</p>
 */

public class WxPayPayment extends BasePayment {
    public static final String PLATFORM_NAME = "WxPay";
    private static final String LOG_TAG = "WxPay";
    private String appId;

    private IWXAPI wxApi;

    static {
        fixHelper.fixfunc(new int[]{529, 530, 531, 532, 533, 534, 535, 536, 537, 538, 539, 540});
    }

    static TreeMap access$2400(WxPayPayment payment, String data) throws Exception {
        return payment.parseParams(data);
    }

    static String access$2500(WxPayPayment payment, String urlRaw) {
        return payment.openConnection(urlRaw);
    }

    public WxPayPayment(Activity activity) {
        super(activity);
        this.appId = signString("app_id");
        wxApi = WXAPIFactory.createWXAPI(activity, appId);
        // Registration happens for every instance, including the one PaymentCallbackActivity
        // builds only to read the response.
        wxApi.registerApp(appId);
    }

    /**
     * orderInfo: the server's order as a query string of WeChat's PayReq fields.
     */
    @Override
    public void pay(String orderInfo) {
        try {
            TreeMap<String, String> params = parseParams(orderInfo);
            PayReq req = new PayReq();
            // Keys are WeChat's lowercase field names; req.appId comes from the order string, not
            // from the appId field read from resources.
            req.appId = params.get("appid");
            req.partnerId = params.get("partnerid");
            req.prepayId = params.get("prepayid");
            req.packageValue = params.get("package");
            req.nonceStr = params.get("noncestr");
            req.timeStamp = params.get("timestamp");
            req.sign = params.get("sign");
            // Checked before sendReq, so a device without WeChat gets an immediate STATUS_FAILED
            // broadcast instead of a request.
            if (!wxApi.isWXAppInstalled()) {
                notifyResult(STATUS_FAILED, "WeChat is not installed");
            } else if (!wxApi.sendReq(req)) {
                notifyResult(STATUS_FAILED, "WeChat did not take the order");
            }
        } catch (Exception e) {
            // Any exception from parseParams, such as a pair without '=', becomes STATUS_ERROR
            // with the exception's message.
            notifyResult(STATUS_ERROR, e.getMessage());
        }
    }

    @Override
    public native void cancel();

    @Override
    public native String getOrderInfo();

    public void handleResponse(Intent result) {
        // As with QPay, a fresh instance built by PaymentCallbackActivity handles the response and
        // broadcasts under the WxPay name.
        wxApi.handleIntent(result, new WxPayPayment$1(this));
    }

    private native String buildQuery(Map<String, String> params);

    private native void requestOrder();

    private native String openConnection(String urlRaw);

    private native String buildSortedParams(Map<String, String> params);

    private native String encodeValue(String value);

    private native String buildPostBody(Map<String, String> params);

    private native String toHexString(byte[] bytes);
}
