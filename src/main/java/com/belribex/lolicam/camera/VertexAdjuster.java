/*
 * Fills FloatBuffers with the vertex data for a quad whose corners are ordered bottom-left,
 * bottom-right, top-left, top-right. Texture coordinates are picked from four fixed tables by
 * rotation and then mirrored per axis. Positions are scaled from a source size against a
 * destination size. Both adjust methods overwrite the buffer from position 0, rewind it and log
 * the result.
 */
package com.belribex.lolicam.camera;

import android.util.Log;

import java.nio.FloatBuffer;
import java.util.Arrays;

public class VertexAdjuster {
    private static final String logTag = "OpenGLES";

    //@formatter:off
    /** a_Position - Vertex:  XY */
    public static final float[] positionCoords = {
        -1.0f, -1.0f,
         1.0f, -1.0f,
        -1.0f,  1.0f,
         1.0f,  1.0f
    };

    /** a_TextureCoordinates - Texture: XY, Vertex flip Horizontal: X'=1-X, */
    public static final float[] textureCoordsStandard = {
        0.0f, 0.0f,
        1.0f, 0.0f,
        0.0f, 1.0f,
        1.0f, 1.0f
    };
    // 0 [0 0]     1 [1 0]
    // 2 [0 1]     3 [1 1]
    public static final float[] textureCoordsRotate0 = {   // adjust texture
        0.0f, 1.0f,
        1.0f, 1.0f,
        0.0f, 0.0f,
        1.0f, 0.0f
    };
    /**
     * Each rotation table is the 0° table with its four corners reordered, so all values stay
     * exactly 0 or 1.
     */
    public static final float[] textureCoordsRotate90 = {
        1.0f, 1.0f,
        1.0f, 0.0f,
        0.0f, 1.0f,
        0.0f, 0.0f
    };
    public static final float[] textureCoordsRotate180 = {
        1.0f, 0.0f,
        0.0f, 0.0f,
        1.0f, 1.0f,
        0.0f, 1.0f
    };
    public static final float[] textureCoordsRotate270 = {
        0.0f, 0.0f,
        0.0f, 1.0f,
        1.0f, 0.0f,
        1.0f, 1.0f
    };
    //@formatter:on

    /**
     * @param rotation       rotation in degrees, negative values are normalized
     * @param flipHorizontal flip the X texture coordinates
     * @param flipVertical   flip the Y texture coordinates
     * @return the texture coordinates for the rotation and flips
     */
    public static float[] getRotatedTextureCoords(int rotation, boolean flipHorizontal, boolean flipVertical) {
        float[] baseTextureCoords;
        // Example: -90 becomes 360 + (-90 % 360) = 270. -360 becomes 360, which the switch below
        // reduces to 0.
        if (rotation < 0) {
            rotation = 360 + rotation % 360;
        }
        // An angle that is not a multiple of 90 after reduction, such as 45, falls through to the
        // 0° table.
        switch (rotation % 360) {
            case 90:
                baseTextureCoords = textureCoordsRotate90;
                break;
            case 180:
                baseTextureCoords = textureCoordsRotate180;
                break;
            case 270:
                baseTextureCoords = textureCoordsRotate270;
                break;
            case 0:
            default:
                baseTextureCoords = textureCoordsRotate0;
                break;
        }
        // Each flip builds a fresh array, so the shared static tables are never changed. With no
        // flip, the static table itself is returned, so callers must not write into it.
        if (flipHorizontal) {
            float[] texCoords = new float[8];
            texCoords[0] = flipCoordinate(baseTextureCoords[0]);
            texCoords[1] = baseTextureCoords[1];
            texCoords[2] = flipCoordinate(baseTextureCoords[2]);
            texCoords[3] = baseTextureCoords[3];
            texCoords[4] = flipCoordinate(baseTextureCoords[4]);
            texCoords[5] = baseTextureCoords[5];
            texCoords[6] = flipCoordinate(baseTextureCoords[6]);
            texCoords[7] = baseTextureCoords[7];
            baseTextureCoords = texCoords;
        }
        // Flipping both ways equals the 180° turn of the base. Example: 0° flipped both ways gives
        // 1,0, 0,0, 1,1, 0,1, which is exactly the 180° table.
        if (flipVertical) {
            float[] texCoords = new float[8];
            texCoords[0] = baseTextureCoords[0];
            texCoords[1] = flipCoordinate(baseTextureCoords[1]);
            texCoords[2] = baseTextureCoords[2];
            texCoords[3] = flipCoordinate(baseTextureCoords[3]);
            texCoords[4] = baseTextureCoords[4];
            texCoords[5] = flipCoordinate(baseTextureCoords[5]);
            texCoords[6] = baseTextureCoords[6];
            texCoords[7] = flipCoordinate(baseTextureCoords[7]);
            baseTextureCoords = texCoords;
        }
        return baseTextureCoords;
    }

