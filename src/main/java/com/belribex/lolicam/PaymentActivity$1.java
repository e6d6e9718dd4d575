package com.belribex.lolicam;

import okhttp3.Call;

import com.ali.fixHelper;
import com.zhy.http.okhttp.b.d_2;

/**
 * HTTP callback that holds the activity and the state captured when the request was made.
 */
class PaymentActivity$1 extends d_2 {
    final PaymentActivity this$0;
    final int val$state;

    static {
        // Binds the hot-fix implementations of the native methods below
        fixHelper.fixfunc(new int[]{1618, 1619, 1620});
    }

    /**
     * Stores the outer activity and the captured state for use in the bound callbacks.
     */
    PaymentActivity$1(final PaymentActivity this$0, final int val$state) {
        super();
        this.this$0 = this$0;
        this.val$state = val$state;
    }

    @Override
    public native void a(final Call arg1, final Exception arg2, final int arg3);

    @Override
    public native void a(final Object response, final int arg2);

    public native void a(final String response, final int arg2);
}
