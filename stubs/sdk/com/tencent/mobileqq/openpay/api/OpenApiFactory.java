package com.tencent.mobileqq.openpay.api;

import android.content.Context;
import android.content.Intent;

import com.tencent.mobileqq.openpay.data.base.BaseResponse;

/**
 * Stand-in for the QQ wallet SDK's OpenApiFactory. Billing stand-in: the IOpenApi it gives answers
 * every payment result as cancelled.
 */
public class OpenApiFactory {

    public static IOpenApi getInstance(Context context, String appId) {
        return new IOpenApi() {
            @Override
            public void handleIntent(Intent intent, IOpenApiListener listener) {
                BaseResponse response = new BaseResponse();
                response.retCode = BaseResponse.RET_CANCEL;
                response.retMsg = "cancelled";
                listener.onOpenResponse(response);
            }
        };
    }
}
