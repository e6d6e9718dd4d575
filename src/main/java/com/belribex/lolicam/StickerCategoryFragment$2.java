package com.belribex.lolicam;

import android.view.View;

import com.ali.fixHelper;
import com.belribex.lolicam.adapter.StickerAdapter;
import com.belribex.lolicam.util.adapter.BaseItemAdapter;

/**
 * Item click listener bound to the StickerAdapter captured when it was created. Replacing that
 * category's adapter in the fragment's map does not update it.
 */
class StickerCategoryFragment$2 implements BaseItemAdapter.OnItemClickListener {
    final StickerCategoryFragment this$0;
    final StickerAdapter val$stickerAdapter;

    static {
        fixHelper.fixfunc(new int[]{542, 1});
    }

    StickerCategoryFragment$2(StickerCategoryFragment fragment, StickerAdapter stickerAdapter) {
        this$0 = fragment;
        val$stickerAdapter = stickerAdapter;
    }

    @Override
    public native void onItemClick(View view, int position);
}
