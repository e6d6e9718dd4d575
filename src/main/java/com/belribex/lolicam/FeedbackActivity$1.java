/*
 * Click listener on the feedback back button: each tap closes the screen and plays the exit
 * animation that matches the one used by start.
 */
package com.belribex.lolicam;

import android.view.View;

import com.ali.fixHelper;

class FeedbackActivity$1 implements View.OnClickListener {
    final FeedbackActivity this$0;

    static {
        fixHelper.fixfunc(new int[]{4327, 1});
    }

    FeedbackActivity$1(final FeedbackActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onClick(View view) {
        this$0.finish();
        this$0.overridePendingTransition(0, R.anim.push_right_no1);
    }
}
