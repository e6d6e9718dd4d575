package com.belribex.lolicam.camera;

import android.opengl.GLES20;

import com.ali.fixHelper;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;

/**
 * Draws camera textures to the view and can read pixels back into a ByteBuffer.
 */
public class GlRenderer {
    private static final String TAG = "OpenGLES";

    private TextureProgram previewProgram;
    private TextureProgram outputProgram;
    private FloatBuffer vertexCoords;
    private FloatBuffer texCoords;
    private FloatBuffer flipCoords;
    private FloatBuffer fittedCoords;
    private FloatBuffer rotatedCoords;

    private int viewWidth;
    private int viewHeight;
    private int[] framebufferIds;
    private int[] textureIds;

    static {
        // Runs once, when the class loads, before any native method here can be called.
        fixHelper.fixfunc(new int[]{935, 936, 937, 938, 939, 940, 941, 942, 943});
    }

    public GlRenderer() {
        // fittedCoords starts as a copy of the position coords, and flipCoords and rotatedCoords
        // start as standard texture coords; the names alone do not show what they end up holding.
        this.vertexCoords = GlUtils.createFloatBuffer(VertexAdjuster.positionCoords);
        this.texCoords = GlUtils.createFloatBuffer(VertexAdjuster.textureCoordsRotate0);
        this.flipCoords = GlUtils.createFloatBuffer(VertexAdjuster.textureCoordsStandard);
        this.fittedCoords = GlUtils.createFloatBuffer(VertexAdjuster.positionCoords);
        this.rotatedCoords = GlUtils.createFloatBuffer(VertexAdjuster.textureCoordsStandard);
    }

    /**
     * The camera frame (previewWidth x previewHeight, turned upright) fitted into the surface; the
     * framebuffers take the surface's size.
     */
    public void setSize(int previewWidth, int previewHeight, int surfaceWidth, int surfaceHeight) {
        viewWidth = surfaceWidth;
        viewHeight = surfaceHeight;
        VertexAdjuster.adjustPositionVertex(fittedCoords, previewWidth, previewHeight, surfaceWidth, surfaceHeight, true);
        VertexAdjuster.adjustRotatedTextureVertex(flipCoords, 0, true, true);
        resizeFramebuffers(surfaceWidth, surfaceHeight);
    }

    private void createPrograms() {
        previewProgram = new TextureProgram(false, true, true);
        outputProgram = new TextureProgram(true, false, false);
    }

    /**
     * (Re)makes framebuffer 0 (the camera frame) and 1 (read-back) with their textures.
     */
    public void resizeFramebuffers(int width, int height) {
        if (textureIds != null) {
            GLES20.glDeleteFramebuffers(2, framebufferIds, 0);
            GLES20.glDeleteTextures(2, textureIds, 0);
        }
        createFramebuffers(width, height);
    }

    private void createFramebuffers(int width, int height) {
        framebufferIds = new int[2];
        textureIds = new int[2];
        GLES20.glGenFramebuffers(2, framebufferIds, 0);
        GLES20.glGenTextures(2, textureIds, 0);
        for (int i = 0; i < 2; i++) {
            attachTexture(framebufferIds[i], textureIds[i], width, height);
        }
    }

    /**
     * Gives the texture width x height RGBA storage and attaches it to the framebuffer.
     */
    static void attachTexture(int framebuffer, int texture, int width, int height) {
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0, GLES20.GL_RGBA,
                GLES20.GL_UNSIGNED_BYTE, null);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffer);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D,
                texture, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }

    /**
     * Draws the camera's external texture (texMatrix from its SurfaceTexture, mvpMatrix turning it
     * upright) into framebuffer 0, reading it back into buffer when readBack; returns its texture.
     */
    public int drawCameraFrame(int textureId, int width, int height, ByteBuffer buffer, boolean readBack, float[] texMatrix, float[] mvpMatrix) {
        if (previewProgram == null) {
            createPrograms();
        }
        previewProgram.draw(textureId, fittedCoords, rotatedCoords, width, height, framebufferIds[0], 4,
                readBack ? buffer : null, mvpMatrix, texMatrix);
        return textureIds[0];
    }

    /**
     * Draws the texture upside down into framebuffer 1 and reads it into buffer, so its rows come
     * top first as a Bitmap wants them.
     */
    public int readPixels(int textureId, ByteBuffer buffer) {
        outputProgram.draw(textureId, vertexCoords, texCoords, viewWidth, viewHeight, framebufferIds[1], 4, buffer,
                null, null);
        return textureIds[1];
    }

    public native int b(int textureId, ByteBuffer buffer);

    public void release() {
        if (previewProgram != null) {
            previewProgram.release();
            outputProgram.release();
            GLES20.glDeleteFramebuffers(2, framebufferIds, 0);
            GLES20.glDeleteTextures(2, textureIds, 0);
        }
    }

    /**
     * Draws the texture onto the surface, mirrored left to right when asked (the front camera).
     */
    public void drawToSurface(int textureId, boolean mirror) {
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        GLES20.glClearColor(0f, 0f, 0f, 1f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        outputProgram.draw(textureId, vertexCoords, mirror ? flipCoords : rotatedCoords, viewWidth, viewHeight, 0, 4,
                null, null, null);
    }
}
