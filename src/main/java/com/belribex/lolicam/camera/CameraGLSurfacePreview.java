package com.belribex.lolicam.camera;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.ali.fixHelper;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Requires API level 9 or higher. The view is both its own renderer and the listener for new
 * camera frames on the SurfaceTexture.
 */
@TargetApi(9)
public class CameraGLSurfacePreview extends GLSurfaceView implements SurfaceTexture.OnFrameAvailableListener, GLSurfaceView.Renderer {

    private static final String TAG = "CameraEngine";
    private static final String GL_TAG = "CameraPreview[GLSurfaceView]";
    /**
     * A compile-time constant false, so any branch guarded by it is dropped from the build.
     */
    private static final boolean DEBUG = false;

    private boolean previewing;
    private SurfaceTexture surfaceTexture;
    private Surface surface;
    /**
     * -1 means no camera has been chosen yet; valid camera ids start at 0.
     */
    private int cameraId = -1;
    private Camera camera;
    private Camera.PreviewCallback previewCallback;

    private HandlerThread cameraThread;
    private Handler cameraHandler;
    private int frameCount = 0;
    private ByteBuffer frameBuffer;

    private GlRenderer glRenderer;
    private float[] texMatrix;
    private float[] mvpMatrix;

    private int previewWidth;
    private int previewHeight;
    private int textureWidth;
    private int textureHeight;
    private int surfaceWidth;
    private int surfaceHeight;
    /**
     * Starts at 0, meaning no extra orientation, until a camera reports its own value.
     */
    private int orientation = 0;
    private int rotation;
    /**
     * -1 means no filter index has been set yet.
     */
    private int filterIndex = -1;
    private FrameCallback frameCallback;
    private CameraEngine.CameraListener cameraListener;
    private boolean initialized;
    private int cameraTexture;
    private boolean mirror;

    /**
     * Per-frame hooks, implemented by CameraPreview. The int-returning hook takes the frame
     * buffer and size and returns an int to the caller.
     */
    public interface FrameCallback {

        int onDrawFrame(int targetId, ByteBuffer frameBuffer, int width, int height, int angle, int orientation);

        void onSurfaceChanged(int width, int height);

        void a(int i, int format, boolean upright, int rotation);

        void onSurfaceCreated();

        void onSurfaceDestroyed();
    }

    /**
     * Both constructors run the same setup init() after GLSurfaceView is built, so layout inflation
     * and code creation start in the same state.
     */
    public CameraGLSurfacePreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CameraGLSurfacePreview(Context context) {
        super(context);
        init();
    }

    private void init() {
        setEGLContextClientVersion(2);
        setEGLConfigChooser(8, 8, 8, 8, 0, 0);
        setRenderer(this);
        setRenderMode(RENDERMODE_WHEN_DIRTY);
        cameraThread = new HandlerThread(TAG);
        cameraThread.start();
        cameraHandler = new Handler(cameraThread.getLooper());
        texMatrix = new float[16];
        mvpMatrix = new float[16];
        Matrix.setIdentityM(texMatrix, 0);
        Matrix.setIdentityM(mvpMatrix, 0);
    }

    /**
     * Opens the camera on the camera thread; the listener hears of it on the main thread.
     */
    public void openCamera(int cameraId, CameraEngine.CameraListener listener, Camera.PreviewCallback previewCallback) {
        this.cameraId = cameraId;
        cameraHandler.post(new CameraGLSurfacePreview$2(this, cameraId, listener, previewCallback));
    }

    /**
     * Shows the frames mirrored left to right (the front camera).
     */
    public void setMirror(boolean mirror) {
        this.mirror = mirror;
        requestRender();
    }

    /**
     * The preview size to ask the camera for (the nearest it offers is taken).
     */
    public void setPreviewSize(int width, int height) {
        previewWidth = width;
        previewHeight = height;
    }

    /**
     * Reads the texture (width x height, the surface's size) into frameBuffer, rows top first.
     */
    protected final void readPixels(int targetId, int width, int height, ByteBuffer frameBuffer) {
        frameBuffer.clear();
        glRenderer.readPixels(targetId, frameBuffer);
    }

    protected native void a();

    public native void b();

    /**
     * On the camera thread: starts the open camera's preview into the GL texture once both exist.
     */
    public void startPreview() {
        if (camera != null && surfaceTexture != null) {
            CameraEngine.stopPreview();
            CameraEngine.setPreviewTexture(surfaceTexture);
            CameraEngine.startPreview();
        }
    }

    /**
     * Closes the camera and ends the camera thread (the view is done with).
     */
    public void release() {
        cameraHandler.post(new CameraGLSurfacePreview$4(this));
        cameraThread.quitSafely();
    }

