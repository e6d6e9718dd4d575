/*
 * Builds its GestureDetector on the first touch, from the touched view's context, and reuses it
 * for every later touch. Each event is fed to the detector, whose callbacks pick which abstract
 * hook to call.
 */
package com.belribex.lolicam.camera;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener for the camera screen that turns touches into swipes (by the longer axis of a
 * fling), taps, double taps and long presses. It only watches: the touches go on to the view (the
 * focus layer, whose taps focus). While not enabled it ignores them.
 */
public abstract class CameraGestureListener implements View.OnTouchListener {
    /**
     * Fixed at construction; a disabled listener never builds its detector.
     */
    private final boolean enabled;
    private GestureDetector detector;

    public CameraGestureListener(boolean enabled) {
        this.enabled = enabled;
    }

    public abstract void onSwipeLeft();

    public abstract void onSwipeRight();

    public abstract void onSwipeUp();

    public abstract void onSwipeDown();

    public abstract void onSingleTap();

    public abstract void onDoubleTap();

    public abstract void onLongPress();

    public abstract void onTouchUp();

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (!enabled) {
            return false;
        }
        // Made here rather than in the constructor because it needs a Context, which comes from
        // the view.
        if (detector == null) {
            detector = new GestureDetector(view.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDown(MotionEvent e) {
                    return true;
                }

                @Override
                public boolean onSingleTapConfirmed(MotionEvent e) {
                    onSingleTap();
                    return true;
                }

                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    CameraGestureListener.this.onDoubleTap();
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    CameraGestureListener.this.onLongPress();
                }

                @Override
                public boolean onFling(MotionEvent down, MotionEvent up, float velocityX, float velocityY) {
                    float dx = up.getX() - down.getX();
                    float dy = up.getY() - down.getY();
                    // The larger offset picks the axis. For example, dx = -120 and dy = 40 gives a
                    // left swipe. A tie (|dx| == |dy|) goes vertical, so a zero-length fling
                    // counts as down.
                    if (Math.abs(dx) > Math.abs(dy)) {
                        if (dx < 0) {
                            onSwipeLeft();
                        } else {
                            onSwipeRight();
                        }
                    } else if (dy < 0) {
                        onSwipeUp();
                    } else {
                        onSwipeDown();
                    }
                    return true;
                }
            });
        }
        detector.onTouchEvent(event);
        // Always false, so the view's own handling still gets each event.
        return false;
    }
}
