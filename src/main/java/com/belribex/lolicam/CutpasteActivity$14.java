/*
 * Click listener on the adjust tab: each tap asks the editor to open tab 3, which starts the
 * render session and shows the adjust panel.
 */
package com.belribex.lolicam;

import android.view.View;

import com.ali.fixHelper;

class CutpasteActivity$14 implements View.OnClickListener {
    final CutpasteActivity this$0;

    static {
        fixHelper.fixfunc(new int[]{2082, 1});
    }

    CutpasteActivity$14(final CutpasteActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onClick(View view) {
        // the adjust tab
        CutpasteActivity.openTab(this$0, 3);
    }
}
