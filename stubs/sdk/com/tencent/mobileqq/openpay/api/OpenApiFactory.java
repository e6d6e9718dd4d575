package com.tencent.mobileqq.openpay.api;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.tencent.mobileqq.openpay.data.base.BaseResponse;
import com.tencent.mobileqq.openpay.data.pay.PayApi;

/**
 * Stand-in for the QQ wallet SDK's OpenApiFactory. Billing stand-in: the IOpenApi it gives takes
 * an order and, as the wallet does, returns to the app through the order's callback scheme, where
 * every payment result answers cancelled.
 */
public class OpenApiFactory {

    public static IOpenApi getInstance(final Context context, String appId) {
        return new IOpenApi() {
            @Override
            public boolean execApi(PayApi api) {
                Intent back = new Intent(Intent.ACTION_VIEW, Uri.parse(api.callbackScheme + "://pay"));
                back.setPackage(context.getPackageName());
                back.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(back);
                return true;
            }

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
