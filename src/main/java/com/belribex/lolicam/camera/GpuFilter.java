/*
 * Runs one GL program that draws a texture, can re-colour it through a 64x64 colour lookup
 * texture, and can blend a second image over it, with one strength for both. loadImages decodes a
 * FilterData's images and uploads them as the LUT and blend textures, deleting the textures they
 * replace. drawFrame then uses the program, binds the LUT to texture unit 1 and the blend image to
 * unit 2, sets the uniforms and draws the quad through GlUtils. Every method that touches GL needs
 * the thread that owns the GL context, which is where CameraSession's queued tasks run.
 */
package com.belribex.lolicam.camera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;

import com.ali.fixHelper;
import com.belribex.lolicam.entity.FilterData;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;

public class GpuFilter {
    /**
     * Passes position and texture coordinates through unchanged, so the vertex data must already
     * be in clip space; no matrix is applied.
     */
    public static final String VERTEX_SHADER = ""
            + "attribute vec4 a_Position;\n"
            + "attribute vec4 a_TextureCoordinates;\n"
            + "varying vec2 v_TextureCoordinates;\n"
            + "void main() {\n"
            + "    v_TextureCoordinates = a_TextureCoordinates.xy;\n"
            + "    gl_Position = a_Position;\n"
            + "}";
    /**
     * inputImageTexture2 is the LUT: 64x64, 4x4 tiles of 16x16 (red across, green down), one tile
     * per blue level. inputImageTexture3 is blended over by blendMode (FilterImage.BLEND_*).
     */
    public static final String FRAGMENT_SHADER = ""
            + "precision mediump float;\n"
            + "varying vec2 v_TextureCoordinates;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform sampler2D inputImageTexture2;\n"
            + "uniform sampler2D inputImageTexture3;\n"
            + "uniform float lutIntensity;\n"
            + "uniform float blendIntensity;\n"
            + "uniform int useLut;\n"
            + "uniform int blendMode;\n"
            + "vec2 tile(float level, vec2 rg) {\n"
            + "    return vec2(mod(level, 4.0), floor(level / 4.0)) * 0.25 + (rg * 15.0 + 0.5) / 64.0;\n"
            + "}\n"
            + "void main() {\n"
            + "    vec4 color = texture2D(inputImageTexture, v_TextureCoordinates);\n"
            + "    if (useLut == 1) {\n"
            + "        float blue = color.b * 15.0;\n"
            + "        float low = floor(blue);\n"
            + "        vec3 lut = mix(texture2D(inputImageTexture2, tile(low, color.rg)).rgb,\n"
            + "                texture2D(inputImageTexture2, tile(min(low + 1.0, 15.0), color.rg)).rgb, blue - low);\n"
            + "        color.rgb = mix(color.rgb, lut, lutIntensity);\n"
            + "    }\n"
            + "    if (blendMode != 0) {\n"
            + "        vec4 over = texture2D(inputImageTexture3, v_TextureCoordinates);\n"
            + "        vec3 blended = over.rgb;\n"
            + "        if (blendMode == 1) {\n"
            + "            blended = 1.0 - (1.0 - color.rgb) * (1.0 - over.rgb);\n"
            + "        } else if (blendMode == 3) {\n"
            + "            blended = mix(2.0 * color.rgb * over.rgb, 1.0 - 2.0 * (1.0 - color.rgb) * (1.0 - over.rgb),\n"
            + "                    step(0.5, color.rgb));\n"
            + "        }\n"
            + "        color.rgb = mix(color.rgb, blended, over.a * blendIntensity);\n"
            + "    }\n"
            + "    gl_FragColor = color;\n"
            + "}";

    private final int texture2Location;
    private final int positionLocation;
    private final int textureLocation;
    private final int texCoordLocation;
    private final int program;
    private final int textureLocation3;
    /**
     * Always GL_TEXTURE_2D; it is used to bind the frame, the LUT and the blend textures alike.
     */
    private final int textureTarget;
    private final int useLutLocation;
    private final int blendModeLocation;
    private final int blendIntensityLocation;
    private final int lutIntensityLocation;
    /**
     * 0 means no LUT texture. drawFrame then binds 0 on unit 1 and sends useLut as 0.
     */
    private int lutTextureId;
    private int blendTextureId;
    private boolean blendEnabled;
    /**
     * The blend mode for inputImageTexture3. It reaches the shader only while blending is enabled
     * and a blend texture is set.
     */
    private int mode;
    private boolean ready;
    /**
     * loadImages sets this together with a LUT texture. drawFrame also requires lutTextureId to be
     * nonzero before it turns the LUT on.
     */
    private boolean lutEnabled;
    /**
     * At 1 the LUT colour and the full blend weight are used. It keeps this value until loadImages
     * or setIntensity changes it.
     */
    private float intensity = 1.0F;

    static {
        fixHelper.fixfunc(new int[]{968, 969, 970, 971, 972, 973, 974, 975, 976});
    }

