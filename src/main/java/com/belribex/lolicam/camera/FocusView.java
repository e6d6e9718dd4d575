package com.belribex.lolicam.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.belribex.lolicam.CameraFragment;

/**
 * The tap-to-focus layer over the camera preview. A single tap moves its ring (its one child) there
 * and asks the listener to focus; the ring marks the result and then hides.
 */
public class FocusView extends FrameLayout {
    private final GestureDetector detector;
    private OnFocusListener listener;
    /**
     * Child 0 must be the ring view; every ring access goes through getChildAt(0).
     */
    private final Runnable hideRing = () -> getChildAt(0).setVisibility(INVISIBLE);

    public FocusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                showFocus(e.getX(), e.getY());
                return true;
            }
        });
    }

    /**
     * Told where on the view focus was asked for.
     */
    public interface OnFocusListener {
        void onFocus(View view, float x, float y);
    }

    public void setOnFocusListener(OnFocusListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true keeps the whole gesture here, so the detector also sees the later events
        // it needs to confirm a tap.
        detector.onTouchEvent(event);
        return true;
    }

    private void showFocus(float x, float y) {
        View ring = getChildAt(0);
        // Drops the pending hide of an earlier tap, so the new ring is not hidden early.
        removeCallbacks(hideRing);
        // Centres the ring on the tap, e.g. a 100 px ring tapped at x 300 is placed at 250.
        ring.setX(x - ring.getWidth() / 2f);
        ring.setY(y - ring.getHeight() / 2f);
        // Deactivated until a result comes.
        ring.setActivated(false);
        ring.setVisibility(VISIBLE);
        // hides even when no result comes (no open camera)
        postDelayed(hideRing, CameraFragment.AUTO_FOCUS_DELAY);
        if (listener != null) {
            listener.onFocus(this, x, y);
        }
    }

    /**
     * The ring shows whether focus was found, then hides after delay ms.
     */
    public void showResult(boolean success, long delay) {
        getChildAt(0).setActivated(success);
        // Replaces the fallback hide, so the ring stays for delay ms after the result.
        removeCallbacks(hideRing);
        postDelayed(hideRing, delay);
    }
}
