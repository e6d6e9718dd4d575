/*
 * Click handler for the settings button: it opens SettingActivity from the fragment's activity,
 * using the push_bottom_in and push_bottom_out transition that SettingActivity.start applies.
 */
package com.belribex.lolicam;

import android.view.View;

import com.ali.fixHelper;

class SelectPhotoFragment$5 implements View.OnClickListener {
    final SelectPhotoFragment this$0;

    static {
        fixHelper.fixfunc(new int[]{29, 1});
    }

    SelectPhotoFragment$5(SelectPhotoFragment fragment) {
        this$0 = fragment;
    }

    @Override
    public void onClick(View view) {
        SettingActivity.start(this$0.getActivity());
    }
}
