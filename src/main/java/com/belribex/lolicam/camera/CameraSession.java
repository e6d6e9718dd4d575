package com.belribex.lolicam.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLES30;

import com.ali.fixHelper;
import com.belribex.lolicam.entity.Adjustment;
import com.belribex.lolicam.entity.FilterData;
import com.belribex.lolicam.b.IntensityFilter;
import com.belribex.lolicam.b.IntensityTexelFilter;
import com.belribex.lolicam.b.ShadowHighlightFilter;
import com.belribex.lolicam.b.VignetteFilter;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Ties one GLRenderView and its renderer to a single input bitmap. The view is sized to that
 * bitmap's width and height, not to any screen.
 */
public class CameraSession {
    /**
     * The renderer holds the filter chain, GL handles and bitmaps for one session. All of its GL
     * work has to run where the view gives it a current context.
     */
    static class RenderCallback implements GLRenderView.Renderer {
        private Context context;
        GpuFilter gpuFilter;
        private ShadowHighlightFilter shadowHighlightFilter;
        private IntensityFilter contrastFilter;
        private IntensityTexelFilter sharpenFilter;
        private IntensityFilter saturationFilter;
        private IntensityFilter temperatureFilter;
        private VignetteFilter vignetteFilter;
        private int width;
        private int height;
        private int textureId;
        private FloatBuffer vertexBuffer;
        private FloatBuffer texCoordBuffer;
        private ResultListener listener;
        private Bitmap source;
        private Bitmap result;
        private boolean keepSource;
        private int[] renderbuffers;
        private int[] framebuffers;
        private ByteBuffer pixelBuffer;
        private Bitmap cacheBitmap;
        private int outputWidth;
        private int outputHeight;
        private int frameCount;
        /**
         * The adjustment (an Adjustment mode, NONE for none) drawn over the filter's output, which
         * goes to frameTexture first.
         */
        private int mode;
        private int frameTexture;

        static {
            fixHelper.fixfunc(new int[]{734, 735, 736, 737, 738, 739, 740, 741, 742, 743, 744, 745, 746});
        }

        public RenderCallback(Context context,
                              Bitmap bitmap, boolean keepSource) {
            frameCount = 0;
            this.context = context;
            this.source = bitmap;
            // result starts as the same Bitmap object as source. Until a render replaces it,
            // reading result gives back the input itself.
            this.result = this.source;
            this.keepSource = keepSource;
            // Both coordinate buffers are built once per renderer from VertexAdjuster's shared
            // arrays, so every frame reuses them.
            this.vertexBuffer = GlUtils.createFloatBuffer(VertexAdjuster.positionCoords);
            this.texCoordBuffer = GlUtils.createFloatBuffer(VertexAdjuster.textureCoordsStandard);
        }

        /**
         * Builds the filter and adjustment programs, uploads the source bitmap and makes the
         * framebuffers: the output one, and one whose texture the adjustment reads the filter from.
         */
        @Override
        public void onSurfaceCreated() {
            gpuFilter = new GpuFilter(GpuFilter.VERTEX_SHADER, GpuFilter.FRAGMENT_SHADER);
            shadowHighlightFilter = new ShadowHighlightFilter(GpuFilter.VERTEX_SHADER, ShadowHighlightFilter.FRAGMENT_SHADER);
            contrastFilter = new IntensityFilter(GpuFilter.VERTEX_SHADER, IntensityFilter.CONTRAST_SHADER);
            saturationFilter = new IntensityFilter(GpuFilter.VERTEX_SHADER, IntensityFilter.SATURATION_SHADER);
            temperatureFilter = new IntensityFilter(GpuFilter.VERTEX_SHADER, IntensityFilter.TEMPERATURE_SHADER);
            sharpenFilter = new IntensityTexelFilter(IntensityTexelFilter.VERTEX_SHADER,
                    IntensityTexelFilter.FRAGMENT_SHADER);
            vignetteFilter = new VignetteFilter(GpuFilter.VERTEX_SHADER, VignetteFilter.FRAGMENT_SHADER);
            textureId = GlUtils.loadTexture(source);
            framebuffers = new int[2];
            renderbuffers = new int[1];
            GLES20.glGenFramebuffers(2, framebuffers, 0);
            GLES20.glGenRenderbuffers(1, renderbuffers, 0);
        }

        @Override
        public void onSurfaceChanged(int width, int height) {
            this.width = width;
            this.height = height;
            outputWidth = source.getWidth();
            outputHeight = source.getHeight();
            pixelBuffer = ByteBuffer.allocateDirect(outputWidth * outputHeight * 4).order(ByteOrder.nativeOrder());
            GLES20.glBindRenderbuffer(GLES20.GL_RENDERBUFFER, renderbuffers[0]);
            GLES20.glRenderbufferStorage(GLES20.GL_RENDERBUFFER, GLES30.GL_RGBA8, outputWidth, outputHeight);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffers[0]);
            GLES20.glFramebufferRenderbuffer(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
                    GLES20.GL_RENDERBUFFER, renderbuffers[0]);
            int[] texture = new int[1];
            GLES20.glGenTextures(1, texture, 0);
            frameTexture = texture[0];
            GlRenderer.attachTexture(framebuffers[1], frameTexture, outputWidth, outputHeight);
            GLES20.glViewport(0, 0, width, height);
            sharpenFilter.setImageSize(outputWidth, outputHeight);
        }

