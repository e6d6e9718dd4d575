/*
 * Click listener on the filter tab: each tap asks the editor to open tab 0, which starts the
 * render session and shows the filter panel.
 */
package com.belribex.lolicam;

import android.view.View;

import com.ali.fixHelper;

class CutpasteActivity$10 implements View.OnClickListener {
    final CutpasteActivity this$0;

    static {
        fixHelper.fixfunc(new int[]{2420, 1});
    }

    CutpasteActivity$10(final CutpasteActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onClick(View view) {
        // the filter tab
        CutpasteActivity.openTab(this$0, 0);
    }
}
