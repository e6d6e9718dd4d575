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

    @Override
    public native void a(int index);

    @Override
    public native void a(Adjustment adjustment);
}
