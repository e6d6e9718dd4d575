package com.belribex.lolicam.util.animation;

import android.graphics.Bitmap;
import android.graphics.Rect;

/**
 * One frame of a FrameSource.
 */
public interface Frame {
    /**
     * How long the frame is shown, in milliseconds.
     */
    int getDuration();

    int getWidth();

    int getHeight();

    /**
     * FrameDrawable draws only getBounds() of this bitmap, scaled to the drawable's bounds.
     */
    Bitmap getBitmap();

    int getDisposal();

    /**
     * The area of getBitmap() that holds this frame.
     */
    Rect getBounds();

    void recycle();

    void setBitmap(int width, int height, Bitmap bitmap);
}
