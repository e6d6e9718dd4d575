/*
 * Click handler for the settings back button: a tap runs the activity's onBackPressed, which
 * closes the language page first when that page is showing.
 */
package com.belribex.lolicam;

import android.view.View;

import com.ali.fixHelper;

class SettingActivity$1 implements View.OnClickListener {
    final SettingActivity this$0;

    static {
        fixHelper.fixfunc(new int[]{3667, 1});
    }

    SettingActivity$1(SettingActivity activity) {
        this$0 = activity;
    }

    @Override
    public void onClick(View view) {
        this$0.onBackPressed();
    }
}
