package com.belribex.lolicam.b;

import android.opengl.GLES20;

import com.ali.fixHelper;
import com.belribex.lolicam.camera.GlUtils;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;

/**
 * Shadow & highlight filter.
 */
public class ShadowHighlightFilter {
    private final int program;
    private final int textureTarget = GLES20.GL_TEXTURE_2D;
    private final int positionLocation;
    private final int texCoordLocation;
    private final int textureLocation;
    private int highlightsLocation;
    private int shadowsLocation;

    private boolean enabled;
    /**
     * Starting values are highlights 0.0 and shadows 1.0, which hold until setHighlightsShadows
     * changes them.
     */
    private float highlightsValue = 0.0f;
    private float shadowsValue = 1.0f;

    public ShadowHighlightFilter(String vertexShaderCode, String fragmentShaderCode) {
        // The program is created first because every location lookup below queries it.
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

        // The highlights and shadows uniforms are not passed to checkLocation, so a shader without
        // them still builds here. The location is then -1, and GL silently ignores uniform writes
        // to -1.
        highlightsLocation = GLES20.glGetUniformLocation(program, "highlights");

        shadowsLocation = GLES20.glGetUniformLocation(program, "shadows");
    }

    static {
        // the native method bodies are bound by fixHelper
        fixHelper.fixfunc(new int[]{3121, 3122, 3123, 3124});
    }

    
    public native void setHighlightsShadows( float highlights,  float shadows);
    
    public native int render( int texture,  FloatBuffer vertexBuffer,  FloatBuffer texCoordBuffer, int vertexStride,  int coordStride,  int vertexCount,  int coordCount,  ByteBuffer indexBuffer);
    
    public native boolean isReady();
    
    public native void release();
}
