/*
 * Callback for the sticker-category request: the parsed list fills the category tabs, the first
 * category's stickers are shown, and a failed request shows the network error.
 */
package com.belribex.lolicam;

import com.ali.fixHelper;
import com.belribex.lolicam.c.ApiClient;
import com.belribex.lolicam.entity.StickerConfig;
import com.belribex.lolicam.util.JsonParser;

import java.util.ArrayList;
import java.util.List;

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
    public void a(okhttp3.Call call, Exception exception, int id) {
        ApiClient.showNetError(this$0.getActivity());
    }

    @Override
    public void a(Object response, int id) {
        // Forwards the untyped response to the String overload.
        a((String) response, id);
    }

    /**
     * The categories become the tabs; the first one's stickers show.
     */
    public void a(String response, int id) {
        List<StickerConfig.ListBean> list = JsonParser.parseJson(response, StickerConfig.class).getData().getList();
        // The new items replace the adapter's old ones; an empty list leaves no tabs, which
        // onHiddenChanged later treats as a failed load and retries.
        StickerCategoryFragment.getCategoryAdapter(this$0).setItems(new ArrayList<Object>(list), true);
        // With no categories, no sticker request is made.
        if (!list.isEmpty()) {
            StickerCategoryFragment.showCategory(this$0, list.get(0).getLscId());
        }
    }
}