    public int getCameraId() {
        return cameraId;
    }

    public native int a(int filterIndex);

    public void setFrameCallback(FrameCallback frameCallback) {
        this.frameCallback = frameCallback;
    }

    /**
     * On the camera thread, once it is open: the preview size nearest the one asked for, auto focus,
     * and the turn that brings the sensor's frames upright (handed to the GL thread); then the
     * preview and a new layout.
     */
    void setupCamera(Camera camera) {
        this.camera = camera;
        Camera.Size size = CameraEngine.choosePreviewSize(previewWidth, previewHeight);
        CameraEngine.setPreviewSize(size);
        CameraEngine.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        int turn = CameraEngine.getCameraInfo().orientation;
        Runnable layout = new CameraGLSurfacePreview$1(this, cameraId);
        // what the GL thread draws with is set on it; the view's new shape follows
        queueEvent(() -> {
            textureWidth = size.width;
            textureHeight = size.height;
            orientation = turn;
            Matrix.setRotateM(mvpMatrix, 0, -orientation, 0f, 0f, 1f);
            initialized = false;
            post(layout);
        });
        startPreview();
    }

    void closeCamera() {
        CameraEngine.release();
        camera = null;
    }

    public native Surface getSurface();

    /**
     * GLSurfaceView calls these three renderer methods on its own GL thread, not on the UI thread.
     */
    @Override
    public final void onSurfaceCreated(GL10 gl, EGLConfig config) {
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        cameraTexture = textures[0];
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, cameraTexture);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        surfaceTexture = new SurfaceTexture(cameraTexture);
        surfaceTexture.setOnFrameAvailableListener(this);
        glRenderer = new GlRenderer();
        initialized = false;
        frameCallback.onSurfaceCreated();
        cameraHandler.post(new CameraGLSurfacePreview$3(this));
    }

    @Override
    public final void onSurfaceChanged(GL10 gl, int width, int height) {
        frameBuffer = ByteBuffer.allocateDirect(width * height * 4).order(ByteOrder.nativeOrder());
        surfaceWidth = width;
        surfaceHeight = height;
        initialized = false;
        frameCallback.onSurfaceChanged(width, height);
    }

    /**
     * Camera frame (upright) into a texture, through the callback's filter, onto the surface.
     */
    @Override
    public final void onDrawFrame(GL10 gl) {
        if (surfaceTexture == null || textureWidth == 0) {
            return;
        }
        surfaceTexture.updateTexImage();
        surfaceTexture.getTransformMatrix(texMatrix);
        int width = surfaceWidth;
        int height = surfaceHeight;
        if (!initialized) {
            boolean turned = orientation % 180 != 0;
            glRenderer.setSize(turned ? textureHeight : textureWidth, turned ? textureWidth : textureHeight, width, height);
            initialized = true;
        }
        int texture = glRenderer.drawCameraFrame(cameraTexture, width, height, frameBuffer, false, texMatrix, mvpMatrix);
        texture = frameCallback.onDrawFrame(texture, frameBuffer, width, height, rotation, orientation);
        glRenderer.drawToSurface(texture, mirror);
        frameCount++;
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
        // The GL context outlives the surface (a hidden view); its objects go on pause.
        super.surfaceDestroyed(holder);
    }

    /**
     * Called by SurfaceTexture whenever a new camera frame arrives, on whatever thread it chooses.
     */
    @Override
    public final void onFrameAvailable(SurfaceTexture surfaceTexture) {
        requestRender();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The GL objects go before the paused GL thread drops its context; the camera is closed on its
     * thread. A resumed screen makes and opens them again.
     */
    @Override
    public void onPause() {
        queueEvent(() -> {
            if (surfaceTexture != null) {
                frameCallback.onSurfaceDestroyed();
                glRenderer.release();
                surfaceTexture.release();
                surfaceTexture = null;
            }
        });
        super.onPause();
        cameraHandler.post(new CameraGLSurfacePreview$4(this));
    }

    /**
     * As wide as offered, as high as the upright camera frame's shape asks.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (textureWidth > 0) {
            height = orientation % 180 != 0 ? width * textureWidth / textureHeight : width * textureHeight / textureWidth;
        }
        setMeasuredDimension(width, height);
    }

    static {
        // Runs once, when the class loads, before any native method here can be called.
        fixHelper.fixfunc(new int[]{680, 681, 682, 683, 684, 685, 686, 687, 688, 689, 690, 691, 692, 693, 694, 695, 696,
                697, 698, 699, 700, 701, 702});
    }
}
