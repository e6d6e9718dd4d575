/*
 * Builds one GLES 2.0 program that draws a texture over a strip of vertices. The constructor flags
 * choose among four vertex shaders and two fragment shaders, and the attribute and uniform
 * locations are looked up once. draw binds the program, uploads whichever matrices the chosen
 * shader declares and hands the rest to GlUtils.drawQuad; release deletes the program once. Every
 * method makes GLES20 calls, so each needs a current GL context on the calling thread.
 */
package com.belribex.lolicam.camera;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import com.ali.fixHelper;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;

/**
 * Textured Mesh 2D Program
 */
public class TextureProgram {
    /**
     * Passes positions and coordinates through unchanged; chosen when neither matrix flag is set.
     */
    private static final String kVertexShader_Simple =
            "" +
                    "attribute vec4 a_Position;\n" +
                    "attribute vec4 a_TextureCoordinates;\n" +
                    "varying vec2 v_TextureCoordinates;\n" +
                    "void main() {\n" +
                    "    v_TextureCoordinates = a_TextureCoordinates.xy;\n" +
                    "    gl_Position = a_Position;\n" +
                    "}";
    /**
     * Applies u_MVPMatrix to positions only.
     */
    private static final String kVertexShader_Multiply =
            "" +
                    "attribute vec4 a_Position;\n" +
                    "attribute vec4 a_TextureCoordinates;\n" +
                    "uniform mat4 u_MVPMatrix;\n" +
                    "varying vec2 v_TextureCoordinates;\n" +
                    "void main() {\n" +
                    "    v_TextureCoordinates = a_TextureCoordinates.xy;\n" +
                    "    gl_Position = u_MVPMatrix * a_Position;\n" +
                    "}";
    /**
     * Applies both matrices: u_MVPMatrix to positions and u_TexMatrix to texture coordinates,
     * keeping only xy.
     */
    private static final String kVertexShader_Multiply_Matrix =
            "" +
                    "attribute vec4 a_Position;\n" +
                    "attribute vec4 a_TextureCoordinates;\n" +
                    "uniform mat4 u_MVPMatrix;\n" +
                    "uniform mat4 u_TexMatrix;\n" +
                    "varying vec2 v_TextureCoordinates;\n" +
                    "void main() {\n" +
                    "    v_TextureCoordinates = (u_TexMatrix * a_TextureCoordinates).xy;\n" +
                    "    gl_Position = u_MVPMatrix * a_Position;\n" +
                    "}";
    /**
     * Applies u_TexMatrix to texture coordinates only.
     */
    private static final String kVertexShader_Matrix =
            "" +
                    "attribute vec4 a_Position;\n" +
                    "attribute vec4 a_TextureCoordinates;\n" +
                    "uniform mat4 u_TexMatrix;\n" +
                    "varying vec2 v_TextureCoordinates;\n" +
                    "void main() {\n" +
                    "    v_TextureCoordinates = (u_TexMatrix * a_TextureCoordinates).xy;\n" +
                    "    gl_Position = a_Position;\n" +
                    "}";

    /**
     * Samples an ordinary GL_TEXTURE_2D.
     */
    private static final String kFragmentShader_Texture2D =
            "" +
                    "precision mediump float;\n" +
                    "varying vec2 v_TextureCoordinates;\n" +
                    "uniform sampler2D uTexture;\n" +
                    "void main() {\n" +
                    "    gl_FragColor = texture2D(uTexture, v_TextureCoordinates);\n" +
                    "}";
    /**
     * Samples an external OES texture. The #extension directive has to come before any other
     * source.
     */
    private static final String kFragmentShader_TextureOES =
            "" +
                    "#extension GL_OES_EGL_image_external : require\n" +
                    "precision mediump float;\n" +
                    "varying vec2 v_TextureCoordinates;\n" +
                    "uniform samplerExternalOES uTexture;\n" +
                    "void main() {\n" +
                    "    gl_FragColor = texture2D(uTexture, v_TextureCoordinates);\n" +
                    "}";

    /**
     * Guards release so the program is deleted only once.
     */
    private boolean released;
    private final int textureTarget, programHandle;
    private final int positionLocation;
    private final int textureCoordinatesLocation;
    private final int textureLocation;
    /**
     * Holds -1 when the chosen shader has no such uniform, which tells draw to skip that upload.
     */
    private final int mvpMatrixLocation;
    private final int texMatrixLocation;

