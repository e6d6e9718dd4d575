package com.belribex.lolicam.widget;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;

import com.ali.fixHelper;

/**
 * A touch listener for manipulating a Matrix.
 */
public abstract class BitmapMatrixTouchListener implements View.OnTouchListener {

    /** The bitmap currently being worked with. **/
    private Bitmap bitmap;
    /** The bitmap's matrix. **/
    private Matrix matrix;

    /** Whether touches should currently be able to access the matrix. **/
    private boolean isTouchEditable = false;

    static {
        // This static block runs once, when the class is first loaded, so it completes before the
        // constructor or any native method of this class can run.
        fixHelper.fixfunc(new int[]{1709, 1710, 1711, 1712, 1713});
    }

    /**
     * Constructs a new BitmapMatrixTouchListener.
     * @param bitmap the bitmap to manipulate.
     * @param matrix the matrix of the bitmap.
     */
    public BitmapMatrixTouchListener(Bitmap bitmap, Matrix matrix) {
        // Both fields hold the caller's references as given, so later changes the caller makes to
        // this matrix or bitmap are seen here.
        this.matrix = matrix;
        this.bitmap = bitmap;
    }

    /**
     * Sets whether touch events are being captured to change the matrix.
     * @param isTouchEditable whether the matrix will be manipulated.
     */
    public void setTouchEditable(boolean isTouchEditable) {
        this.isTouchEditable = isTouchEditable;
    }

    /**
     * Sets the matrix.
     * @param matrix the new matrix.
     */
    public native void a(Matrix matrix);

    /**
     * Checks the point (x, y).
     * @param x the x coordinate.
     * @param y the y coordinate.
     * @return the result of the check.
     */
    public boolean isOnBitmap(float x, float y) {
        Matrix inverse = new Matrix();
        if (bitmap == null || !matrix.invert(inverse)) {
            return false;
        }
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[1] >= 0 && point[0] < bitmap.getWidth() && point[1] < bitmap.getHeight();
    }

    /**
     * Handles a touch being performed on the bitmap.
     * @param view the view that generated the touch event.
     * @param event the event.
     */
    protected abstract boolean handleTouch(View view, MotionEvent event);

    /**
     * Checks the given matrix at the point (x, y).
     * @param matrix the matrix to check.
     * @param x the x coordinate.
     * @param y the y coordinate.
     * @return the result of the check.
     */
    public native boolean a(Matrix matrix, float x, float y);

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return isTouchEditable && handleTouch(view, event);
    }

}
