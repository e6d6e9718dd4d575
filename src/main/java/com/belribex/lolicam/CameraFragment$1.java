package com.belribex.lolicam;

import com.ali.fixHelper;
import com.belribex.lolicam.camera.CameraGestureListener;

/**
 * Gesture listener bound to one fragment; the boolean is passed unchanged to the
 * CameraGestureListener constructor.
 */
class CameraFragment$1
        extends CameraGestureListener {
    /**
     * The owning fragment, which the gesture callbacks act on through its accessors.
     */
    final CameraFragment fragment;

    static {
        fixHelper.fixfunc(new int[]{2876, 2877, 2878, 2879, 2880, 2881, 2882, 2883});
    }


    CameraFragment$1(CameraFragment paramCameraFragment, boolean paramBoolean) {
        super(paramBoolean);
        fragment = paramCameraFragment;
    }

    @Override
    native public void onSwipeLeft();

    @Override
    native public void onSwipeRight();

    @Override
    native public void onSwipeUp();

    @Override
    native public void onSwipeDown();

    @Override
    native public void onSingleTap();

    @Override
    native public void onDoubleTap();

    @Override
    native public void onLongPress();

    @Override
    native public void onTouchUp();
}
