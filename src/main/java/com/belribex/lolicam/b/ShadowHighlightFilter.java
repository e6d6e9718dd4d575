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
    /**
     * A tone curve on the luminance, built with GpuFilter.VERTEX_SHADER: shadows above 1 lift the
     * dark tones (below 1 deepen them), highlights above 0 brighten the light tones (below 0 dim
     * them). The defaults leave the image as is.
     */
    public static final String FRAGMENT_SHADER = ""
            + "precision mediump float;\n"
            + "varying vec2 v_TextureCoordinates;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform float highlights;\n"
            + "uniform float shadows;\n"
            + "void main() {\n"
            + "    vec4 color = texture2D(inputImageTexture, v_TextureCoordinates);\n"
            + "    float luma = dot(color.rgb, vec3(0.299, 0.587, 0.114));\n"
            + "    float dark = (pow(luma, 1.0 / shadows) - luma) * (1.0 - luma);\n"
            + "    gl_FragColor = vec4(clamp(color.rgb + dark + highlights * luma * luma, 0.0, 1.0), color.a);\n"
            + "}";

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


    public void setHighlightsShadows(float highlights, float shadows) {
        highlightsValue = highlights;
        shadowsValue = shadows;
    }
    
    /**
     * Draws texture through the program into framebuffer at width x height and reads it back into
     * readBuffer unless null, as GpuFilter.drawFrame does.
     */
    public int render(int texture, FloatBuffer vertexBuffer, FloatBuffer texCoordBuffer, int width, int height,
                      int framebuffer, int vertexCount, ByteBuffer readBuffer) {
        GLES20.glUseProgram(program);
        GLES20.glUniform1f(highlightsLocation, highlightsValue);
        GLES20.glUniform1f(shadowsLocation, shadowsValue);
        return GlUtils.drawQuad(positionLocation, texCoordLocation, textureLocation, GLES20.GL_TEXTURE_2D, texture,
                vertexBuffer, texCoordBuffer, width, height, framebuffer, vertexCount, readBuffer);
    }
    
    public native boolean isReady();
    
    public void release() {
        GLES20.glDeleteProgram(program);
    }
}
