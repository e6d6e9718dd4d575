package com.belribex.lolicam;

import android.hardware.Camera;

import com.ali.fixHelper;

/**
 * Receives the camera's auto-focus result for a focus request started from CameraFragment$2.
 */
class CameraFragment$2$1
        implements Camera.AutoFocusCallback {
    /**
     * The focus listener that started this request, kept so the result can reach its fragment and
     * view.
     */
    final CameraFragment$2 listener;

    static {
        fixHelper.fixfunc(new int[]{3131, 1});
    }


    CameraFragment$2$1(CameraFragment$2 param2) {
        listener = param2;
    }

    /**
     * Comes on the camera's thread; the ring is updated on the main thread.
     */
    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        listener.view.post(new CameraFragment$2$1$1(this, success));
    }
}
