/*
 * Alipay order callback for the payment test screen. A network failure shows the error; otherwise
 * the server's reply is the order handed to the shared PaymentManager on
 * PaymentManager.PLATFORM_ALIPAY, and the outcome arrives at onPayResult.
 */
package com.belribex.lolicam;

import okhttp3.Call;

import com.ali.fixHelper;
import com.belribex.lolicam.c.ApiClient;
import com.belribex.lolicam.payment.PaymentManager;
import com.zhy.http.okhttp.b.d_2;

class PaymentTestActivity$2 extends d_2 {
    final PaymentTestActivity this$0;

    static {
        // Binds the hot-fix implementations of the native methods below
        fixHelper.fixfunc(new int[]{3300, 3301, 3302});
    }

    PaymentTestActivity$2(final PaymentTestActivity this$0) {
        super();
        this.this$0 = this$0;
    }

    @Override
    public void a(final Call arg1, final Exception arg2, final int arg3) {
        ApiClient.showNetError(this$0);
    }

    @Override
    public void a(final Object response, final int orderStatus) {
        // Casts the untyped reply to String and hands it to the typed overload.
        a((String) response, orderStatus);
    }

    public void a(final String response, final int orderStatus) {
        PaymentTestActivity.access$2400(this$0).payWithParams(this$0, PaymentManager.PLATFORM_ALIPAY, response);
    }
}
