package com.tencent.mobileqq.openpay.api;

import android.content.Intent;

/**
 * Stand-in for the QQ wallet SDK's IOpenApi (not on Maven Central). Billing stand-in: QQ is absent
 * here, so a payment result handed back answers cancelled.
 */
public interface IOpenApi {
    void handleIntent(Intent intent, IOpenApiListener listener);
}
