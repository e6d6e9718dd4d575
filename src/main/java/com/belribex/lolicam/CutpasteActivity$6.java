package com.belribex.lolicam;

import com.ali.fixHelper;
import com.belribex.lolicam.entity.Adjustment;

/**
 * Forwards adjustment list events to the activity: a chosen index or a chosen adjustment.
 */
class CutpasteActivity$6 implements AdjustListFragment.AdjustListener {
    final CutpasteActivity this$0;

    static {
        // Registers both listener methods.
        fixHelper.fixfunc(new int[]{2917, 2918});
    }

    CutpasteActivity$6(final CutpasteActivity this$0) {
        this.this$0 = this$0;
    }

    /**
     * An adjustment chosen: the editor renders with it from the photo as it is now.
     */
    @Override
    public void onAdjustmentChosen(int mode) {
        CutpasteActivity.setAdjustMode(this$0, mode);
    }

    /**
     * Its slider moved: the photo is rendered again and comes back through CutpasteActivity$9.
     */
    @Override
    public void onIntensityChanged(Adjustment adjustment) {
        CutpasteActivity.getCameraSession(this$0).applyAdjustment(adjustment);
    }
}
