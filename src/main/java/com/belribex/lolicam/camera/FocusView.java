package com.belribex.lolicam.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The tap-to-focus view over the camera preview.
 */
public class FocusView extends View {
    public FocusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Told where on the view focus was asked for.
     */
    public interface OnFocusListener {
        void onFocus(View view, float x, float y);
    }
}
