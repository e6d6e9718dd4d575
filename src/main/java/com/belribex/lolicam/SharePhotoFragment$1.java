/*
 * Click handler for the share panel's back button; it closes the panel by passing a back press to
 * the hosting activity.
 */
package com.belribex.lolicam;

import android.view.View;

import com.ali.fixHelper;

class SharePhotoFragment$1 implements View.OnClickListener {
    final SharePhotoFragment this$0;

    static {
        fixHelper.fixfunc(new int[]{2914, 1});
    }

    SharePhotoFragment$1(SharePhotoFragment fragment) {
        this$0 = fragment;
    }

    @Override
    public void onClick(View view) {
        SharePhotoFragment.closePanel(this$0);
    }
}
