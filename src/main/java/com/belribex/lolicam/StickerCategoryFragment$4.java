/*
 * Callback for one page of a category's stickers: it builds an adapter for those stickers, caches
 * it in stickerMap under the category id, and puts it on the grid only if that category is still
 * selected.
 */
package com.belribex.lolicam;

import com.ali.fixHelper;
import com.belribex.lolicam.adapter.StickerAdapter;
import com.belribex.lolicam.c.ApiClient;
import com.belribex.lolicam.entity.StickerInfo;
import com.belribex.lolicam.util.JsonParser;

import java.util.ArrayList;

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
    public void a(okhttp3.Call call, Exception exception, int id) {
        ApiClient.showNetError(this$0.getActivity());
    }

    @Override
    public void a(Object response, int id) {
        a((String) response, id);
    }

    /**
     * The category's stickers in their own adapter, kept in stickerMap and shown if the category
     * is still the chosen one.
     */
    public void a(String response, int id) {
        // The loading flag is false before any sticker request and after onDestroy; an answer
        // arriving then changes nothing.
        if (!StickerCategoryFragment.isLoading(this$0)) {
            return;
        }
        StickerAdapter adapter = new StickerAdapter(this$0.getActivity());
        // The tap handler gets this adapter, so it reads stickers from the list they were tapped
        // in.
        adapter.setOnItemClickListener(new StickerCategoryFragment$2(this$0, adapter));
        adapter.setItems(new ArrayList<Object>(JsonParser.parseJson(response, StickerInfo.class).getData().getList()), false);
        // The adapter is cached even when its category is no longer selected, so returning to that
        // category shows it without a new request.
        this$0.stickerMap.put(val$category, adapter);
        // For example, if the user picks category 3 while category 2 is loading, category 2's
        // answer is only cached and the grid keeps category 3's state.
        if (val$category.equals(StickerCategoryFragment.getSelectedCategory(this$0))) {
            StickerCategoryFragment.getStickerList(this$0).setAdapter(adapter);
        }
    }
}
