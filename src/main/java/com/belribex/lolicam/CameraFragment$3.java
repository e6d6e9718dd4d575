/*
 * Receives the captured frame, has the preview write it out, frees the bitmap and hands the
 * resulting path to the editor activity.
 */
package com.belribex.lolicam;

import android.graphics.Bitmap;

import com.ali.fixHelper;
import com.belribex.lolicam.camera.CameraPreview;

class CameraFragment$3
        implements CameraPreview.BitmapCallback {
    final CameraFragment fragment;

    static {
        fixHelper.fixfunc(new int[]{2832, 1});
    }


    CameraFragment$3(CameraFragment paramCameraFragment) {
        fragment = paramCameraFragment;
    }

    /**
     * The photo is saved and opened in the editor.
     */
    @Override
    public void onBitmapReady(Bitmap bitmap) {
        String path = CameraFragment.getCameraPreview(fragment).saveBitmap(bitmap);
        // The bitmap is recycled right after saving, so nothing may use it once saveBitmap
        // returns.
        bitmap.recycle();
        // A null path, or a fragment no longer attached to an activity, ends the capture quietly.
        if (path != null && fragment.getActivity() != null) {
            CutpasteActivity.startFromCamera(fragment.getActivity(), path);
        }
    }
}
