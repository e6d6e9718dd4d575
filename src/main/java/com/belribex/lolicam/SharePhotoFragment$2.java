/*
 * Click handler for the share panel's done button; like the back button, it closes the panel
 * through the activity's onBackPressed.
 */
package com.belribex.lolicam;

import android.view.View;

import com.ali.fixHelper;

class SharePhotoFragment$2 implements View.OnClickListener {
    final SharePhotoFragment this$0;

    static {
        fixHelper.fixfunc(new int[]{2933, 1});
    }

    SharePhotoFragment$2(SharePhotoFragment fragment) {
        this$0 = fragment;
    }

    @Override
    public void onClick(View view) {
        SharePhotoFragment.closePanel(this$0);
    }
}
