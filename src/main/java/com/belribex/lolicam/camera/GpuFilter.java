package com.belribex.lolicam.camera;

import android.opengl.GLES20;

import com.ali.fixHelper;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;

/**
 * One compiled shader program with its attribute and uniform locations cached. It compiles and
 * queries GL, so it must be built on a thread with a current GL context.
 */
public class GpuFilter {

    private final int texture2Location;
    private final int positionLocation;
    private final int textureLocation;
    private final int texCoordLocation;
    private final int program;
    private final int textureLocation3;
    private final int textureTarget;
    private final int useLutLocation;
    private final int blendModeLocation;
    private final int blendIntensityLocation;
    private final int lutIntensityLocation;
    private int lutTextureId;
    private int textureId;
    private boolean blendEnabled;
    private int mode;
    private boolean ready;
    private boolean lutEnabled;
    /**
     * Intensity is full strength until setIntensity is called.
     */
    private float intensity = 1.0F;

    static {
        fixHelper.fixfunc(new int[]{968, 969, 970, 971, 972, 973, 974, 975, 976});
    }

    public GpuFilter(String vertexShader, String fragmentShader) {
        // The sampled texture target is always GL_TEXTURE_2D.
        textureTarget = GLES20.GL_TEXTURE_2D;
        program = GlUtils.createProgram(vertexShader, fragmentShader);
        // Required inputs are passed to GlUtils.checkLocation as soon as they are looked up.
        positionLocation = GLES20.glGetAttribLocation(program, "a_Position");
        GlUtils.checkLocation("a_Position", positionLocation);
        texCoordLocation = GLES20.glGetAttribLocation(program, "a_TextureCoordinates");
        GlUtils.checkLocation("a_TextureCoordinates", texCoordLocation);
        textureLocation = GLES20.glGetUniformLocation(program, "inputImageTexture");
        GlUtils.checkLocation("inputImageTexture", textureLocation);
        // inputImageTexture2, inputImageTexture3 and blendIntensity are never checked, so shaders
        // without them are accepted. Their location is then -1, and GL silently ignores glUniform
        // calls on -1.
        texture2Location = GLES20.glGetUniformLocation(program, "inputImageTexture2");
        lutIntensityLocation = GLES20.glGetUniformLocation(program, "lutIntensity");
        GlUtils.checkLocation("lutIntensity", lutIntensityLocation);
        textureLocation3 = GLES20.glGetUniformLocation(program, "inputImageTexture3");
        useLutLocation = GLES20.glGetUniformLocation(program, "useLut");
        GlUtils.checkLocation("useLut", useLutLocation);
        blendModeLocation = GLES20.glGetUniformLocation(program, "blendMode");
        GlUtils.checkLocation("blendMode", blendModeLocation);
        blendIntensityLocation = GLES20.glGetUniformLocation(program, "blendIntensity");
    }

    public native boolean isReady();

    public native void setInputTexture(int inputTexture);

    public native void setLutTexture(int lutTexture);

    public native void setBlendEnabled(boolean blendEnabled);

    public native void setIntensity(float intensity);

    public native void setUseLut(boolean useLut);

    public native void bindProgram();

    public native void setBlendMode(int mode);

    public native int drawFrame(int textureId, FloatBuffer vertexBuffer, FloatBuffer texCoordBuffer, int width, int height, int framebufferBound, int fixFramebuffer, ByteBuffer fixFramebufferStatus);
}