        /**
         * Draws the source through the filter, then through the chosen adjustment, into the
         * framebuffer and reads it back as the result, a new bitmap of the source's size handed to
         * the listener.
         */
        @Override
        public void onDrawFrame() {
            boolean adjusted = mode != Adjustment.NONE;
            gpuFilter.drawFrame(textureId, vertexBuffer, texCoordBuffer, outputWidth, outputHeight,
                    framebuffers[adjusted ? 1 : 0], 4, adjusted ? null : pixelBuffer);
            int w = outputWidth;
            int h = outputHeight;
            int out = framebuffers[0];
            switch (mode) {
                case Adjustment.AUTO:
                case Adjustment.BRIGHTNESS:
                case Adjustment.SHADOW:
                    shadowHighlightFilter.render(frameTexture, vertexBuffer, texCoordBuffer, w, h, out, 4, pixelBuffer);
                    break;
                case Adjustment.CONTRAST:
                    contrastFilter.render(frameTexture, vertexBuffer, texCoordBuffer, w, h, out, 4, pixelBuffer);
                    break;
                case Adjustment.SATURATION:
                    saturationFilter.render(frameTexture, vertexBuffer, texCoordBuffer, w, h, out, 4, pixelBuffer);
                    break;
                case Adjustment.TEMPERATURE:
                    temperatureFilter.render(frameTexture, vertexBuffer, texCoordBuffer, w, h, out, 4, pixelBuffer);
                    break;
                case Adjustment.STRUCTURE:
                case Adjustment.SHARPEN:
                    sharpenFilter.render(frameTexture, vertexBuffer, texCoordBuffer, w, h, out, 4, pixelBuffer);
                    break;
                case Adjustment.VIGNETTE:
                    vignetteFilter.render(frameTexture, vertexBuffer, texCoordBuffer, w, h, out, 4, pixelBuffer);
                    break;
            }
            pixelBuffer.position(0);
            Bitmap bitmap = Bitmap.createBitmap(outputWidth, outputHeight, Bitmap.Config.ARGB_8888);
            bitmap.copyPixelsFromBuffer(pixelBuffer);
            result = bitmap;
            frameCount++;
            if (listener != null) {
                listener.onResult(result);
            }
        }

        public void setResultListener(ResultListener listener) {
            this.listener = listener;
        }

        @Override
        public void onSurfaceDestroyed() {
            gpuFilter.setLutTexture(0);
            gpuFilter.setBlendTexture(0);
            shadowHighlightFilter.release();
            contrastFilter.release();
            saturationFilter.release();
            temperatureFilter.release();
            sharpenFilter.release();
            vignetteFilter.release();
            GLES20.glDeleteTextures(2, new int[]{textureId, frameTexture}, 0);
            GLES20.glDeleteFramebuffers(2, framebuffers, 0);
            GLES20.glDeleteRenderbuffers(1, renderbuffers, 0);
            if (!keepSource) {
                source.recycle();
            }
        }

        /**
         * Sets the program of the adjustment's mode from its intensity (the slider, -100..100, or
         * 0..100 where it goes one way) mapped onto that program's range, and draws that mode (a
         * session started again after a cut or the stickers has none set).
         */
        public void applyAdjustment(Adjustment adjustment) {
            mode = adjustment.getMode();
            float s = adjustment.getIntensity() / 100F;
            switch (adjustment.getMode()) {
                case Adjustment.AUTO:
                    // lifts the shadows and holds back the highlights
                    shadowHighlightFilter.setHighlightsShadows(adjustLevel(-0.3F, 0F, 0F, s), adjustLevel(1.6F, 1F, 1F, s));
                    break;
                case Adjustment.BRIGHTNESS:
                    shadowHighlightFilter.setHighlightsShadows(adjustLevel(0.3F, -0.3F, 0F, s), adjustLevel(1.8F, 0.55F, 1F, s));
                    break;
                case Adjustment.SHADOW:
                    shadowHighlightFilter.setHighlightsShadows(0F, adjustLevel(2F, 0.5F, 1F, s));
                    break;
                case Adjustment.CONTRAST:
                    contrastFilter.setIntensity(adjustLevel(0.6F, -0.5F, 0F, s));
                    break;
                case Adjustment.SATURATION:
                    saturationFilter.setIntensity(adjustLevel(1F, -1F, 0F, s));
                    break;
                case Adjustment.TEMPERATURE:
                    temperatureFilter.setIntensity(adjustLevel(0.15F, -0.15F, 0F, s));
                    break;
                case Adjustment.STRUCTURE:
                    // steps of four pixels: the detail of areas rather than of edges
                    sharpenFilter.setImageSize(outputWidth / 4, outputHeight / 4);
                    sharpenFilter.setIntensity(adjustLevel(1.5F, -0.8F, 0F, s));
                    break;
                case Adjustment.SHARPEN:
                    sharpenFilter.setImageSize(outputWidth, outputHeight);
                    sharpenFilter.setIntensity(adjustLevel(2F, 0F, 0F, s));
                    break;
                case Adjustment.VIGNETTE:
                    vignetteFilter.setVignetteStart(adjustLevel(0.2F, 0.75F, 0.75F, s));
                    break;
            }
        }

