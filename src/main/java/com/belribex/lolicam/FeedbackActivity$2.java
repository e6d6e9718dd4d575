package com.belribex.lolicam;

import android.view.View;

import com.ali.fixHelper;

/**
 * Click handler bound to the feedback screen.
 */
class FeedbackActivity$2 implements View.OnClickListener {
    final FeedbackActivity this$0;

    static {
        // Registers the native onClick body.
        fixHelper.fixfunc(new int[]{4351, 1});
    }

    FeedbackActivity$2(final FeedbackActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public native void onClick(View view);
}