    static {
        fixHelper.fixfunc(new int[]{910, 911});
    }

    /**
     * transformMatrix adds u_MVPMatrix and useRawCoordinates adds u_TexMatrix. Example: (false,
     * false, true) picks the texture-matrix vertex shader with the OES fragment shader.
     */
    public TextureProgram(boolean texture2D, boolean transformMatrix, boolean useRawCoordinates) {
        String vertexShader;
        if (transformMatrix && useRawCoordinates) {
            vertexShader = kVertexShader_Multiply_Matrix;
        } else if (transformMatrix) {
            vertexShader = kVertexShader_Multiply;
        } else if (useRawCoordinates) {
            vertexShader = kVertexShader_Matrix;
        } else {
            vertexShader = kVertexShader_Simple;
        }
        // The texture target must match the sampler type in the fragment shader, so both are
        // chosen by the same flag.
        if (texture2D) {
            this.textureTarget = GLES20.GL_TEXTURE_2D;
            this.programHandle = GlUtils.createProgram(vertexShader, kFragmentShader_Texture2D);
        } else {
            this.textureTarget = GLES11Ext.GL_TEXTURE_EXTERNAL_OES;
            this.programHandle = GlUtils.createProgram(vertexShader, kFragmentShader_TextureOES);
        }
        // Get locations of a_Position and a_TextureCoordinates, and uTexture.
        this.positionLocation = GLES20.glGetAttribLocation(this.programHandle, "a_Position");
        GlUtils.checkLocation("a_Position", this.positionLocation);
        this.textureCoordinatesLocation = GLES20.glGetAttribLocation(this.programHandle, "a_TextureCoordinates");
        GlUtils.checkLocation("a_TextureCoordinates", this.textureCoordinatesLocation);
        this.textureLocation = GLES20.glGetUniformLocation(this.programHandle, "uTexture");
        GlUtils.checkLocation("uTexture", this.textureLocation);
        if (transformMatrix) {
            this.mvpMatrixLocation = GLES20.glGetUniformLocation(this.programHandle, "u_MVPMatrix");
            GlUtils.checkLocation("u_MVPMatrix", this.mvpMatrixLocation);
        } else {
            // -1 is also what glGetUniformLocation returns for an absent uniform, and draw treats
            // any negative location as absent.
            this.mvpMatrixLocation = -1;
        }
        if (useRawCoordinates) {
            this.texMatrixLocation = GLES20.glGetUniformLocation(this.programHandle, "u_TexMatrix");
            GlUtils.checkLocation("u_TexMatrix", this.texMatrixLocation);
        } else {
            this.texMatrixLocation = -1;
        }
    }

    /**
     * A matrix argument only has an effect when the constructor flag that added its uniform was
     * set.
     * Draws textureId into framebuffer (0: the surface) at width x height, vertexCount
     * vertices as a triangle strip; reads the pixels (RGBA) into readBuffer unless it is null.
     * Returns the framebuffer.
     */
    public int draw(int textureId, FloatBuffer vertices, FloatBuffer textureCoordinates, int width, int height, int framebuffer, int vertexCount, ByteBuffer readBuffer, float[] mvpMatrix, float[] texMatrix) {
        // When a matrix uniform exists, its array must hold at least 16 floats. When it does not
        // exist, the array is never touched and may be null.
        GLES20.glUseProgram(programHandle);
        if (mvpMatrixLocation >= 0) {
            GLES20.glUniformMatrix4fv(mvpMatrixLocation, 1, false, mvpMatrix, 0);
        }
        if (texMatrixLocation >= 0) {
            GLES20.glUniformMatrix4fv(texMatrixLocation, 1, false, texMatrix, 0);
        }
        GlUtils.drawQuad(positionLocation, textureCoordinatesLocation, textureLocation, textureTarget, textureId,
                vertices, textureCoordinates, width, height, framebuffer, vertexCount, readBuffer);
        // Unbinds the texture from its target so later GL code does not find it still bound.
        GLES20.glBindTexture(textureTarget, 0);
        // Returns the framebuffer argument unchanged.
        return framebuffer;
    }

    public void release() {
        // A second call does nothing.
        if (!released) {
            GLES20.glDeleteProgram(programHandle);
            released = true;
        }
    }
}
