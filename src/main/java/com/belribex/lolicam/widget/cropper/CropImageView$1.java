/*
 * Touch handler for a CropImageView. A down starts a touch at the finger. Each move passes the
 * change since the last tracked point and marks the box as edited. An up or cancel ends the touch
 * and schedules the guidelines to fade. Every event is reported as consumed.
 */
package com.belribex.lolicam.widget.cropper;

import android.view.MotionEvent;
import android.view.View;

import com.ali.fixHelper;

class CropImageView$1 extends CropImageTouchListener {
    final CropImageView cropImageView;

    static {
        fixHelper.fixfunc(new int[]{4075, 1});
    }

    CropImageView$1(CropImageView cropImageView1, CropImageView cropimageview) {
        super(cropimageview);
        cropImageView = cropImageView1;
    }

    @Override
    public boolean handleTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                CropImageView.startTouch(cropImageView, event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                // moveTouch advances lastX and lastY itself, so each move sends only the new step.
                CropImageView.moveTouch(cropImageView, event.getX() - cropImageView.lastX,
                        event.getY() - cropImageView.lastY);
                CropImageView.setEdited(cropImageView, true);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                CropImageView.endTouch(cropImageView);
                CropImageView.fadeGuidelines(cropImageView);
                break;
            default:
                break;
        }
        return true;
    }
}
