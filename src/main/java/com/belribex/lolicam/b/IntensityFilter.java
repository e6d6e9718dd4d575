/*
 * Wraps one GLES 2.0 program that adjusts each pixel's colour by an amount set through a single
 * intensity uniform. The three shader strings come from shader(), which places an rgb expression
 * into a fragment shader that samples the input texture, clamps the result to 0..1 and keeps the
 * source alpha. The constructor links the program and looks up its locations. setIntensity only
 * stores a value, which render uploads before drawing a quad through GlUtils.drawQuad. Every GL
 * call here needs a current GL context on the calling thread, and release deletes the program that
 * render uses.
 */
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
    /**
     * The fragment shaders, built with GpuFilter.VERTEX_SHADER; intensity 0 leaves the image as is.
     */
    public static final String CONTRAST_SHADER = shader("(color.rgb - 0.5) * (1.0 + intensity) + 0.5");
    /**
     * The weights give a grey luminance, and mix scales between grey and the colour by 1 +
     * intensity. For example, (0.8, 0.4, 0.2) at intensity -1 becomes grey 0.2125*0.8 + 0.7154*0.4
     * + 0.0721*0.2 ≈ 0.471 in each channel, while intensity 1 pushes each channel twice as far
     * from that grey before the clamp.
     */
    public static final String SATURATION_SHADER =
            shader("mix(vec3(dot(color.rgb, vec3(0.2125, 0.7154, 0.0721))), color.rgb, 1.0 + intensity)");
    /**
     * Warmer above 0 (more red, less blue), cooler below.
     */
    public static final String TEMPERATURE_SHADER = shader("color.rgb + vec3(1.0, 0.2, -1.0) * intensity");

    /**
     * Linked program handle, owned by this object and deleted in release.
     */
    private final int program;
    private final int textureTarget = GLES20.GL_TEXTURE_2D;
    private final int positionLocation;
    private final int texCoordLocation;
    private final int textureLocation;
    private final int intensityLocation;

    private boolean enabled;
    private float intensityValue = 0.0f;
    private float lastIntensity = intensityValue;

    /**
     * The vertex shader must declare a_Position and a_TextureCoordinates, and the fragment shader
     * must use inputImageTexture and intensity. glGetAttribLocation and glGetUniformLocation
     * return -1 for a name the linked program lacks or drops as unused, and each location is
     * passed to GlUtils.checkLocation with its name.
     */
    public IntensityFilter(String vertexShaderCode, String fragmentShaderCode) {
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

        intensityLocation = GLES20.glGetUniformLocation(program, "intensity");
        GlUtils.checkLocation("intensity", intensityLocation);
    }

    static {
        // the native method bodies are bound by fixHelper
        fixHelper.fixfunc(new int[]{3153, 3154, 3155, 3156, 3157});
    }

    
    public native void setStrength( float value);

    /**
     * No range check; the shader clamps the output colour instead. For example, contrast at
     * intensity 1 maps 0.75 to (0.25 * 2) + 0.5 = 1.0, and 0.9 would reach 1.3 before it is
     * clamped to 1.0.
     */
    public void setIntensity(float value) {
        intensityValue = value;
    }
    
    /**
     * Draws texture through the program into framebuffer at width x height and reads it back into
     * readBuffer unless null, as GpuFilter.drawFrame does.
     */
    public int render(int texture, FloatBuffer vertexBuffer, FloatBuffer texCoordBuffer, int width, int height,
                      int framebuffer, int vertexCount, ByteBuffer readBuffer) {
        GLES20.glUseProgram(program);
        // glUniform1f writes to the program in use, so it must follow glUseProgram.
        GLES20.glUniform1f(intensityLocation, intensityValue);
        return GlUtils.drawQuad(positionLocation, texCoordLocation, textureLocation, GLES20.GL_TEXTURE_2D, texture,
                vertexBuffer, texCoordBuffer, width, height, framebuffer, vertexCount, readBuffer);
    }
    
    public native boolean isReady();
    
    public void release() {
        GLES20.glDeleteProgram(program);
    }

    /**
     * rgb must be a GLSL vec3 expression that may use color and intensity, since it is placed
     * inside clamp(...) in main.
     */
    private static String shader(String rgb) {
        return "precision mediump float;\n"
                + "varying vec2 v_TextureCoordinates;\n"
                + "uniform sampler2D inputImageTexture;\n"
                + "uniform float intensity;\n"
                + "void main() {\n"
                + "    vec4 color = texture2D(inputImageTexture, v_TextureCoordinates);\n"
                + "    gl_FragColor = vec4(clamp(" + rgb + ", 0.0, 1.0), color.a);\n"
                + "}";
    }
}
