package com.belribex.lolicam.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

/**
 * Image file helpers for the sticker preparation (StickerHelper).
 */
public class ImageUtils {

    /**
     * [width, height] of the image file, read without decoding its pixels.
     */
    public static List<Integer> getImageSize(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // decodeFile then returns null and only fills outWidth/outHeight, which stay -1 when the
        // file can't be decoded.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return Arrays.asList(options.outWidth, options.outHeight);
    }

    /**
     * Bounds of the pixels that are not fully transparent, as [left, top, right, bottom, width,
     * height] (right and bottom exclusive). bitmap is the decoded image, or null to decode path.
     * Null when the image can't be decoded or has no visible pixel.
     */
    public static List<Integer> getContentBounds(String path, Bitmap bitmap) {
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeFile(path);
            if (bitmap == null) {
                return null;
            }
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // One int per pixel, e.g. 1000 x 1000 takes 4 MB.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // The start values lie outside the image so the first visible pixel sets all four; bottom
        // still -1 after the scan means none was found.
        int top = height;
        int left = width;
        int bottom = -1;
        int right = -1;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (Color.alpha(pixels[y * width + x]) != 0) {
                    top = Math.min(top, y);
                    left = Math.min(left, x);
                    bottom = Math.max(bottom, y);
                    right = Math.max(right, x);
                }
            }
        }
        if (bottom < 0) {
            return null;
        }
        // E.g. visible pixels in columns 2..5 give left 2, right 6, width 4.
        return Arrays.asList(left, top, right + 1, bottom + 1, right - left + 1, bottom - top + 1);
    }

    /**
     * Decodes the image file at 1/sampleSize of its size.
     */
    public static Bitmap decodeBitmap(String path, int sampleSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // BitmapFactory rounds inSampleSize down to a power of two; 1 or less decodes at full
        // size.
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Writes bitmap to path in format at full quality, creating the parent directory.
     */
    public static void saveBitmap(Bitmap bitmap, String path, Bitmap.CompressFormat format) {
        File file = new File(path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 100 is ignored by PNG. A failed write is only logged; the caller is not
            // told.
            bitmap.compress(format, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
