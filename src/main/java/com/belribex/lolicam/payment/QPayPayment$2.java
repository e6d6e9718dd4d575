/*
 * PaymentListener bound to one QPayPayment, with both its result and error callbacks declared
 * native.
 */
package com.belribex.lolicam.payment;

import com.ali.fixHelper;

class QPayPayment$2 implements BasePayment.PaymentListener {
    final QPayPayment payment;

    static {
        fixHelper.fixfunc(new int[]{4160, 4161});
    }

    QPayPayment$2(QPayPayment payment) {
        this.payment = payment;
    }

    @Override
    public native void onResult(int code, String message);

    @Override
    public native void onError(Exception e);
}
