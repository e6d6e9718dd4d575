package com.belribex.lolicam.camera;

import android.annotation.TargetApi;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.view.Choreographer;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;

import com.ali.fixHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

/**
 * You can attach GLSurfaceView/SurfaceView/TextureView to this template view.
 */
public class GLRenderView {
    static {
        // Registers the listed method IDs, and only then sets the statics. initStatics has to stay
        // after this call.
        fixHelper.fixfunc(new int[]{983, 984, 985, 986, 987, 988, 989, 990, 991, 992, 993, 994, 995, 996, 997, 998, 999,
                1000, 1001, 1002, 1003, 1004, 1005, 1006, 1007, 1008, 1009, 1010, 1011, 1012});
        initStatics();
    }

    static void initStatics() {
        simpleName = GLRenderView.class.getSimpleName();
        // One manager shared by every render thread of every view.
        threadManager = new GLThreadManager();
    }

    //##@formatter:off
    /// For debug
    private static final boolean debugCheckGlError = false;

    /// For debug logger
    private static final boolean debugLogSurface = false;
    private static final boolean debugLogRender = false;
    private static final boolean debugLogEgl = false;
    private static final boolean debugLogThread = false;
    private static final boolean debugLogEvents = false;
    private static final boolean debugLogSize = false;
    private static final boolean debugLogFrame = false;
    private static final boolean debugLogFactory = false;
    private static final boolean debugLogConfig = false;

    /**
     * These values match GLSurfaceView's render mode constants.
     */
    public final static int RENDER_MODE_WHEN_DIRTY = 0;
    public final static int RENDER_MODE_CONTINUOUSLY = 1;
    private static String simpleName;
    private static GLThreadManager threadManager;
    // SurfaceView
    private SurfaceHolder.Callback2 surfaceCallback;
    // SurfaceView | TextureView
    private Renderer renderer;
    private RenderThread renderThread;
    //
    private volatile boolean exitRequested;
    private boolean eglInitialized;
    private boolean paused;
    private boolean surfaceReady;
    private boolean released;

    /**
     * Given to helpers and render threads so they do not keep the view alive.
     */
    private final WeakReference<GLRenderView> weakSelf = new WeakReference<GLRenderView>(this);
    private int viewWidth;
    private int viewHeight;
    private boolean needsSizeUpdate;
    private int renderMode;
    private int eglContextVersion = 2;

    private TextureView.SurfaceTextureListener textureListener;
    private View view; // SurfaceView | TextureView | GLSurfaceView

    private native void attachView(View view);

    native void setViewSize(int w, int h);

    private native void startRenderThread();

    private native void stopRenderThread();

    private native void ensureRenderThread();
    //##@formatter:on

    public native void setRenderModeFlag(int mode);

    public native void setRenderSize(int w, int h);

    public native void setLayout(int left, int top, int right, int bottom, int width, int height);

    /**
     * Install a custom EGLConfigChooser.
     *
     * @param configChooser
     */
    public native void setEGLConfigChooser(GLSurfaceView.EGLConfigChooser configChooser);

    /**
     * Install a custom EGLContextFactory.
     */
    public native void setEGLContextFactory(GLSurfaceView.EGLContextFactory factory);

    /**
     * Install a custom EGLWindowSurfaceFactory.
     */
    public native void setEGLWindowSurfaceFactory(GLSurfaceView.EGLWindowSurfaceFactory factory);

    /**
     * Attach the underlying renderer to a GLSurfaceView
     *
     * @param surfaceView
     */
    public native void attachGLSurfaceView(GLSurfaceView surfaceView);

    /**
     * Attach the underlying renderer to a SurfaceView
     *
     * @param surfaceView
     */
    public native void attachSurfaceView(SurfaceView surfaceView);

    /**
     * Attach the underlying renderer to TextureView
     *
     * @param textureView
     */
    public native void attachTextureView(TextureView textureView);

    /**
     * 设置GlesView渲染代理器.
     *
     * @param renderer 渲染代理器
     */
    public native void setRenderer(Renderer renderer);

    /**
     * The runnable runs on the render thread, where the EGL context is current.
     */
    public native void queueEvent(Runnable runnable);

    /**
     * 设置egl的上下线保留标识.
     *
     * @param preserveContext 上下线是否保留
     */
    public native void setPreserveEglContextOnPause(boolean preserveContext);

