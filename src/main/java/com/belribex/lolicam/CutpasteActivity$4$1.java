/*
 * Listens to the tab bar's slide-in and, when the slide ends, plays a one-time hint pulse on the
 * filter tab. It then clears the editor's first-load flag so that neither the slide nor the pulse
 * runs again.
 */
package com.belribex.lolicam;

import android.view.animation.Animation;
import android.widget.ImageView;

import com.ali.fixHelper;
import com.belribex.lolicam.util.ImageViews;
import com.belribex.lolicam.util.animation.FrameDrawable;

class CutpasteActivity$4$1 implements Animation.AnimationListener {
    final CutpasteActivity$4 this$1;

    static {
        fixHelper.fixfunc(new int[]{3961, 3962, 3963});
    }

    CutpasteActivity$4$1(final CutpasteActivity$4 this$1) {
        this.this$1 = this$1;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        CutpasteActivity activity = this$1.this$0;
        ImageView tab = CutpasteActivity.getTabFilterView(activity);
        // the first time, the filter tab pulses once ($3 puts its icon back)
        if (CutpasteActivity.isFirstLoad(activity) && !tab.isSelected()) {
            ImageViews.setResourceFrames(tab, R.drawable.editor_hint, 40, 40, ImageViews.createFrameDurations(6f, 6), null);
            ((FrameDrawable) tab.getDrawable()).setFrameListener(new CutpasteActivity$3(activity));
            ImageViews.startAnimation(tab);
        }
        // The flag is cleared even when the pulse was skipped, so the hint is offered once per
        // editor at most.
        CutpasteActivity.setFirstLoad(activity, false);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
