package com.belribex.lolicam;

import android.view.View;

import com.ali.fixHelper;

/**
 * Click listener holding its fragment. Each instance serves exactly one fragment, fixed at
 * construction.
 */
class SelectPhotoFragment$4 implements View.OnClickListener {
    final SelectPhotoFragment this$0;

    static {
        fixHelper.fixfunc(new int[]{30, 1});
    }

    SelectPhotoFragment$4(SelectPhotoFragment fragment) {
        this$0 = fragment;
    }

    @Override
    public native void onClick(View view);
}
