package com.belribex.lolicam.payment;

import android.app.Activity;
import android.content.Intent;

import com.ali.fixHelper;
import com.tencent.mobileqq.openpay.api.IOpenApi;
import com.tencent.mobileqq.openpay.api.OpenApiFactory;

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
        this.appId = signString("app_id");
        openApi = OpenApiFactory.getInstance(activity, appId);
    }

    @Override
    public native void pay(String orderInfo);

    @Override
    public native void cancel();

    @Override
    public native String getOrderInfo();

    public native void handleResponse(Intent intent);

    private native String buildQuery(Map<String, String> params);

    private native void requestOrder();

    private native String openConnection(String urlString) throws Exception;

    private native String buildSortedParams(Map<String, String> params);

    private native String encodeValue(String value);

    private native String buildPostBody(Map<String, String> params);

    private native TreeMap<String, String> parseParams(String httpQuery) throws Exception;

    private native String toHexString(byte[] bytes);
}
