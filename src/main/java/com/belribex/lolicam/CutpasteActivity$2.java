package com.belribex.lolicam;

import android.view.View;

import com.ali.fixHelper;

/**
 * Click handler for one of the editor's views, bound to its activity.
 */
class CutpasteActivity$2 implements View.OnClickListener {
    final CutpasteActivity this$0;

    static {
        fixHelper.fixfunc(new int[]{2993, 1});
    }

    CutpasteActivity$2(final CutpasteActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onClick(View view) {
        // the back button and the filter and cut panels' close buttons
        this$0.onBackPressed();
    }
}
