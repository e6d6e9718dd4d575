/*
 * WeChat SDK event handler that WxPayPayment.handleResponse passes to IWXAPI.handleIntent.
 * Requests are ignored; only pay responses are mapped to a STATUS_* code and broadcast with errStr
 * through the payment's notifyResult.
 */
package com.belribex.lolicam.payment;

import com.ali.fixHelper;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

class WxPayPayment$1 implements IWXAPIEventHandler {
    final WxPayPayment payment;

    static {
        fixHelper.fixfunc(new int[]{502, 503});
    }

    WxPayPayment$1(WxPayPayment payment) {
        this.payment = payment;
    }

    @Override
    public void onReq(BaseReq request) {
    }

    /**
     * WeChat's errCode: 0 paid, -2 cancelled by the user, anything else failed.
     */
    @Override
    public void onResp(BaseResp response) {
        // Responses of any other command type are dropped without a broadcast.
        if (response.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // For example, errCode ERR_OK gives STATUS_SUCCESS, ERR_USER_CANCEL gives
            // STATUS_CANCELED, and any other value, such as a general error, gives STATUS_FAILED.
            int code = response.errCode == BaseResp.ErrCode.ERR_OK ? BasePayment.STATUS_SUCCESS
                    : response.errCode == BaseResp.ErrCode.ERR_USER_CANCEL ? BasePayment.STATUS_CANCELED
                    : BasePayment.STATUS_FAILED;
            payment.notifyResult(code, response.errStr);
        }
    }
}
