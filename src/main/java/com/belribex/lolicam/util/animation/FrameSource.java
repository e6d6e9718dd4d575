package com.belribex.lolicam.util.animation;

/**
 * The frames a FrameDrawable plays.
 */
public interface FrameSource {
    /**
     * Index is in 0..getFrameCount()-1; FrameDrawable asks again for each frame on every pass.
     */
    Frame getFrame(int index);

    int getFrameCount();

    int[] getDurations();

    int getTotalDuration();

    /**
     * How many times the frames are played; 0 plays them forever.
     */
    int getLoopCount();

    int getWidth();

    int getHeight();

    /**
     * The PixelFormat opacity of the frames.
     */
    int getFormat();

    String getName();

    void release();
}
