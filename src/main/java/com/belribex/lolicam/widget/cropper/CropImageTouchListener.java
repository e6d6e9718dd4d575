package com.belribex.lolicam.widget.cropper;

import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;

import com.ali.fixHelper;

/**
 * An abstract class which handles touch events on a CropImageView.
 */
public abstract class CropImageTouchListener implements View.OnTouchListener {

    /** The view this listener is associated with. */
    private CropImageView cropImageView;

    static {
        // Runs once when the class loads, before onTouch can be called.
        fixHelper.fixfunc(new int[]{2875, 1});
    }

    /**
     * Constructs a new CropImageTouchListener.
     * @param imageView the view to be associated with the listener.
     */
    public CropImageTouchListener(CropImageView imageView) {
        // The associated view is fixed when the listener is built and cannot be changed
        // afterwards.
        this.cropImageView = imageView;
    }

    /**
     * Handles a touch event when performed on the view's associated {@code CropImageView}.
     * @param view the view, which is a {@code CropImageView}.
     * @param ev the touch event.
     * @return whether the event was consumed or not.
     */
    protected abstract boolean handleTouch(View view, MotionEvent ev);

    /**
     * Handler for message passing.
     */
    private Handler messageHandler = new Handler() {
        static {
            fixHelper.fixfunc(new int[]{2938, 1});
        }

        // This Handler is created when the listener is constructed, so it uses that thread's
        // looper.
        @Override public native void handleMessage(Message message);
    };

    /**
     * {@inheritDoc}
     */
    @Override public boolean onTouch(View view, MotionEvent ev) {
        return handleTouch(view, ev);
    }

}
