/*
 * Runnable holding a BasePayment, a URL, a string parameter and a PaymentListener, all fixed at
 * construction, for its native run method to use.
 */
package com.belribex.lolicam.payment;

import com.ali.fixHelper;

class BasePayment$2 implements Runnable {
    final BasePayment payment;
    final String url;
    final String param;
    final BasePayment.PaymentListener listener;

    static {
        fixHelper.fixfunc(new int[]{157, 1});
    }

    BasePayment$2(BasePayment payment, String url, String param, BasePayment.PaymentListener listener) {
        this.payment = payment;
        this.url = url;
        this.param = param;
        this.listener = listener;
    }

    @Override
    public native void run();
}
