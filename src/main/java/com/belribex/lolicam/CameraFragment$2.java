package com.belribex.lolicam;

import android.view.View;

import com.ali.fixHelper;
import com.belribex.lolicam.camera.CameraEngine;
import com.belribex.lolicam.camera.FocusView;

/**
 * Links a tap on the FocusView to a camera focus request for the given fragment.
 */
class CameraFragment$2
        implements FocusView.OnFocusListener {
    final CameraFragment fragment;
    /**
     * The focus indicator view whose position the callback coordinates refer to.
     */
    final FocusView view;

    static {
        fixHelper.fixfunc(new int[]{2901, 1});
    }


    CameraFragment$2(CameraFragment paramCameraFragment, FocusView paramFocusView) {
        fragment = paramCameraFragment;
        view = paramFocusView;
    }

    /**
     * The camera focuses (its focus area is its own); the ring stays until the result comes.
     */
    @Override
    public void onFocus(View view, float x, float y) {
        CameraEngine.autoFocus(new CameraFragment$2$1(this));
    }
}
