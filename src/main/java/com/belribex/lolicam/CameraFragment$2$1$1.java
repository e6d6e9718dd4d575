/*
 * Carries one autofocus outcome to the focus view, which run() asks to show it along with
 * CameraFragment.AUTO_FOCUS_DELAY, 2000.
 */
package com.belribex.lolicam;

import com.ali.fixHelper;

class CameraFragment$2$1$1
        implements Runnable {
    final CameraFragment$2$1 callback;
    final boolean success;

    static {
        fixHelper.fixfunc(new int[]{592, 1});
    }


    CameraFragment$2$1$1(CameraFragment$2$1 paramCameraFragment_2_1, boolean paramBoolean) {
        callback = paramCameraFragment_2_1;
        success = paramBoolean;
    }

    @Override
    public void run() {
        callback.listener.view.showResult(success, CameraFragment.AUTO_FOCUS_DELAY);
    }
}
