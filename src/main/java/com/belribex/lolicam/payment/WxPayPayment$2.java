/*
 * PaymentListener bound to one WxPayPayment, with both its result and error callbacks declared
 * native.
 */
package com.belribex.lolicam.payment;

import com.ali.fixHelper;

class WxPayPayment$2 implements BasePayment.PaymentListener {
    final WxPayPayment payment;

    static {
        fixHelper.fixfunc(new int[]{521, 522});
    }

    WxPayPayment$2(WxPayPayment payment) {
        this.payment = payment;
    }

    @Override
    public native void onResult(int code, String message);

    @Override
    public native void onError(Exception e);
}
