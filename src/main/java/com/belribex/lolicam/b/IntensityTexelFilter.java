package com.belribex.lolicam.b;

import android.opengl.GLES20;

import com.ali.fixHelper;
import com.belribex.lolicam.camera.GlUtils;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;

/**
 * Intensity filter dynamic texel.
 */
public class IntensityTexelFilter {
    private final int program;
    private final int textureTarget = GLES20.GL_TEXTURE_2D;
    private final int positionLocation;
    private final int texCoordLocation;
    private final int textureLocation;
    private final int intensityLocation;
    /**
     * Both cached sizes stay 0 until something assigns them.
     */
    private int cachedWidth;
    private int cachedHeight;
    private int imageWidthLocation;
    private int imageHeightLocation;

    private boolean enabled;
    private float intensityValue = 0.0f;
    /**
     * This copies intensityValue, so it must stay declared after that field. Both start at 0.0.
     */
    private float lastIntensity = intensityValue;

    public IntensityTexelFilter(String vertexShaderCode, String fragmentShaderCode) {
        program = GlUtils.createProgram(vertexShaderCode, fragmentShaderCode);

        // 纹理顶点
        positionLocation = GLES20.glGetAttribLocation(program, "position");
        // 检查opengl函数
        GlUtils.checkLocation("position", positionLocation);
        // 纹理坐标
        texCoordLocation = GLES20.glGetAttribLocation(program, "inputTextureCoordinate");
        GlUtils.checkLocation("inputTextureCoordinate", texCoordLocation);

        textureLocation = GLES20.glGetUniformLocation(program, "inputImageTexture");
        GlUtils.checkLocation("inputImageTexture", textureLocation);

        intensityLocation = GLES20.glGetUniformLocation(program, "intensity");
        // Unlike the image factor uniforms, intensity is checked, so the shader must declare and
        // use it.
        GlUtils.checkLocation("intensity", intensityLocation);

        // The width and height factor uniforms are not checked. If the shader lacks them, their
        // locations are -1 and GL ignores writes to them.
        imageWidthLocation = GLES20.glGetUniformLocation(program, "imageWidthFactor");
        imageHeightLocation = GLES20.glGetUniformLocation(program, "imageHeightFactor");
    }

    static {
        // the native method bodies are bound by fixHelper
        fixHelper.fixfunc(new int[]{3125, 3126, 3127, 3128, 3129, 3130});
    }

    
    public native void setStrength( float value);
    
    public native void setIntensity( float value);
    
    public native void setImageSize( int width,  int height);
    
    public native int render( int texture,  FloatBuffer vertexBuffer,  FloatBuffer texCoordBuffer, int vertexStride,  int coordStride,  int vertexCount,  int coordCount,  ByteBuffer indexBuffer);
    
    public native boolean isReady();
    
    public native void release();
}
