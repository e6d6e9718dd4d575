package com.belribex.lolicam.camera;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.util.Log;

import com.belribex.lolicam.util.FileUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * GL ES 2 helpers: programs, attribute/uniform checks, vertex buffers and textures; plus reading a
 * text file.
 */
public class GlUtils {
    private static final String TAG = "GlUtils";

    private GlUtils() {
    }

    /**
     * Compiles both shaders and links them; returns the program, or 0 when that fails.
     */
    public static int createProgram(String vertexSource, String fragmentSource) {
        int vertexShader = loadShader(GLES20.GL_VERTEX_SHADER, vertexSource);
        if (vertexShader == 0) {
            return 0;
        }
        int fragmentShader = loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource);
        if (fragmentShader == 0) {
            // The vertex shader is deleted so a failed fragment shader leaves no shader behind.
            GLES20.glDeleteShader(vertexShader);
            return 0;
        }
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, vertexShader);
        GLES20.glAttachShader(program, fragmentShader);
        GLES20.glLinkProgram(program);
        // Attached shaders are only flagged here; GL frees them with the program, so the linked
        // program still works.
        GLES20.glDeleteShader(vertexShader);
        GLES20.glDeleteShader(fragmentShader);
        int[] status = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, status, 0);
        // On a failed link the program is deleted; 0 is never a valid program name, so it marks
        // failure.
        if (status[0] != GLES20.GL_TRUE) {
            Log.e(TAG, "Could not link program: " + GLES20.glGetProgramInfoLog(program));
            GLES20.glDeleteProgram(program);
            return 0;
        }
        return program;
    }

    private static int loadShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] status = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0);
        if (status[0] != GLES20.GL_TRUE) {
            Log.e(TAG, "Could not compile shader " + type + ": " + GLES20.glGetShaderInfoLog(shader));
            GLES20.glDeleteShader(shader);
            return 0;
        }
        return shader;
    }

    /**
     * Fails when glGetAttribLocation/glGetUniformLocation did not find the name.
     */
    public static void checkLocation(String label, int location) {
        // GL gives -1 for a name it did not find, also for a declared variable the shader never
        // uses.
        if (location < 0) {
            throw new RuntimeException("Unable to locate '" + label + "' in program");
        }
    }

    /**
     * A direct buffer in native order holding coords, positioned at 0.
     */
    public static FloatBuffer createFloatBuffer(float[] coords) {
        // 4 bytes per float, e.g. 8 coords (four 2D vertices) take 32 bytes. Direct and in native
        // order because GL reads the memory as it is.
        FloatBuffer buffer = ByteBuffer.allocateDirect(coords.length * 4).order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        buffer.put(coords);
        // put leaves the position at the end; back at 0 so GL reads from the first coordinate.
        buffer.position(0);
        return buffer;
    }

    /**
     * A 2D texture (linear, clamped) holding the bitmap.
     */
    public static int loadTexture(Bitmap bitmap) {
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[0]);
        // Linear filtering with no mipmaps. Clamping together with that lets ES 2 sample textures
        // whose sides are not powers of two.
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        // Uploads into the texture bound above, which stays bound to GL_TEXTURE_2D on return.
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        return textures[0];
    }

    /**
     * Draws texture (of textureTarget, on unit 0, sampler at textureLocation) through the program
     * in use into framebuffer (0: the surface) at width x height, vertexCount vertices as a
     * triangle strip; reads the pixels (RGBA) back into readBuffer when it is not null. Returns
     * the framebuffer.
     */
    public static int drawQuad(int positionLocation, int texCoordLocation, int textureLocation, int textureTarget,
                               int texture, FloatBuffer vertexBuffer, FloatBuffer texCoordBuffer, int width, int height,
                               int framebuffer, int vertexCount, ByteBuffer readBuffer) {
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffer);
        GLES20.glViewport(0, 0, width, height);
        // glVertexAttribPointer reads from the buffer's current position, so both buffers are
        // rewound first.
        vertexBuffer.position(0);
        // Two floats per vertex, tightly packed (stride 0).
        GLES20.glVertexAttribPointer(positionLocation, 2, GLES20.GL_FLOAT, false, 0, vertexBuffer);
        GLES20.glEnableVertexAttribArray(positionLocation);
        texCoordBuffer.position(0);
        GLES20.glVertexAttribPointer(texCoordLocation, 2, GLES20.GL_FLOAT, false, 0, texCoordBuffer);
        GLES20.glEnableVertexAttribArray(texCoordLocation);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(textureTarget, texture);
        // The sampler takes the unit index 0, matching GL_TEXTURE0 above.
        GLES20.glUniform1i(textureLocation, 0);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, vertexCount);
        // Both arrays are disabled again so they don't stay enabled for the next draw.
        GLES20.glDisableVertexAttribArray(positionLocation);
        GLES20.glDisableVertexAttribArray(texCoordLocation);
        if (readBuffer != null) {
            // readBuffer needs width * height * 4 bytes, e.g. 720 x 1280 needs 3,686,400. GL
            // returns the bottom row first.
            readBuffer.position(0);
            GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, readBuffer);
        }
        return framebuffer;
    }

    /**
     * The file's text, or "" when it can't be read.
     */
    public static String loadFileString(String path) {
        return FileUtils.readFileText(path);
    }
}
