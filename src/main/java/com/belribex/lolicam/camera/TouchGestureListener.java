/*
 * Abstract View.OnTouchListener whose subclasses supply the callbacks for down, move, up, cancel,
 * single tap, double tap, long press and scale. onTouch is final, so subclasses cannot replace how
 * events reach those callbacks. The constructor builds a Handler and the long-press Runnable once
 * per listener.
 */
package com.belribex.lolicam.camera;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.ali.fixHelper;

public abstract class TouchGestureListener implements View.OnTouchListener {
    private static final int LONG_PRESS_TIMEOUT = 150;
    private static final int TOUCH_SLOP = 24;
    private static String TAG = TouchGestureListener.class.getSimpleName();
    private final Handler handler;
    private final Runnable longPressTask;
    private boolean dragging;
    private boolean longPressed;
    private boolean enabled;
    private int downX;
    private int downY;
    private int lastX;
    private int lastY;

    static {
        fixHelper.fixfunc(new int[]{1046, 1});
    }

    public TouchGestureListener(boolean enabled) {
        this.enabled = enabled;
        // Bound to the main looper, so anything posted through it runs on the UI thread, whichever
        // thread built the listener.
        this.handler = new Handler(Looper.getMainLooper());
        this.longPressTask = new Runnable() {
            static {
                fixHelper.fixfunc(new int[]{924, 1});
            }

            @Override
            public native void run();
        };
    }

    public abstract void onCancel();

    public abstract void onDown();

    public abstract void onLongPress();

    public abstract void onMove();

    public abstract void onSingleTap();

    public abstract void onUp();

    public abstract void onDoubleTap();

    public abstract void onScale();

    @Override
    public final native boolean onTouch(View view, MotionEvent event);
}
