package com.belribex.lolicam;

import android.view.View;

import com.ali.fixHelper;

/**
 * Click listener for one grid cell. The position is final, so a recycled view needs a fresh
 * listener to report its current position.
 */
class SharePhotoFragment$ShareGridAdapter$1 implements View.OnClickListener {
    final SharePhotoFragment.ShareGridAdapter this$1;
    final int val$position;

    static {
        fixHelper.fixfunc(new int[]{2120, 1});
    }

    SharePhotoFragment$ShareGridAdapter$1(SharePhotoFragment.ShareGridAdapter adapter, int position) {
        this$1 = adapter;
        val$position = position;
    }

    @Override
    public void onClick(View view) {
        // the adapter's own fragment can't be named from here; the share panel is the one shown
        SharePhotoFragment.shareTo(SharePhotoFragment.instance, val$position);
    }
}
