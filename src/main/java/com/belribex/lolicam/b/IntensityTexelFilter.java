/*
 * Sharpens or softens an image with one GLES 2.0 program that compares each pixel with the mean of
 * its four neighbours. Unlike IntensityFilter, it carries its own vertex shader, so its attribute
 * names are position and inputTextureCoordinate. setIntensity and setImageSize only store values.
 * render turns the stored size into texture-space steps of 1/width and 1/height, uploads them with
 * the intensity, and then draws through GlUtils.drawQuad. setImageSize should be called with
 * nonzero sizes before the first render, because the cached size starts at 0.
 */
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
    /**
     * Each pixel against the mean of its four neighbours one step (imageWidthFactor,
     * imageHeightFactor) away: intensity above 0 sharpens, below 0 softens.
     */
    public static final String VERTEX_SHADER = ""
            + "attribute vec4 position;\n"
            + "attribute vec4 inputTextureCoordinate;\n"
            + "uniform float imageWidthFactor;\n"
            + "uniform float imageHeightFactor;\n"
            + "varying vec2 textureCoordinate;\n"
            + "varying vec2 stepX;\n"
            + "varying vec2 stepY;\n"
            + "void main() {\n"
            + "    gl_Position = position;\n"
            + "    textureCoordinate = inputTextureCoordinate.xy;\n"
            + "    stepX = vec2(imageWidthFactor, 0.0);\n"
            + "    stepY = vec2(0.0, imageHeightFactor);\n"
            + "}";
    /**
     * The neighbour mean is subtracted from the pixel, and the difference is scaled by intensity.
     * For example, a channel of 0.6 with neighbours averaging 0.4 gives 0.6 + 0.2 * 1 = 0.8 at
     * intensity 1, and exactly the mean 0.4 at intensity -1.
     */
    public static final String FRAGMENT_SHADER = ""
            + "precision mediump float;\n"
            + "varying vec2 textureCoordinate;\n"
            + "varying vec2 stepX;\n"
            + "varying vec2 stepY;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform float intensity;\n"
            + "void main() {\n"
            + "    vec4 color = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    vec3 around = (texture2D(inputImageTexture, textureCoordinate - stepX).rgb\n"
            + "            + texture2D(inputImageTexture, textureCoordinate + stepX).rgb\n"
            + "            + texture2D(inputImageTexture, textureCoordinate - stepY).rgb\n"
            + "            + texture2D(inputImageTexture, textureCoordinate + stepY).rgb) * 0.25;\n"
            + "    gl_FragColor = vec4(clamp(color.rgb + (color.rgb - around) * intensity, 0.0, 1.0), color.a);\n"
            + "}";

    private final int program;
    private final int textureTarget = GLES20.GL_TEXTURE_2D;
    private final int positionLocation;
    private final int texCoordLocation;
    private final int textureLocation;
    private final int intensityLocation;
    /**
     * Stays 0 until setImageSize runs, and render then divides 1F by it, which in Java float
     * arithmetic gives Infinity rather than an exception.
     */
    private int cachedWidth;
    private int cachedHeight;
    private int imageWidthLocation;
    private int imageHeightLocation;

    private boolean enabled;
    private float intensityValue = 0.0f;
    private float lastIntensity = intensityValue;

    /**
     * The two step uniforms are not passed to checkLocation. If the shader drops either of them,
     * its location is -1, and a glUniform call on -1 is silently ignored under the GLES 2.0 rules.
     */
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
        GlUtils.checkLocation("intensity", intensityLocation);

        imageWidthLocation = GLES20.glGetUniformLocation(program, "imageWidthFactor");
        imageHeightLocation = GLES20.glGetUniformLocation(program, "imageHeightFactor");
    }

    static {
        // the native method bodies are bound by fixHelper
        fixHelper.fixfunc(new int[]{3125, 3126, 3127, 3128, 3129, 3130});
    }

    
    public native void setStrength( float value);

    public void setIntensity(float value) {
        intensityValue = value;
    }

    /**
     * The size one step is a pixel of: the image's for sharpening, less for wider detail.
     */
    public void setImageSize(int width, int height) {
        // Only cached here; render turns these into steps, so a size change takes effect on the
        // next render.
        cachedWidth = width;
        cachedHeight = height;
    }
    
    /**
     * Draws texture through the program into framebuffer at width x height and reads it back into
     * readBuffer unless null, as GpuFilter.drawFrame does.
     */
    public int render(int texture, FloatBuffer vertexBuffer, FloatBuffer texCoordBuffer, int width, int height,
                      int framebuffer, int vertexCount, ByteBuffer readBuffer) {
        GLES20.glUseProgram(program);
        GLES20.glUniform1f(intensityLocation, intensityValue);
        // The 1F makes this a float division; 1 / cachedWidth would be integer 0. For example,
        // width 1080 gives a step of about 0.000926, one texel across.
        GLES20.glUniform1f(imageWidthLocation, 1F / cachedWidth);
        GLES20.glUniform1f(imageHeightLocation, 1F / cachedHeight);
        return GlUtils.drawQuad(positionLocation, texCoordLocation, textureLocation, GLES20.GL_TEXTURE_2D, texture,
                vertexBuffer, texCoordBuffer, width, height, framebuffer, vertexCount, readBuffer);
    }
    
    public native boolean isReady();
    
    /**
     * Frees the GL program; the looked-up locations belong to it and are meaningless afterwards.
     */
    public void release() {
        GLES20.glDeleteProgram(program);
    }
}
