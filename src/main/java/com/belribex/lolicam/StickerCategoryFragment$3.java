package com.belribex.lolicam;

import com.ali.fixHelper;

/**
 * Request callback that overrides a(call, Exception, id), a(Object, id) and adds a(String, id).
 * Other callbacks keep the base class behavior.
 */
class StickerCategoryFragment$3 extends com.zhy.http.okhttp.b.d_2 {
    final StickerCategoryFragment this$0;

    static {
        fixHelper.fixfunc(new int[]{585, 586, 587});
    }

    StickerCategoryFragment$3(StickerCategoryFragment fragment) {
        super();
        this$0 = fragment;
    }

    @Override
    public native void a(okhttp3.Call call, Exception exception, int id);

    @Override
    public native void a(Object response, int id);

    public native void a(String response, int id);
}