    private static float flipCoordinate(float coord) {
        // Only an exact 0 maps to 1, and every other value maps to 0. That inverts correctly only
        // because the tables hold just 0 and 1.
        return coord == 0f ? 1f : 0f;
    }

    public static void adjustRotatedTextureVertex(FloatBuffer dstTextureCoords, int rotation, boolean hoizontal, boolean vertical) {
        float[] coords = getRotatedTextureCoords(rotation, hoizontal, vertical);
        // clear resets position and limit, so the buffer needs room for 8 floats, or put throws
        // BufferOverflowException. position(0) then rewinds it for reading.
        dstTextureCoords.clear();
        dstTextureCoords.put(coords).position(0);
        Log.d(logTag, "adjustRotatedTextureVertex: " + rotation + ", " + hoizontal + ", " + vertical);
        Log.i(logTag, "adjustRotatedTextureVertex: " + Arrays.toString(coords));
    }

    /**
     * powerbox=true (similar to centerCrop)
     * / true => 表示按大边拉伸 > dst完全填充src, src宽度放大到dst 或 src高度放大到dst, 拉伸后,必定能cover放置dst的范围, 裁剪的是拉伸后的src的一部分来填充dst
     * \ false => 表示按小边拉伸 < dst不能完全填充src, src宽度放大到dst 或 src高度放大到dst, 拉伸后,必定不能cover放置dst的范围, dst剩余部分留白
     */
    public static void adjustPositionVertex(FloatBuffer dstPositionCoords, int srcWidth, int srcHeight, int dstWidth, int dstHeight, boolean powerbox) {
        // With srcWidth 0 the float division gives Infinity (NaN if dstWidth is also 0), and that
        // value flows into the coordinates; zero dst sizes do the same to the ratios below.
        float scaleWidth = (float) dstWidth / srcWidth;
        float scaleHeight = (float) dstHeight / srcHeight;
        float scaleFactor;
        // powerbox picks the smaller of the two scales; otherwise the larger is used.
        if (powerbox) {
            scaleFactor = Math.min(scaleWidth, scaleHeight);
        } else {
            scaleFactor = Math.max(scaleWidth, scaleHeight);
        }
        // dst_width = round(scaleFactor * src_width) = nearlyEqualTo(dst_width)
        int scaledWidth = Math.round(scaleFactor * srcWidth);
        int scaledHeight = Math.round(scaleFactor * srcHeight);
        // get the scale factor of src.
        float relativeWidth = (float) scaledWidth / dstWidth;
        float relativeHeight = (float) scaledHeight / dstHeight;

        float[] normalizedCoords = new float[positionCoords.length];
        for (int i = 0; i < normalizedCoords.length; i += 2) {
            // X is divided by the height ratio and Y by the width ratio. Example: src 1280x720,
            // dst 1080x1920, powerbox true gives scale min(0.84375, 2.667) = 0.84375 and a scaled
            // size of 1080x608. The ratios are then 1.0 and 0.3167, so x becomes ±3.158 and y
            // stays ±1.
            normalizedCoords[i] = positionCoords[i] / relativeHeight;
            normalizedCoords[i + 1] = positionCoords[i + 1] / relativeWidth;
        }

        // The same buffer rules as for texture coordinates apply here: room for 8 floats, written
        // from 0, then rewound.
        dstPositionCoords.clear();
        dstPositionCoords.put(normalizedCoords).position(0);
        Log.d(logTag, "adjustPositionVertex: " + srcWidth + ", " + srcHeight + ", " + dstWidth + ", " + dstHeight);
        Log.i(logTag, "adjustPositionVertex: " + Arrays.toString(normalizedCoords));
    }
}
