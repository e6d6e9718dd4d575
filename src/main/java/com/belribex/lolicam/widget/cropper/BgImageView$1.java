package com.belribex.lolicam.widget.cropper;

import android.view.MotionEvent;
import android.view.View;

import com.ali.fixHelper;

class BgImageView$1 implements android.view.View.OnTouchListener {
    /**
     * Gesture states: no gesture, one-finger drag, two-finger zoom.
     */
    private static final int MODE_NONE = 0;
    private static final int MODE_DRAG = 1;
    private static final int MODE_ZOOM = 2;
    final BgImageView bgImageView;
    int touchState;

    static {
        // Runs once at class load, before any touch is delivered.
        fixHelper.fixfunc(new int[]{812, 1});
    }

    BgImageView$1(BgImageView bgImageView1) {
        bgImageView = bgImageView1;
        // Each listener starts in MODE_NONE, the idle state.
        touchState = 0;
    }

    @Override
    public native boolean onTouch(View view, MotionEvent event);
}
