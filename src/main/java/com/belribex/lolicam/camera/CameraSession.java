package com.belribex.lolicam.camera;

import android.content.Context;
import android.graphics.Bitmap;

import com.ali.fixHelper;
import com.belribex.lolicam.entity.Adjustment;
import com.belribex.lolicam.entity.FilterData;
import com.belribex.lolicam.b.IntensityFilter;
import com.belribex.lolicam.b.IntensityTexelFilter;
import com.belribex.lolicam.b.ShadowHighlightFilter;
import com.belribex.lolicam.b.VignetteFilter;

import java.nio.ByteBuffer;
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
    private static class RenderCallback implements GLRenderView.Renderer {
        private Context context;
        private GpuFilter shader;
        private ShadowHighlightFilter effect;
        private IntensityFilter baseTexture;
        private IntensityTexelFilter lutFilter;
        private IntensityFilter lutTexture;
        private IntensityFilter blendTexture;
        private VignetteFilter filter;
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

        @Override
        public native void onSurfaceCreated();

        @Override
        public native void onSurfaceChanged(int width, int height);

        @Override
        public native void onDrawFrame();

        public native void setResultListener(ResultListener listener);

        @Override
        public native void onSurfaceDestroyed();

        public native void applyAdjustment(Adjustment adjustment);

        public native void setIntensity(float intensity);

        public native void setFilterType(int filterType);

        public native float adjustLevel(float maxValue, float minValue, float weight, float strength);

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
    private CameraSession.RenderCallback renderCallback;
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
        pipeline.setRenderMode(0);
    }

    public native void start();

    public native void pause();

    public native void release();

    public native void setResultListener(ResultListener listener);

    public native void setIntensity(float intensity);

    public native void setMode(int mode);

    public native Bitmap applyAdjustment(Adjustment adjustment);

    public native Bitmap applyFilter(FilterData filter);

    public native void render();
}