    /**
     * Sets the EGL client version (2 or 3) of the context the render thread creates.
     */
    public void setEglContextVersion(int version) {
        eglContextVersion = version;
    }

    /**
     * 是否处于正常渲染状态.
     *
     * @return 是或者否
     */
    public native boolean isRenderThreadAlive();

    /**
     * 获取渲染模式
     *
     * @return RENDER_MODE_WHEN_DIRTY or RENDER_MODE_CONTINUOUSLY
     */
    public native int getRenderMode();

    /**
     * 设置渲染模式
     *
     * @param renderMode RENDER_MODE_WHEN_DIRTY or RENDER_MODE_CONTINUOUSLY
     */
    public native void setRenderMode(int renderMode);

    public native void postEvent(Runnable runnable);

    public native void setEnabled(boolean enabled);

    /**
     * 请求渲染一次
     */
    public native void requestRender();

    public native void requestRenderAndWait();

    public native void onPause();

    public native void onResume();

    public native void destroy();

    @Override
    protected native void finalize() throws Throwable;

    public native void release();

    protected native void onAttachedToWindow();

    protected native void onDetachedFromWindow();

    /**
     * Every callback runs on the render thread with the context current.
     */
    public static interface Renderer {
        /**
         * Called when the surface is created or recreated.
         */
        public void onSurfaceCreated();

        /**
         * Called when the surface changed size.
         *
         * @param width
         * @param height
         */
        public void onSurfaceChanged(int width, int height);

        /**
         * Called before the surface goes away; GL objects tied to it should be freed here.
         */
        public void onSurfaceDestroyed();

        /**
         * Called to draw the current frame.
         */
        public void onDrawFrame();
    }

    /**
     * This might not work out for SurfaceView.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    static class ChoreographerCallback implements Choreographer.FrameCallback, FrameTicker {
        private Choreographer choreographer;
        private RenderThread renderThread;
        /**
         * Volatile because doFrame runs on the Choreographer's looper thread while other threads
         * set the flag.
         */
        private volatile boolean frameScheduled;

        static {
            fixHelper.fixfunc(new int[]{3505, 3506, 3507, 3508, 3509});
        }

        public ChoreographerCallback(RenderThread renderThread) {
            this.renderThread = renderThread;
            setFrameScheduled(false);
        }

        private native void setFrameScheduled(boolean scheduled);

        @Override
        public native void doFrame(long frameTimeNanos);

        @Override
        public native void start();

        @Override
        public native void stop();

