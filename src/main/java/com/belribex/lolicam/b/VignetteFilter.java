/*
 * Blends each pixel toward a vignette colour as its distance from a centre point grows, using one
 * GLES 2.0 program. The constructor links the program, checks every location, and sets the centre
 * to the middle of texture space (0.5, 0.5). The colour stays black, and start and end stay at
 * 0.75 unless setVignetteStart moves the start. render uploads all four uniforms each call before
 * drawing through GlUtils.drawQuad. As an example, with start 0.3 a corner pixel at distance 0.707
 * gets edge (0.707 - 0.3) / 0.45 ≈ 0.904 and weight 0.904² * (3 - 1.808) ≈ 0.974, so the corner is
 * almost fully black.
 */
package com.belribex.lolicam.b;

import android.opengl.GLES20;

import com.ali.fixHelper;
import com.belribex.lolicam.camera.GlUtils;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;

/**
 * Vignette filter.
 */
public class VignetteFilter {
    /**
     * Built with GpuFilter.VERTEX_SHADER: from vignetteStart to vignetteEnd away from the centre the
     * image turns smoothly to vignetteColor. At the defaults (0.75 both) no pixel is that far.
     */
    public static final String FRAGMENT_SHADER = ""
            + "precision mediump float;\n"
            + "varying vec2 v_TextureCoordinates;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform vec2 vignetteCenter;\n"
            + "uniform vec3 vignetteColor;\n"
            + "uniform float vignetteStart;\n"
            + "uniform float vignetteEnd;\n"
            + "void main() {\n"
            + "    vec4 color = texture2D(inputImageTexture, v_TextureCoordinates);\n"
            + "    float d = distance(v_TextureCoordinates, vignetteCenter);\n"
            + "    float edge = clamp((d - vignetteStart) / max(vignetteEnd - vignetteStart, 0.001), 0.0, 1.0);\n"
            + "    gl_FragColor = vec4(mix(color.rgb, vignetteColor, edge * edge * (3.0 - 2.0 * edge)), color.a);\n"
            + "}";

    private final int program;
    private final int textureTarget = GLES20.GL_TEXTURE_2D;
    private final int positionLocation;
    private final int texCoordLocation;
    private final int textureLocation;
    private int centerLocation;
    private int colorLocation;
    private int startLocation;
    private int endLocation;

    private boolean enabled;
    private float vignetteStartValue = 0.75f;
    private float vignetteEndValue = 0.75f;
    /**
     * Centre in texture coordinates; the array starts as zeros until the constructor sets both
     * entries.
     */
    private float[] vignetteCenterValue = new float[2];
    /**
     * Three floats for the vec3 uniform; black, and no method here changes it.
     */
    private FloatBuffer vignetteColorValue = FloatBuffer.wrap(new float[]{0.0f, 0.0f, 0.0f});

    public VignetteFilter(String vertexShaderCode, String fragmentShaderCode) {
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

        centerLocation = GLES20.glGetUniformLocation(program, "vignetteCenter");
        GlUtils.checkLocation("vignetteCenter", centerLocation);

        colorLocation = GLES20.glGetUniformLocation(program, "vignetteColor");
        GlUtils.checkLocation("vignetteColor", colorLocation);

        startLocation = GLES20.glGetUniformLocation(program, "vignetteStart");
        GlUtils.checkLocation("vignetteStart", startLocation);

        endLocation = GLES20.glGetUniformLocation(program, "vignetteEnd");
        GlUtils.checkLocation("vignetteEnd", endLocation);

        // Without these two lines the centre would be the (0, 0) corner.
        vignetteCenterValue[0] = 0.5f;
        vignetteCenterValue[1] = 0.5f;
    }

    static {
        // the native method bodies are bound by fixHelper
        fixHelper.fixfunc(new int[]{3176, 3177, 3178, 3179});
    }


    /**
     * Only the start is settable, and it has no range check. If the value exceeds vignetteEnd, the
     * shader's max(..., 0.001) floor turns the blend into a near-hard step at the start distance
     * instead of dividing by a negative or zero width.
     */
    public void setVignetteStart(float value) {
        vignetteStartValue = value;
    }
    
    /**
     * Draws texture through the program into framebuffer at width x height and reads it back into
     * readBuffer unless null, as GpuFilter.drawFrame does.
     */
    public int render(int texture, FloatBuffer vertexBuffer, FloatBuffer texCoordBuffer, int width, int height,
                      int framebuffer, int vertexCount, ByteBuffer readBuffer) {
        GLES20.glUseProgram(program);
        // Count 1 uploads one vec2, read from offset 0 of the array.
        GLES20.glUniform2fv(centerLocation, 1, vignetteCenterValue, 0);
        GLES20.glUniform3fv(colorLocation, 1, vignetteColorValue);
        GLES20.glUniform1f(startLocation, vignetteStartValue);
        // All four uniforms are sent on every call, since a different program may have been in use
        // between renders.
        GLES20.glUniform1f(endLocation, vignetteEndValue);
        return GlUtils.drawQuad(positionLocation, texCoordLocation, textureLocation, GLES20.GL_TEXTURE_2D, texture,
                vertexBuffer, texCoordBuffer, width, height, framebuffer, vertexCount, readBuffer);
    }
    
    public native boolean isReady();
    
    public void release() {
        GLES20.glDeleteProgram(program);
    }
}
