/*
 * Posted to the tab bar the first time the photo is shown. On the UI thread it slides the bar in
 * from the bottom and attaches $4$1, which acts when the slide ends.
 */
package com.belribex.lolicam;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.ali.fixHelper;

class CutpasteActivity$4 implements Runnable {
    final CutpasteActivity this$0;
    final View val$view;

    static {
        fixHelper.fixfunc(new int[]{2939, 1});
    }

    CutpasteActivity$4(final CutpasteActivity this$0, final View val$view) {
        this.this$0 = this$0;
        this.val$view = val$view;
    }

    @Override
    public void run() {
        Animation animation = AnimationUtils.loadAnimation(this$0, R.anim.push_bottom_in);
        animation.setAnimationListener(new CutpasteActivity$4$1(this));
        // The view is the bottom bar that posted this runnable, so the animation runs on the same
        // view it was queued for.
        val$view.startAnimation(animation);
    }
}
