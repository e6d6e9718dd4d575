package com.tencent.mobileqq.openpay.api;

import android.content.Intent;

import com.tencent.mobileqq.openpay.data.pay.PayApi;

/**
 * Stand-in for the QQ wallet SDK's IOpenApi (not on Maven Central). Billing stand-in: QQ is absent
 * here, so a payment result handed back answers cancelled.
 */
public interface IOpenApi {
    /** hands an order to the wallet; true when it was taken */
    boolean execApi(PayApi api);

    void handleIntent(Intent intent, IOpenApiListener listener);
}
