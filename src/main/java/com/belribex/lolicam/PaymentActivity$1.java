/*
 * Callback for the Pro offer request. A failed request shows the network error and stores null, so
 * showResult draws the retry line. A successful reply is parsed into ProEdition and its data
 * stored before showResult draws the offer.
 */
package com.belribex.lolicam;

import okhttp3.Call;

import com.ali.fixHelper;
import com.belribex.lolicam.c.ApiClient;
import com.belribex.lolicam.entity.ProEdition;
import com.belribex.lolicam.util.JsonParser;
import com.zhy.http.okhttp.b.d_2;

class PaymentActivity$1 extends d_2 {
    final PaymentActivity this$0;
    final int val$state;

    static {
        // Binds the hot-fix implementations of the native methods below
        fixHelper.fixfunc(new int[]{1618, 1619, 1620});
    }

    PaymentActivity$1(final PaymentActivity this$0, final int val$state) {
        super();
        this.this$0 = this$0;
        this.val$state = val$state;
    }

    /**
     * No offer: the net error is shown and showResult offers to ask again.
     */
    @Override
    public void a(final Call arg1, final Exception arg2, final int arg3) {
        ApiClient.showNetError(this$0);
        PaymentActivity.access$2400(this$0, null);
        PaymentActivity.access$2600(this$0);
    }

    @Override
    public void a(final Object response, final int arg2) {
        // The untyped callback casts the reply to String and forwards it to the typed overload.
        a((String) response, arg2);
    }

    public void a(final String response, final int arg2) {
        // A reply whose data is null ends in the same retry line as a failed request.
        PaymentActivity.access$2400(this$0, JsonParser.parseJson(response, ProEdition.class).getData());
        PaymentActivity.access$2600(this$0);
    }
}
