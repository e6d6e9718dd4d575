package com.belribex.lolicam.widget;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;

import com.ali.fixHelper;

/**
 * Binds the base class's bitmap and matrix touch handling to one view. The view reference is
 * final, so the listener always reports to the view it was built for.
 */
class HSuperImageViewTouchListener extends BitmapMatrixTouchListener {
    final HSuperImageView view;

    HSuperImageViewTouchListener(HSuperImageView view, Bitmap bitmap, Matrix originalMatrix) {
        super(bitmap, originalMatrix);
        this.view = view;
    }

    @Override
    protected native boolean handleTouch(View component, MotionEvent event);

    static {
        fixHelper.fixfunc(new int[]{3460, 1});
    }
}
