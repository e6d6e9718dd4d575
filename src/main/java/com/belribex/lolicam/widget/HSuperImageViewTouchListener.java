/*
 * Turns touches into changes of an HSuperImageView sticker's drawMatrix. On ACTION_DOWN,
 * handleTouch picks a mode from where the finger lands, and start saves drawMatrix plus a start
 * vector. Each ACTION_MOVE rebuilds drawMatrix from that saved copy: a drag adds the finger's
 * offset, while other modes scale by the change in vector length and turn by the change in angle
 * about the pivot. The listener writes straight into the view's fields, calls refreshView, and
 * sends select on down and release on up or cancel.
 */
package com.belribex.lolicam.widget;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;

import com.ali.fixHelper;

class HSuperImageViewTouchListener extends BitmapMatrixTouchListener {
    final HSuperImageView view;

    HSuperImageViewTouchListener(HSuperImageView view, Bitmap bitmap, Matrix originalMatrix) {
        super(bitmap, originalMatrix);
        this.view = view;
    }

    /**
     * The gesture under way: a MODE_* of HSuperImageView.
     */
    private int mode;

    /**
     * A touch on the sticker drags it, or with the view's scale or rotate tool scales or turns it
     * about its centre; two fingers scale and turn it about their midpoint. When it is selected,
     * its corners delete, flip, resize (bottom left) and rotate with scaling (bottom right).
     * Touches elsewhere pass to the views below.
     */
    @Override
    protected boolean handleTouch(View component, MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Delete and flip fire at once and start no gesture. The corners are tested before
                // isOnBitmap because they overlap the sticker.
                if (view.showBorder && on(view.deleteIcon, view.deletePoint, x, y)) {
                    view.sendEvent(HSuperImageView.MSG_DELETE, 0);
                    return true;
                }
                if (view.showBorder && on(view.flipIcon, view.flipPoint, x, y)) {
                    view.sendEvent(HSuperImageView.MSG_FLIP, 0);
                    return true;
                }
                if (view.showBorder && on(view.rotateIcon, view.rotatePoint, x, y)) {
                    mode = HSuperImageView.MODE_ZOOM;
                } else if (view.showBorder && on(view.scaleIcon, view.scalePoint, x, y) || isOnBitmap(x, y) && view.scaleEnabled) {
                    mode = HSuperImageView.MODE_RESIZE;
                } else if (isOnBitmap(x, y)) {
                    mode = view.rotateEnabled ? HSuperImageView.MODE_ROTATE : HSuperImageView.MODE_DRAG;
                } else {
                    return false;
                }
                // One-finger gestures pivot on the sticker centre, with the start vector running
                // from that centre to the finger.
                view.pivot.set(view.centerPoint.x, view.centerPoint.y);
                start(x - view.pivot.x, y - view.pivot.y);
                // Drag offsets are measured from this first finger position.
                view.startMidPoint.set(x, y);
                view.sendEvent(HSuperImageView.MSG_SELECT, 1);
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                mode = HSuperImageView.MODE_ZOOM;
                // Only pointers 0 and 1 count: the pivot is their midpoint and the vector runs
                // between them.
                view.pivot.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                start(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0));
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mode == HSuperImageView.MODE_DRAG) {
                    // Rebuilt from savedMatrix on every move, so changes don't add up; if
                    // applyMatrix refuses, the sticker stays where the gesture began.
                    view.drawMatrix.set(view.savedMatrix);
                    view.applyMatrix(view.drawMatrix, x - view.startMidPoint.x, y - view.startMidPoint.y);
                } else if (mode != HSuperImageView.MODE_NONE && view.zoom > 0) {
                    view.drawMatrix.set(view.savedMatrix);
                    float dx = x - view.pivot.x;
                    float dy = y - view.pivot.y;
                    if (event.getPointerCount() > 1) {
                        dx = event.getX(1) - event.getX(0);
                        dy = event.getY(1) - event.getY(0);
                    }
                    // Centre (400, 300) with a finger first at (500, 300) gives zoom 100 and angle
                    // 0; moving the finger to (400, 450) gives scale 150 / 100 = 1.5 and 90
                    // degrees.
                    float scale = view.calculateDistance(0, 0, dx, dy) / view.zoom;
                    float degrees = (float) (HSuperImageView.toDegrees(Math.atan2(dy, dx)) - view.angle);
                    if (mode != HSuperImageView.MODE_ROTATE) {
                        view.drawMatrix.postScale(scale, scale, view.pivot.x, view.pivot.y);
                    }
                    if (mode != HSuperImageView.MODE_RESIZE) {
                        view.drawMatrix.postRotate(degrees, view.pivot.x, view.pivot.y);
                    }
                }
                // Runs even with no gesture under way.
                view.refreshView();
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger that stays down moves nothing until a new ACTION_DOWN.
                mode = HSuperImageView.MODE_NONE;
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mode = HSuperImageView.MODE_NONE;
                view.sendEvent(HSuperImageView.MSG_RELEASE, 0);
                return true;
        }
        return true;
    }

    /**
     * Starts a gesture from the current placement, measuring later moves against (dx, dy).
     */
    private void start(float dx, float dy) {
        view.savedMatrix.set(view.drawMatrix);
        view.zoom = view.calculateDistance(0, 0, dx, dy);
        view.angle = HSuperImageView.toDegrees(Math.atan2(dy, dx));
    }

    /**
     * Whether (x, y) is on the corner control icon drawn at point.
     */
    private static boolean on(Bitmap icon, Point point, float x, float y) {
        // The left and top edges count as on the icon, the right and bottom edges do not.
        return x >= point.x && y >= point.y && x < point.x + icon.getWidth() && y < point.y + icon.getHeight();
    }

    static {
        fixHelper.fixfunc(new int[]{3460, 1});
    }
}