    /**
     * Compiles the program and looks up each attribute and uniform once, so drawFrame only has to
     * set values. It must run with a current GL context, as it does in CameraSession's
     * onSurfaceCreated.
     */
    public GpuFilter(String vertexShader, String fragmentShader) {
        textureTarget = GLES20.GL_TEXTURE_2D;
        program = GlUtils.createProgram(vertexShader, fragmentShader);
        positionLocation = GLES20.glGetAttribLocation(program, "a_Position");
        GlUtils.checkLocation("a_Position", positionLocation);
        texCoordLocation = GLES20.glGetAttribLocation(program, "a_TextureCoordinates");
        GlUtils.checkLocation("a_TextureCoordinates", texCoordLocation);
        textureLocation = GLES20.glGetUniformLocation(program, "inputImageTexture");
        GlUtils.checkLocation("inputImageTexture", textureLocation);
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

    /**
     * The texture blended over the image (inputImageTexture3); a texture it replaces is deleted.
     */
    public void setBlendTexture(int blendTexture) {
        // Only a different nonzero id is deleted, so setting the same texture again does not free
        // it. Setting 0 frees the current texture, which is how loadImages and onSurfaceDestroyed
        // clear it.
        if (blendTextureId != 0 && blendTextureId != blendTexture) {
            GLES20.glDeleteTextures(1, new int[]{blendTextureId}, 0);
        }
        blendTextureId = blendTexture;
    }

    /**
     * The LUT texture (inputImageTexture2); a texture it replaces is deleted.
     */
    public void setLutTexture(int lutTexture) {
        // Same rule as setBlendTexture: a replaced nonzero LUT texture is deleted, and passing the
        // current id again keeps it.
        if (lutTextureId != 0 && lutTextureId != lutTexture) {
            GLES20.glDeleteTextures(1, new int[]{lutTextureId}, 0);
        }
        lutTextureId = lutTexture;
    }

    public void setBlendEnabled(boolean blendEnabled) {
        this.blendEnabled = blendEnabled;
    }

    /**
     * Strength of the LUT and of the blend, 0 (the image as is) to 1.
     */
    public void setIntensity(float intensity) {
        this.intensity = intensity;
    }

    public void setUseLut(boolean useLut) {
        lutEnabled = useLut;
    }

    /**
     * Takes the filter's images off, then loads those of filterData (none for null) into textures,
     * with its strength. An image without data or that doesn't decode is left out.
     */
    public void loadImages(FilterData filterData) {
        // Clearing first stops the previous filter's LUT or blend texture from staying on a filter
        // that lacks that image. The old textures are deleted here.
        setUseLut(false);
        setLutTexture(0);
        setBlendEnabled(false);
        setBlendTexture(0);
        if (filterData == null) {
            return;
        }
        // If two images carry the LUT flag, the later one replaces the earlier, and setLutTexture
        // deletes the earlier texture. The same holds for two blend images.
        for (FilterData.FilterImage image : filterData.getImages()) {
            byte[] data = image.getData();
            Bitmap bitmap = data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
            if (bitmap == null) {
                continue;
            }
            // An image can carry both flags. It is then uploaded twice, once as the LUT and once
            // as the blend texture.
            if ((image.getFlag() & FilterData.FilterImage.FLAG_LUT) != 0) {
                setLutTexture(GlUtils.loadTexture(bitmap));
                setUseLut(true);
            }
            if ((image.getFlag() & FilterData.FilterImage.FLAG_BLEND) != 0) {
                setBlendTexture(GlUtils.loadTexture(bitmap));
                setBlendMode(image.getBlend());
                setBlendEnabled(true);
            }
            bitmap.recycle();
        }
        // Set even when no image decoded. A null filterData returns before this line, so the
        // previous strength stays.
        setIntensity(filterData.getIntensity());
    }

    public void bindProgram() {
        GLES20.glUseProgram(program);
        ready = true;
    }

    public void setBlendMode(int mode) {
        this.mode = mode;
    }

    /**
     * Draws textureId through the program into framebuffer (0: the surface) at width x height,
     * vertexCount vertices as a triangle strip; reads the pixels (RGBA) back into readBuffer when
     * it is not null. Returns the framebuffer drawn into.
     */
    public int drawFrame(int textureId, FloatBuffer vertexBuffer, FloatBuffer texCoordBuffer, int width, int height, int framebuffer, int vertexCount, ByteBuffer readBuffer) {
        // The program must be in use before the glUniform calls below, because they set values on
        // the current program.
        bindProgram();
        int[] textures = {lutTextureId, blendTextureId};
        int[] locations = {texture2Location, textureLocation3};
        // Unit 1 holds the LUT and unit 2 the blend texture, which leaves unit 0 for the frame. An
        // id of 0 binds no texture, and the flags below then stop the shader from sampling that
        // unit.
        for (int i = 0; i < textures.length; i++) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE1 + i);
            GLES20.glBindTexture(textureTarget, textures[i]);
            GLES20.glUniform1i(locations[i], i + 1);
        }
        // One strength drives both steps. At 0.5 the LUT colour is mixed in halfway, and the blend
        // weight is half of the overlay's alpha.
        GLES20.glUniform1f(lutIntensityLocation, intensity);
        GLES20.glUniform1f(blendIntensityLocation, intensity);
        // useLut is 1 only when the LUT is enabled and a texture is set. In the shader, a pixel
        // with blue 0.5 gives level 7.5, so tiles 7 and 8 are mixed half and half. Tile 7 starts
        // at offset (0.75, 0.25).
        GLES20.glUniform1i(useLutLocation, lutEnabled && lutTextureId != 0 ? 1 : 0);
        // 0 turns the blend off in the shader. 1 is screen and 3 is overlay, chosen per channel by
        // whether the image's value reaches 0.5. Any other nonzero value puts the over image's
        // colour on as it is, weighted by its alpha times the strength.
        GLES20.glUniform1i(blendModeLocation, blendEnabled && blendTextureId != 0 ? mode : 0);
        // the frame on unit 0, drawn and read back as every program's quad is
        return GlUtils.drawQuad(positionLocation, texCoordLocation, textureLocation, textureTarget, textureId,
                vertexBuffer, texCoordBuffer, width, height, framebuffer, vertexCount, readBuffer);
    }
}
