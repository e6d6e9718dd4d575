/*
 * Frame listener for the first-load pulse on the filter tab, which ignores the start of the
 * animation and every frame change. When the pulse stops, it puts back the tab's normal icon.
 */
package com.belribex.lolicam;

import android.widget.ImageView;

import com.ali.fixHelper;

class CutpasteActivity$3 implements com.belribex.lolicam.util.animation.FrameDrawable.FrameListener {
    final CutpasteActivity this$0;

    static {
        fixHelper.fixfunc(new int[]{2966, 2967, 2968});
    }

    CutpasteActivity$3(final CutpasteActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onAnimationStart(int currentFrame) {
    }

    @Override
    public void onFrameChanged(int currentFrame, int lastFrame) {
    }

    @Override
    public void onAnimationStop(int lastFrame) {
        ImageView tab = CutpasteActivity.getTabFilterView(this$0);
        // The animation replaced the icon with frames, so the icon has to be set again; it follows
        // the tab's selected state, because the tab may have been opened while the pulse ran.
        tab.setImageResource(tab.isSelected() ? R.drawable.tab_filter_on : R.drawable.tab_filter);
    }
}
