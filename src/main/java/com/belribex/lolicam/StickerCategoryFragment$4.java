package com.belribex.lolicam;

import com.ali.fixHelper;

/**
 * Request callback bound to the category fixed when the request starts. A late response still
 * carries that category, even if selectedCategory has changed since.
 */
class StickerCategoryFragment$4 extends com.zhy.http.okhttp.b.d_2 {
    final StickerCategoryFragment this$0;
    final String val$category;

    static {
        fixHelper.fixfunc(new int[]{556, 557, 558});
    }

    StickerCategoryFragment$4(StickerCategoryFragment fragment, String category) {
        super();
        this$0 = fragment;
        val$category = category;
    }

    @Override
    public native void a(okhttp3.Call call, Exception exception, int id);

    @Override
    public native void a(Object response, int id);

    public native void a(String response, int id);
}
