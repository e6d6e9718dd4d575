package com.belribex.lolicam;

import android.view.View;

import okhttp3.Call;

import com.ali.fixHelper;
import com.belribex.lolicam.c.ApiClient;
import com.zhy.http.okhttp.b.d_2;

/**
 * HTTP callback that holds the activity and the clicked view captured at request time.
 */
class PaymentActivity$2 extends d_2 {
    final PaymentActivity this$0;
    final View val$v;

    static {
        // Binds the hot-fix implementations of the native methods below
        fixHelper.fixfunc(new int[]{1815, 1816, 1817});
    }

    /**
     * The view is captured so the response handler can act on what was clicked.
     */
    PaymentActivity$2(final PaymentActivity this$0, final View val$v) {
        super();
        this.this$0 = this$0;
        this.val$v = val$v;
    }

    @Override
    public void a(final Call arg1, final Exception arg2, final int arg3) {
        this$0.dismissLoading();
        ApiClient.showNetError(this$0);
    }

    @Override
    public void a(final Object response, final int arg2) {
        a((String) response, arg2);
    }

    /**
     * The order, for the channel of the clicked button (its tag is the platform id).
     */
    public void a(final String response, final int arg2) {
        PaymentActivity.access$2500(this$0).payWithParams(this$0, Integer.parseInt((String) val$v.getTag()), response);
    }
}
