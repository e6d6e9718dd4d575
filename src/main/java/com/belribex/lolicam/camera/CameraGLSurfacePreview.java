package com.belribex.lolicam.camera;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.ali.fixHelper;

import java.nio.ByteBuffer;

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

    private HandlerThread renderThread;
    private Handler renderHandler;
    private int frameCount = 0;
    private ByteBuffer frameBuffer;

    private GlRenderer glRenderer;
    private float[] texMatrix;
    private float[] mvpMatrix;

    private int previewWidth;
    private int previewHeight;
    private int textureWidth;
    private int textureHeight;
    /**
     * Starts at 0, meaning no extra orientation, until a camera reports its own value.
     */
    private int orientation = 0;
    private int rotation;
    /**
     * -1 means no filter index has been set yet.
     */
    private int filterIndex = -1;
    private FrameCallback textureCallback;
    private CameraEngine.CameraListener filterCallback;
    private boolean initialized;

    /**
     * Per-frame hooks, implemented by CameraPreview. The int-returning overload takes the frame
     * buffer and size and returns an int to the caller.
     */
    public interface FrameCallback {

        int a(int targetId, ByteBuffer frameBuffer, int width, int height, int angle, int orientation);

        void a(int width, int height);

        void a(int i, int format, boolean upright, int rotation);

        void c();

        void d();
    }

    /**
     * Both constructors run the same setup e() after GLSurfaceView is built, so layout inflation
     * and code creation start in the same state.
     */
    public CameraGLSurfacePreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        e();
    }

    public CameraGLSurfacePreview(Context context) {
        super(context);
        e();
    }

    private native void e();

    public native void a(int cameraId, CameraEngine.CameraListener listener, Camera.PreviewCallback previewCallback);

    public native void a(boolean mirror);

    public native void a_(int width, int height);

    protected final native void a(int targetId, int format, int count, ByteBuffer frameBuffer);

    protected native void a();

    public native void b();

    public native void d_();

    public native void e_();

    public native int getCameraId();

    public native int a(int filterIndex);

    public native void setSurfaceTextureCallback(FrameCallback textureCallback);

    private native void a(Camera camera);

    private native void f();

    public native Surface getSurface();

    /**
     * GLSurfaceView calls these three renderer methods on its own GL thread, not on the UI thread.
     */
    @Override
    public final native void onSurfaceCreated(GL10 gl, EGLConfig config);

    @Override
    public final native void onSurfaceChanged(GL10 gl, int width, int height);

    @Override
    public final native void onDrawFrame(GL10 gl);

    @Override
    public final native void surfaceDestroyed(SurfaceHolder holder);

    /**
     * Called by SurfaceTexture whenever a new camera frame arrives, on whatever thread it chooses.
     */
    @Override
    public final native void onFrameAvailable(SurfaceTexture surfaceTexture);

    @Override
    public native void onResume();

    @Override
    public native void onPause();

    @Override
    protected native void onMeasure(int widthMeasureSpec, int heightMeasureSpec);

    static {
        // Runs once, when the class loads, before any native method here can be called.
        fixHelper.fixfunc(new int[]{680, 681, 682, 683, 684, 685, 686, 687, 688, 689, 690, 691, 692, 693, 694, 695, 696,
                697, 698, 699, 700, 701, 702});
    }
}
