/*
 * Runnable that captures a BasePayment, a string parameter and a PaymentListener in final fields,
 * set once in the constructor, for its native run method.
 */
package com.belribex.lolicam.payment;

import com.ali.fixHelper;

class BasePayment$1 implements Runnable {
    final BasePayment payment;
    final String param;
    final BasePayment.PaymentListener listener;

    static {
        fixHelper.fixfunc(new int[]{120, 1});
    }

    BasePayment$1(BasePayment payment, String param, BasePayment.PaymentListener listener) {
        this.payment = payment;
        this.param = param;
        this.listener = listener;
    }

    @Override
    public native void run();
}
