/*
 * QQ wallet SDK listener that QPayPayment.handleResponse passes to IOpenApi.handleIntent. It maps
 * the response to STATUS_SUCCESS, STATUS_CANCELED or STATUS_FAILED, checked in that order, and
 * broadcasts the code with retMsg through the payment's notifyResult.
 */
package com.belribex.lolicam.payment;

import com.ali.fixHelper;
import com.tencent.mobileqq.openpay.api.IOpenApiListener;
import com.tencent.mobileqq.openpay.data.base.BaseResponse;

class QPayPayment$1 implements IOpenApiListener {
    final QPayPayment payment;

    static {
        fixHelper.fixfunc(new int[]{4319, 1});
    }

    QPayPayment$1(QPayPayment payment) {
        this.payment = payment;
    }

    @Override
    public void onOpenResponse(BaseResponse response) {
        int code = response.isSuccess() ? BasePayment.STATUS_SUCCESS
                : response.isCancel() ? BasePayment.STATUS_CANCELED : BasePayment.STATUS_FAILED;
        payment.notifyResult(code, response.retMsg);
    }
}
