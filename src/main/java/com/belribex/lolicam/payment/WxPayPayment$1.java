package com.belribex.lolicam.payment;

import com.ali.fixHelper;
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
    public native void onReq(BaseReq request);

    @Override
    public native void onResp(BaseResp response);
}