        public void setIntensity(float intensity) {
            gpuFilter.setIntensity(intensity);
        }

        /**
         * The adjustment (Adjustment mode) drawn after the vignetteFilter; Adjustment.NONE for none.
         */
        public void setMode(int mode) {
            this.mode = mode;
        }

        /**
         * The value for strength (-1..1) on a range that is weight at 0, maxValue at 1 and minValue
         * at -1, straight on either side.
         */
        public float adjustLevel(float maxValue, float minValue, float weight, float strength) {
            return strength >= 0 ? weight + strength * (maxValue - weight) : weight + strength * (weight - minValue);
        }

        public native void loadPixels(byte[] pixels);

        public native void loadPixels(byte[] pixels, int time);

        private native byte[] processBytes(byte[] bytes);

        public native void setKeepSource(boolean keepSource);
    }

    /**
     * Receives the bitmap produced by a render pass.
     */
    public interface ResultListener {
        void onResult(Bitmap bitmap);
    }

    private GLRenderView pipeline;
    CameraSession.RenderCallback renderCallback;
    private boolean initialized;
    private boolean paused;
    private boolean released;
    private String tag;

    static {
        fixHelper.fixfunc(new int[]{948, 949, 950, 951, 952, 953, 954, 955, 956, 957});
    }

    public native boolean isReady();

    public CameraSession(Context context, Bitmap bitmap, boolean keepSource) {
        this.pipeline = new GLRenderView();
        // The tag is built from the identity hash in hex plus the bitmap size, e.g.
        // "ImageFilter@1a2b3c_640x480". The bitmap must be non-null, because its size is read here
        // first.
        tag = "ImageFilter@" + Integer.toHexString(this.hashCode()) + "_" + bitmap.getWidth() + "x" + bitmap.getHeight();
        pipeline.setViewSize(bitmap.getWidth(), bitmap.getHeight());
        pipeline.setPreserveEglContextOnPause(true);

        // Asks for an OpenGL ES 3 context. GpuFilter's GLES20 calls stay valid there, because ES 3
        // keeps the ES 2 API.
        pipeline.setEglContextVersion(3);

        renderCallback = new CameraSession.RenderCallback(
                context, bitmap, keepSource);
        // The renderer is attached before the render mode is set, and this order is kept.
        pipeline.setRenderer(renderCallback);
        pipeline.setRenderMode(GLRenderView.RENDER_MODE_WHEN_DIRTY);
    }

    public void start() {
        initialized = true;
        paused = false;
        pipeline.onResume();
    }

    public void pause() {
        paused = true;
        pipeline.onPause();
    }

    /**
     * Ends the render thread; the source bitmap is recycled then unless it is kept.
     */
    public void release() {
        released = true;
        pipeline.release();
    }

    /**
     * The listener gets each rendered bitmap, on the render thread.
     */
    public void setResultListener(ResultListener listener) {
        renderCallback.setResultListener(listener);
    }

    /**
     * Sets the filter's strength (0..1) and renders again; the bitmap goes to the listener.
     */
    public void setIntensity(float intensity) {
        pipeline.queueEvent(new CameraSession$3(this, intensity));
        pipeline.requestRender();
    }

    /**
     * Chooses the adjustment (Adjustment mode, NONE for none) drawn after the filter, and renders
     * again; the bitmap goes to the listener.
     */
    public void setMode(int mode) {
        pipeline.queueEvent(new CameraSession$4(this, mode));
        pipeline.requestRender();
    }

    /**
     * Applies the adjustment's intensity (for the chosen mode) and returns the rendered bitmap
     * once drawn; the listener gets it too. Not to be called on the render thread.
     */
    public Bitmap applyAdjustment(Adjustment adjustment) {
        pipeline.queueEvent(new CameraSession$2(this, adjustment));
        pipeline.requestRenderAndWait();
        return renderCallback.result;
    }

    /**
     * Applies the filter (its images must be loaded) and returns the rendered bitmap once drawn;
     * the listener gets it too. Not to be called on the render thread.
     */
    public Bitmap applyFilter(FilterData filter) {
        pipeline.queueEvent(new CameraSession$1(this, filter));
        pipeline.requestRenderAndWait();
        return renderCallback.result;
    }

    public native void render();
}
