package com.belribex.lolicam;

import android.graphics.Bitmap;

import com.ali.fixHelper;
import com.belribex.lolicam.camera.CameraSession;

/**
 * Receives bitmaps from CameraSession for the activity. Work can be handed on through a
 * CutpasteActivity$9$1 runnable.
 */
class CutpasteActivity$9 implements CameraSession.ResultListener {
    final CutpasteActivity this$0;

    static {
        fixHelper.fixfunc(new int[]{2874, 1});
    }

    CutpasteActivity$9(final CutpasteActivity this$0) {
        this.this$0 = this$0;
    }

    /**
     * On the render thread: the rendered photo goes to the UI thread.
     */
    @Override
    public void onResult(Bitmap bitmap) {
        this$0.runOnUiThread(new CutpasteActivity$9$1(this, bitmap));
    }
}