        @Override
        public native boolean isRunning();
    }

    /**
     * Ticker used below API 16 or when the view is a SurfaceView.
     */
    private static class FallbackFrameCallback implements FrameTicker {
        private RenderThread renderThread;

        static {
            fixHelper.fixfunc(new int[]{3479, 3480, 3481});
        }

        public FallbackFrameCallback(RenderThread renderThread) {
            this.renderThread = renderThread;
        }

        @Override
        public native void start();

        @Override
        public native void stop();

        @Override
        public native boolean isRunning();
    }

    private static interface FrameTicker {

        public void start();

        public void stop();

        public boolean isRunning();
    }

    /**
     * Every render thread acquires and releases through this single shared instance.
     */
    private static class GLThreadManager {
        static {
            fixHelper.fixfunc(new int[]{3469, 3470});
        }

        public native void acquire(RenderThread thread);

        public native void release(RenderThread thread);
    }

    /**
     * Adds bookkeeping around a user renderer: GL initialization state and frame timing or count.
     */
    private static class RendererWrapper implements Renderer {
        private final Renderer renderer;

        private boolean glInitialized;
        private long lastFrameNanos;
        private int frameCount;

        static {
            fixHelper.fixfunc(new int[]{3490, 3491, 3492, 3493});
        }

        /**
         * 渲染代理器
         *
         * @param renderer 代理器
         */
        public RendererWrapper(Renderer renderer) {
            // Fails fast here instead of failing later on the render thread.
            if (renderer == null) throw new IllegalArgumentException("renderer can not be null");
            this.renderer = renderer;
        }

        @Override
        public native void onSurfaceCreated();

        @Override
        public native void onSurfaceChanged(int width, int height);

        @Override
        public native void onSurfaceDestroyed();

        @Override
        public native void onDrawFrame();
    }

    /**
     * Holds only a weak reference to the view, so an EGL helper never keeps the view alive.
     */
    private static class EglHelper {
        private WeakReference<GLRenderView> viewWeak;
        private EglCompat bootstrap;

        private Object eglSurface;
        private boolean eglReady;

        static {
            fixHelper.fixfunc(new int[]{3539, 3540, 3541, 3542, 3543});
        }

        public EglHelper(WeakReference<GLRenderView> viewWeak) {
            this.viewWeak = viewWeak;
            this.bootstrap = new EglCompat(false);
        }

        public native void start();

        public native boolean createSurface();

        public native int swap();

        public native void destroySurface();

        public native void finish();
    }

    /**
     * A single object acts as config chooser, context factory and window surface factory for a
     * GLSurfaceView, for the given client version.
     */
    private static class EglFactory implements GLSurfaceView.EGLConfigChooser, GLSurfaceView.EGLContextFactory,
            GLSurfaceView.EGLWindowSurfaceFactory {

        private EglCompat bootstrap;
        private int eglClientVersion;

        static {
            fixHelper.fixfunc(new int[]{3527, 3528, 3529, 3530, 3531});
        }

        public EglFactory(int eglClientVersion) {
            this.eglClientVersion = eglClientVersion;
            this.bootstrap = new EglCompat(false);
        }

        @Override
        public native EGLConfig chooseConfig(EGL10 egl, EGLDisplay display);

        @Override
        public native EGLContext createContext(EGL10 egl, EGLDisplay display, EGLConfig config);

        @Override
        public native EGLSurface createWindowSurface(EGL10 egl, EGLDisplay display, EGLConfig config,
                                                     Object nativeWindow);

        @Override
        public native void destroyContext(EGL10 egl, EGLDisplay display,
                                          EGLContext context);

        @Override
        public native void destroySurface(EGL10 egl, EGLDisplay display, EGLSurface surface);
    }

    /**
     * The render loop. Its fields are state flags that are read and changed together with the
     * render thread's waiting.
     */
    private static class RenderThread extends Thread {
        private boolean continuousRender;
        private boolean readyToRender;
        /**
         * Events queued from other threads, run on this thread before rendering.
         */
        private ArrayList<Runnable> eventQueue;
        private boolean firstFrame;
        private boolean exited;
        private boolean renderPending;
        private boolean surfaceWaiting;
        private boolean hasSurface;
        private EglHelper eglHelper;
        private boolean waitingForSurface;
        private int surfaceWidth;
        private int surfaceHeight;
        private int renderModeFlag;
        private WeakReference<GLRenderView> ownerRef;
        private boolean recreateSurface;
        private boolean hasEglContext;
        private boolean destroyed;
        private boolean paused;
        private boolean running;
        private boolean sizeChanged;
        private boolean requestRender;
        private FrameTicker frameTicker;

        static {
            fixHelper.fixfunc(new int[]{3551, 3552, 3553, 3554, 3555, 3556, 3557, 3558, 3559, 3560, 3561, 3562, 3563,
                    3564, 3565, 3566, 3567, 3568});
        }

        RenderThread(WeakReference<GLRenderView> ownerRef) {
            this.eventQueue = new ArrayList<Runnable>();
            // A new thread starts in continuous mode until setRenderMode changes it.
            this.continuousRender = true;
            this.surfaceWidth = 0;
            this.surfaceHeight = 0;
            this.firstFrame = true;
            this.renderModeFlag = RENDER_MODE_CONTINUOUSLY;
            this.recreateSurface = false;
            this.ownerRef = ownerRef;
            // The owner can already be collected, and then the fallback ticker is used.
            GLRenderView owner = this.ownerRef.get();
            // Choreographer needs API 16 and is not used for a SurfaceView
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && owner != null && !(owner.view instanceof SurfaceView)) {
                this.frameTicker = new ChoreographerCallback(this);
            } else {
                this.frameTicker = new FallbackFrameCallback(this);
            }
        }

        private native void stopEglSurface();

        private native void stopEglContext();

        private native void waitForRenderWork() throws InterruptedException;

        private native boolean shouldRender();

        public native void setRenderMode(int renderMode);

        public native void setSurfaceSize(int width, int height);

        public native void queueEvent(Runnable runnable);

        public native boolean isExited();

        public native int getRenderMode();

        public native void requestRenderFrame();

        public native void requestReleaseEglContext();

        public native void requestRenderAndWait();

        public native void requestExit();

        public native void onPause();

        public native void onResume();

        public native void onSurfaceCreated();

        public native void onSurfaceDestroyed();

        @Override
        public native void run();
    }
}
