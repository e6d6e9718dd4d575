/*
 * Tap handler for the category tabs: it marks the tapped tab as selected in the category adapter
 * and shows that category's stickers by its lscId.
 */
package com.belribex.lolicam;

import android.view.View;

import com.ali.fixHelper;
import com.belribex.lolicam.entity.StickerConfig;
import com.belribex.lolicam.util.adapter.BaseItemAdapter;

class StickerCategoryFragment$1 implements BaseItemAdapter.OnItemClickListener {
    final StickerCategoryFragment this$0;

    static {
        fixHelper.fixfunc(new int[]{555, 1});
    }

    StickerCategoryFragment$1(StickerCategoryFragment fragment) {
        this$0 = fragment;
    }

    /**
     * The tapped category becomes the current one and its stickers show.
     */
    @Override
    public void onItemClick(View view, int position) {
        StickerCategoryFragment.getCategoryAdapter(this$0).select(position);
        // showCategory reuses stickers already in stickerMap and sends a request only for a
        // category not loaded before.
        StickerCategoryFragment.showCategory(this$0,
                ((StickerConfig.ListBean) StickerCategoryFragment.getCategoryAdapter(this$0).getItem(position)).getLscId());
    }
}
