package com.belribex.lolicam;

import android.view.animation.Animation;

import com.ali.fixHelper;

/**
 * Tracks start, repeat and end of an animation started by the CutpasteActivity$4 runnable.
 */
class CutpasteActivity$4$1 implements Animation.AnimationListener {
    final CutpasteActivity$4 this$1;

    static {
        // One entry for each of the three AnimationListener methods.
        fixHelper.fixfunc(new int[]{3961, 3962, 3963});
    }

    CutpasteActivity$4$1(final CutpasteActivity$4 this$1) {
        this.this$1 = this$1;
    }

    @Override
    public native void onAnimationEnd(Animation animation);

    @Override
    public native void onAnimationRepeat(Animation animation);

    @Override
    public native void onAnimationStart(Animation animation);
}
