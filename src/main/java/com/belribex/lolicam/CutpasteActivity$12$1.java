package com.belribex.lolicam;

import android.graphics.Bitmap;

import com.ali.fixHelper;

/**
 * Work that carries a bitmap captured by its enclosing CutpasteActivity$12 runnable.
 */
class CutpasteActivity$12$1 implements Runnable {
    final CutpasteActivity$12 this$1;
    /**
     * Held as a final field so run can use it later on another thread turn.
     */
    final Bitmap val$bitmap;

    static {
        fixHelper.fixfunc(new int[]{3878, 1});
    }

    CutpasteActivity$12$1(final CutpasteActivity$12 this$1, final Bitmap val$bitmap) {
        this.this$1 = this$1;
        this.val$bitmap = val$bitmap;
    }

    @Override
    public native void run();
}
