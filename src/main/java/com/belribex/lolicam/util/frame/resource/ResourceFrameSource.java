/*
 * Keeps three arrays of the same length: resource ids, durations and decoded bitmaps. getFrame
 * decodes image i with the given options on first use and wraps it in a SpriteFrame whose bounds
 * cover the whole bitmap. The width and height come from the first image alone. Bitmaps stay
 * cached until release recycles them, after which the next request decodes them again.
 */
package com.belribex.lolicam.util.frame.resource;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.graphics.Rect;

import com.belribex.lolicam.util.animation.Frame;
import com.belribex.lolicam.util.animation.FrameSource;
import com.belribex.lolicam.util.sprite.SpriteFrame;

import java.util.Arrays;

/**
 * Frames made of drawable resources, one image per frame, decoded when first shown.
 */
public class ResourceFrameSource implements FrameSource {
    private final Resources resources;
    private final int[] imageIds;
    private final int[] durations;
    private final int loopCount;
    private final BitmapFactory.Options opts;
    private final Bitmap[] bitmaps;

    /**
     * One image, shown once.
     */
    public ResourceFrameSource(Context context, int resId, BitmapFactory.Options opts) {
        // new int[1] gives the one frame a duration of 0, and loopCount 1 means a single pass. A
        // FrameDrawable on this source reaches its first step 0 ms after start and stops there.
        this(context, new int[]{resId}, new int[1], 1, opts);
    }

    /**
     * One image per id, image i shown at fps[i] frames per second, played forever.
     */
    public ResourceFrameSource(Context context, int[] imageIds, int[] fps, BitmapFactory.Options opts) {
        // The empty durations array is stored by the delegated constructor and then filled here
        // through the same array. Example: fps 12 gives Math.round(1000f / 12) = round(83.33) = 83
        // ms. fps must have at least imageIds.length entries.
        this(context, imageIds, new int[imageIds.length], 0, opts);
        for (int i = 0; i < imageIds.length; i++) {
            durations[i] = Math.round(1000f / fps[i]);
        }
    }

    private ResourceFrameSource(Context context, int[] imageIds, int[] durations, int loopCount,
            BitmapFactory.Options opts) {
        this.resources = context.getResources();
        this.imageIds = imageIds;
        this.durations = durations;
        this.loopCount = loopCount;
        this.opts = opts;
        this.bitmaps = new Bitmap[imageIds.length];
    }

    private Bitmap bitmap(int index) {
        if (bitmaps[index] == null) {
            // Each index is decoded once, and every later getFrame for it shares this bitmap.
            bitmaps[index] = BitmapFactory.decodeResource(resources, imageIds[index], opts);
        }
        return bitmaps[index];
    }

    @Override
    public Frame getFrame(int index) {
        Bitmap bitmap = bitmap(index);
        // A new SpriteFrame is built on each call, but they all wrap the cached bitmap. Bounds
        // covering the full image make FrameDrawable draw the whole picture.
        return new SpriteFrame(index, 0, 0, durations[index], bitmap,
                new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()));
    }

    @Override
    public int getFrameCount() {
        return imageIds.length;
    }

    @Override
    public int[] getDurations() {
        // This is the internal array, so a caller that changes it changes the frame durations.
        return durations;
    }

    @Override
    public int getTotalDuration() {
        // For example, two frames at 12 fps give 83 + 83 = 166 ms.
        int total = 0;
        for (int duration : durations) {
            total += duration;
        }
        return total;
    }

    @Override
    public int getLoopCount() {
        return loopCount;
    }

    @Override
    public int getWidth() {
        // Only the first image sets the intrinsic size. FrameDrawable scales any image of another
        // size into its bounds.
        return bitmap(0).getWidth();
    }

    @Override
    public int getHeight() {
        return bitmap(0).getHeight();
    }

    @Override
    public int getFormat() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public String getName() {
        return "ResourceFrames#res@" + Arrays.toString(imageIds);
    }

    @Override
    public void release() {
        // Setting the slot to null after recycling lets bitmap() decode it again if it is asked
        // for later.
        for (int i = 0; i < bitmaps.length; i++) {
            if (bitmaps[i] != null) {
                bitmaps[i].recycle();
                bitmaps[i] = null;
            }
        }
    }
}
