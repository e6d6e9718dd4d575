package com.belribex.lolicam.camera;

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
    private FloatBuffer mirrorCoords;
    private FloatBuffer rotatedCoords;

    private int viewWidth;
    private int viewHeight;
    private int[] vertexBufferIds;
    private int[] textureIds;

    static {
        // Runs once, when the class loads, before any native method here can be called.
        fixHelper.fixfunc(new int[]{935, 936, 937, 938, 939, 940, 941, 942, 943});
    }

    public GlRenderer() {
        // mirrorCoords starts as a copy of the position coords, and flipCoords and rotatedCoords
        // start as standard texture coords; the names alone do not show what they end up holding.
        this.vertexCoords = GlUtils.createFloatBuffer(VertexAdjuster.positionCoords);
        this.texCoords = GlUtils.createFloatBuffer(VertexAdjuster.textureCoordsRotate0);
        this.flipCoords = GlUtils.createFloatBuffer(VertexAdjuster.textureCoordsStandard);
        this.mirrorCoords = GlUtils.createFloatBuffer(VertexAdjuster.positionCoords);
        this.rotatedCoords = GlUtils.createFloatBuffer(VertexAdjuster.textureCoordsStandard);
    }

    public native void a(int previewWidth, int previewHeight, int surfaceWidth, int surfaceHeight);

    private native void b();

    public native void a(int width, int height);

    private native void b(int width, int height);

    public native int a(int textureId, int width, int height, ByteBuffer buffer, boolean readBack, float[] texMatrix, float[] mvpMatrix);

    public native int a(int textureId, ByteBuffer buffer);

    public native int b(int textureId, ByteBuffer buffer);

    public native void a();

    public native void a(int textureId, boolean mirror);
}
