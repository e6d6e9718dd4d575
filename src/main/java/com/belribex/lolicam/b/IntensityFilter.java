package com.belribex.lolicam.b;

import android.opengl.GLES20;

import com.ali.fixHelper;
import com.belribex.lolicam.camera.GlUtils;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;

/**
 * Intensity filter.
 */
public class IntensityFilter {
    private final int program;
    private final int textureTarget = GLES20.GL_TEXTURE_2D;
    private final int positionLocation;
    private final int texCoordLocation;
    private final int textureLocation;
    private final int intensityLocation;

    private boolean enabled;
    private float intensityValue = 0.0f;
    /**
     * This copies intensityValue, so it must stay declared after that field. Both start at 0.0.
     */
    private float lastIntensity = intensityValue;

    public IntensityFilter(String vertexShaderCode, String fragmentShaderCode) {
        // Every attribute and uniform lookup below depends on this program, so it must be created
        // first.
        program = GlUtils.createProgram(vertexShaderCode, fragmentShaderCode);

        // 纹理顶点
        positionLocation = GLES20.glGetAttribLocation(program, "a_Position");
        // 检查opengl函数
        GlUtils.checkLocation("a_Position", positionLocation);
        // 纹理坐标
        texCoordLocation = GLES20.glGetAttribLocation(program, "a_TextureCoordinates");
        GlUtils.checkLocation("a_TextureCoordinates", texCoordLocation);

        textureLocation = GLES20.glGetUniformLocation(program, "inputImageTexture");
        GlUtils.checkLocation("inputImageTexture", textureLocation);

        // Intensity is checked like the attributes, so a shader that omits or never uses it fails
        // here rather than rendering unchanged.
        intensityLocation = GLES20.glGetUniformLocation(program, "intensity");
        GlUtils.checkLocation("intensity", intensityLocation);
    }

    static {
        // the native method bodies are bound by fixHelper
        fixHelper.fixfunc(new int[]{3153, 3154, 3155, 3156, 3157});
    }

    
    public native void setStrength( float value);
    
    public native void setIntensity( float value);
    
    public native int render( int texture,  FloatBuffer vertexBuffer,  FloatBuffer texCoordBuffer, int vertexStride,  int coordStride,  int vertexCount,  int coordCount,  ByteBuffer indexBuffer);
    
    public native boolean isReady();
    
    public native void release();
}
