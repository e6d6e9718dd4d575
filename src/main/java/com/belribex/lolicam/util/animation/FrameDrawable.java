/*
 * Draws the current frame by scaling that frame's bounds within its bitmap into the drawable's
 * bounds. It animates by scheduling itself as a Runnable through the Drawable callback. start
 * schedules the first step after the current frame's duration, each run moves one frame and
 * schedules again, and stop unschedules. These share frameIndex, the cached frame and the count of
 * finished loops. An optional FrameListener hears the start, each frame change and the stop.
 */
package com.belribex.lolicam.util.animation;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

/**
 * Plays the frames of a FrameSource, each for its duration, getLoopCount() times.
 */
public class FrameDrawable extends Drawable implements Animatable, Runnable {
    private final FrameSource source;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private FrameListener frameListener;
    /**
     * Cached frame for frameIndex. While it is null, the next draw or start fetches the frame from
     * the source.
     */
    private Frame frame;
    private int frameIndex;
    /**
     * Full passes finished. It only rises when the source has a positive loop count.
     */
    private int loop;
    private boolean running;

    public FrameDrawable(FrameSource source) {
        this.source = source;
    }

    public void setFrameListener(FrameListener frameListener) {
        this.frameListener = frameListener;
    }

    private Frame currentFrame() {
        if (frame == null) {
            frame = source.getFrame(frameIndex);
        }
        return frame;
    }

    @Override
    public void draw(Canvas canvas) {
        Frame f = currentFrame();
        canvas.drawBitmap(f.getBitmap(), f.getBounds(), getBounds(), paint);
    }

    @Override
    public void start() {
        if (running) {
            return;
        }
        running = true;
        // With a loop count of 2, loop reaches 2 when a play ends, so a later start rewinds to
        // frame 0. If stop was called mid-play, playback resumes where it stopped.
        if (source.getLoopCount() > 0 && loop >= source.getLoopCount()) {
            // the last play ran to its end: play again from the first frame
            loop = 0;
            frameIndex = 0;
            frame = null;
            invalidateSelf();
        }
        if (frameListener != null) {
            frameListener.onAnimationStart(frameIndex);
        }
        // The first step waits the current frame's full duration from now, so after a resume the
        // stopped frame is shown again for its whole duration.
        scheduleSelf(this, SystemClock.uptimeMillis() + currentFrame().getDuration());
    }

    @Override
    public void stop() {
        if (!running) {
            return;
        }
        running = false;
        unscheduleSelf(this);
        if (frameListener != null) {
            frameListener.onAnimationStop(frameIndex);
        }
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    /**
     * Shows the next frame and schedules the one after it; stops after the last loop.
     */
    @Override
    public void run() {
        int last = frameIndex;
        // Example with 3 frames and loop count 2: after frame 2 the first wrap sets loop to 1 and
        // play goes on. The second wrap sets loop to 2 and stops with frameIndex still at 2.
        int next = (frameIndex + 1) % source.getFrameCount();
        // Because && short-circuits, ++loop only runs when the source has a positive loop count,
        // so endless sources never count loops.
        if (next == 0 && source.getLoopCount() > 0 && ++loop >= source.getLoopCount()) {
            stop();
            return;
        }
        frameIndex = next;
        frame = source.getFrame(frameIndex);
        invalidateSelf();
        if (frameListener != null) {
            frameListener.onFrameChanged(frameIndex, last);
        }
        scheduleSelf(this, SystemClock.uptimeMillis() + frame.getDuration());
    }

    @Override
    public int getIntrinsicWidth() {
        return source.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return source.getHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // FrameSource.getFormat already holds a PixelFormat opacity, which is the value
        // Drawable.getOpacity must return.
        return source.getFormat();
    }

    public interface FrameListener {
        /**
         * The animation started at this frame.
         */
        void onAnimationStart(int frame);

        /**
         * The animation moved from lastFrame to frame.
         */
        void onFrameChanged(int frame, int lastFrame);

        /**
         * The animation stopped at this frame.
         */
        void onAnimationStop(int frame);
    }
}
