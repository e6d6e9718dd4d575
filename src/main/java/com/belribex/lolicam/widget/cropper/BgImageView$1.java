/*
 * Touch handling for BgImageView. While the view is unlocked, one finger drags the photo and two
 * fingers pinch-zoom it. Each step is rebuilt from the matrix saved when the gesture began, so a
 * move replaces the last one rather than adding to it. Every event, locked or not, then goes to
 * the view's front view if one is set, and it is always reported as consumed.
 */
package com.belribex.lolicam.widget.cropper;

import android.view.MotionEvent;
import android.view.View;

import com.ali.fixHelper;

class BgImageView$1 implements android.view.View.OnTouchListener {
    private static final int MODE_NONE = 0;
    private static final int MODE_DRAG = 1;
    private static final int MODE_ZOOM = 2;
    final BgImageView bgImageView;
    int touchState;
    /**
     * Distance between the two fingers when the pinch began.
     */
    float startSpacing;

    static {
        fixHelper.fixfunc(new int[]{812, 1});
    }

    BgImageView$1(BgImageView bgImageView1) {
        bgImageView = bgImageView1;
        touchState = MODE_NONE;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        BgImageView bg = bgImageView;
        if (!bg.isLocked) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    bg.savedMatrix.set(bg.matrix);
                    bg.startPoint.set(event.getX(), event.getY());
                    touchState = MODE_DRAG;
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    startSpacing = BgImageView.spacing(bg, event);
                    bg.savedMatrix.set(bg.matrix);
                    BgImageView.midPoint(bg, bg.midPoint, event);
                    touchState = MODE_ZOOM;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (touchState == MODE_DRAG) {
                        bg.matrix.set(bg.savedMatrix);
                        bg.matrix.postTranslate(event.getX() - bg.startPoint.x, event.getY() - bg.startPoint.y);
                        bg.setImageMatrix(bg.matrix);
                    } else if (touchState == MODE_ZOOM && startSpacing > 0) {
                        float factor = BgImageView.spacing(bg, event) / startSpacing;
                        bg.matrix.set(bg.savedMatrix);
                        bg.matrix.postScale(factor, factor, bg.midPoint.x, bg.midPoint.y);
                        bg.setImageMatrix(bg.matrix);
                    }
                    break;
                // Any other action, such as a finger lifting, ends the gesture. A finger still
                // down then does nothing until a new ACTION_DOWN arrives.
                default:
                    touchState = MODE_NONE;
            }
        }
        View front = BgImageView.frontViewOf(bg);
        if (front != null) {
            front.dispatchTouchEvent(event);
        }
        return true;
    }
}
