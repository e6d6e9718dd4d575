/*
 * Drives a Renderer on a dedicated RenderThread. setRenderer wraps the callback in RendererWrapper
 * and starts the thread. The thread builds an EGL context and a pbuffer surface through EglHelper,
 * then calls the renderer's created, changed, draw and destroyed hooks. Every field the thread
 * shares with callers (size, pause, render requests, event queue, exit) is guarded by the one
 * static GLThreadManager monitor, and each setter wakes the thread with notifyAll. The thread
 * holds this view only weakly, so it ends once the view is collected or release asks it to exit;
 * in continuous mode a FrameTicker, chosen per API level and view kind, asks for frames.
 */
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
        fixHelper.fixfunc(new int[]{983, 984, 985, 986, 987, 988, 989, 990, 991, 992, 993, 994, 995, 996, 997, 998, 999,
                1000, 1001, 1002, 1003, 1004, 1005, 1006, 1007, 1008, 1009, 1010, 1011, 1012});
        // threadManager must exist before any RenderThread is built, because every RenderThread
        // method synchronizes on it; running this in the static initializer guarantees that.
        initStatics();
    }

    static void initStatics() {
        simpleName = GLRenderView.class.getSimpleName();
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
     * RenderThread.setRenderMode tests only for RENDER_MODE_CONTINUOUSLY, so any other value,
     * including out-of-range ones, behaves as when-dirty.
     */
    public final static int RENDER_MODE_WHEN_DIRTY = 0;
    public final static int RENDER_MODE_CONTINUOUSLY = 1;
    private static String simpleName;
    /**
     * A single monitor shared by the threads of every GLRenderView, so each notifyAll here also
     * wakes the waiting threads of other views; they recheck their own conditions and wait again.
     */
    private static GLThreadManager threadManager;
    // SurfaceView
    private SurfaceHolder.Callback2 surfaceCallback;
    // SurfaceView | TextureView
    private Renderer renderer;
    /**
     * Null until setRenderer starts a thread, and null again after release. Each forwarding method
     * checks it, so the thread-side part of a call made while no thread runs is dropped.
     */
    private RenderThread renderThread;
    //
    private volatile boolean exitRequested;
    private boolean eglInitialized;
    private boolean paused;
    private boolean surfaceReady;
    private boolean released;

    /**
     * Handed to each RenderThread and its EglHelper instead of this, so neither keeps the view
     * reachable; the thread's loop ends once get() returns null.
     */
    private final WeakReference<GLRenderView> weakSelf = new WeakReference<GLRenderView>(this);
    private int viewWidth;
    private int viewHeight;
    private boolean needsSizeUpdate;
    private int renderMode;
    /**
     * Read by EglHelper.start only when a context is created, so a change affects only contexts
     * made later; if the view is already gone, 2 is used.
     */
    private int eglContextVersion = 2;

    private TextureView.SurfaceTextureListener textureListener;
    /**
     * Null until a view is attached. startRenderThread and the RenderThread constructor both
     * branch on it, and each reads it only once, at thread creation.
     */
    private View view; // SurfaceView | TextureView | GLSurfaceView

    private native void attachView(View view);

    /**
     * Stores the size and, if a thread runs, forwards it. That also marks the EGL surface for
     * rebuilding, and EglHelper.createSurface later reads viewWidth and viewHeight from here.
     */
    void setViewSize(int w, int h) {
        viewWidth = w;
        viewHeight = h;
        needsSizeUpdate = true;
        if (renderThread != null) {
            renderThread.setSurfaceSize(w, h);
        }
    }

    /**
     * Without an attached view the surface is an offscreen one of the view size, there at once.
     */
    private void startRenderThread() {
        // Passes the weak self-reference so the new thread does not pin this view.
        renderThread = new RenderThread(weakSelf);
        renderThread.start();
        if (view == null) {
            // The size goes in before hasSurface turns true, so the first pbuffer gets it. A 0 x 0
            // size keeps shouldRender false, so nothing is drawn until a positive size arrives.
            renderThread.setSurfaceSize(viewWidth, viewHeight);
            renderThread.onSurfaceCreated();
        }
    }

    /**
     * Only flags the thread to exit and forgets it, without a join. EGL teardown therefore
     * finishes later, on the render thread itself, after its current pass.
     */
    private void stopRenderThread() {
        if (renderThread != null) {
            renderThread.requestExit();
            renderThread = null;
        }
    }

    private void ensureRenderThread() {
        // Starts at most one thread. After release, no thread is ever started again, even if
        // setRenderer is called again.
        if (renderThread == null && renderer != null && !released) {
            startRenderThread();
        }
    }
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
    public void setRenderer(Renderer renderer) {
        // Wrapping throws IllegalArgumentException for a null renderer before any thread starts.
        // The thread reads owner.renderer on every pass, so a replacement takes over from its next
        // call.
        this.renderer = new RendererWrapper(renderer);
        ensureRenderThread();
    }

    /**
     * Events run on the render thread in FIFO order, one per loop pass, and only while unpaused
     * with an EGL surface made; with no thread the runnable is dropped.
     */
    public void queueEvent(Runnable runnable) {
        if (renderThread != null) {
            renderThread.queueEvent(runnable);
        }
    }

    /**
     * 设置egl的上下线保留标识.
     *
     * @param preserveContext 上下线是否保留
     */
    public void setPreserveEglContextOnPause(boolean preserveContext) {
        // the render thread always keeps its context on pause (as CameraSession asks)
    }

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
    public void setRenderMode(int renderMode) {
        this.renderMode = renderMode;
        if (renderThread != null) {
            // The frame ticker is also started or stopped here, on the caller's thread, outside
            // the shared lock.
            renderThread.setRenderMode(renderMode);
        }
    }

    public native void postEvent(Runnable runnable);

    public native void setEnabled(boolean enabled);

    /**
     * 请求渲染一次
     */
    public void requestRender() {
        if (renderThread != null) {
            // Sets a one-shot flag that is cleared when a pass takes the frame, so several
            // requests made before the thread wakes yield one frame.
            renderThread.requestRenderFrame();
        }
    }

    /**
     * Renders a frame and returns once it is drawn (at once on the render thread itself).
     */
    public void requestRenderAndWait() {
        if (renderThread != null) {
            // Blocks the caller until the requested frame has been handled, unless the thread has
            // exited, was asked to exit, is paused or has no surface.
            renderThread.requestRenderAndWait();
        }
    }

    public void onPause() {
        // While paused, the thread keeps its EGL context and surface; it only stops taking events
        // and frames, and queued events stay queued.
        paused = true;
        if (renderThread != null) {
            renderThread.onPause();
        }
    }

    public void onResume() {
        // The thread also requests a frame on resume, so the content is drawn once even in
        // when-dirty mode.
        paused = false;
        if (renderThread != null) {
            renderThread.onResume();
        }
    }

    public native void destroy();

    /**
     * The render thread holds the view weakly; once the view is gone its thread ends.
     */
    @Override
    protected void finalize() throws Throwable {
        // Because release only sets flags, nothing here waits on the render thread.
        release();
        super.finalize();
    }

    public void release() {
        // Permanent: released stops ensureRenderThread from starting another thread, and a second
        // call finds renderThread null and does nothing.
        released = true;
        stopRenderThread();
    }

    protected native void onAttachedToWindow();

    protected native void onDetachedFromWindow();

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
         * Called on the render thread just before its EGL surface is destroyed, while that surface
         * is still current, and only after a matching onSurfaceCreated.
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
         * Volatile so that isRunning, called from setRenderMode on a caller's thread, sees the
         * latest value without taking a lock.
         */
        private volatile boolean frameScheduled;

        static {
            fixHelper.fixfunc(new int[]{3505, 3506, 3507, 3508, 3509});
        }

        public ChoreographerCallback(RenderThread renderThread) {
            this.renderThread = renderThread;
            setFrameScheduled(false);
        }

        private void setFrameScheduled(boolean scheduled) {
            frameScheduled = scheduled;
        }

        @Override
        public native void doFrame(long frameTimeNanos);

        @Override
        public native void start();

        @Override
        public native void stop();

        @Override
        public boolean isRunning() {
            return frameScheduled;
        }
    }

    /**
     * The ticker used below API 16, when the view is gone, or when the attached view is a
     * SurfaceView; all three of its operations are native.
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

    /**
     * Whatever requests frames in continuous mode. RenderThread.setRenderMode starts it on
     * switching to continuous, and stops it only if isRunning reports true.
     */
    private static interface FrameTicker {

        public void start();

        public void stop();

        public boolean isRunning();
    }

    /**
     * Its monitor is the single lock for every RenderThread's shared fields. acquire and release
     * flip a thread's running and exited flags under that lock and wake all waiters, which lets
     * requestRenderAndWait see that a thread has exited.
     */
    private static class GLThreadManager {
        static {
            fixHelper.fixfunc(new int[]{3469, 3470});
        }

        public synchronized void acquire(RenderThread thread) {
            thread.running = true;
            notifyAll();
        }

        public synchronized void release(RenderThread thread) {
            thread.running = false;
            thread.exited = true;
            notifyAll();
        }
    }

    /**
     * Makes the wrapped renderer hear onSurfaceDestroyed only after an onSurfaceCreated, and only
     * once per creation, however often stopEglSurface runs.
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
            if (renderer == null) throw new IllegalArgumentException("renderer can not be null");
            this.renderer = renderer;
        }

        @Override
        public void onSurfaceCreated() {
            glInitialized = true;
            // frameCount restarts at zero for each new surface.
            frameCount = 0;
            renderer.onSurfaceCreated();
        }

        @Override
        public void onSurfaceChanged(int width, int height) {
            renderer.onSurfaceChanged(width, height);
        }

        @Override
        public void onSurfaceDestroyed() {
            // A second destroy without a new create in between is ignored, because the flag is
            // cleared the first time.
            if (glInitialized) {
                glInitialized = false;
                renderer.onSurfaceDestroyed();
            }
        }

        @Override
        public void onDrawFrame() {
            lastFrameNanos = System.nanoTime();
            frameCount++;
            renderer.onDrawFrame();
        }
    }

    /**
     * Owns the EGL objects of one render thread. start builds the config and the context;
     * createSurface builds a pbuffer and makes it current; swap presents; destroySurface and then
     * finish tear down in reverse order, all on that thread.
     */
    private static class EglHelper {
        private WeakReference<GLRenderView> viewWeak;
        private EglCompat eglCompat;

        private Object eglSurface;
        private boolean eglReady;

        static {
            fixHelper.fixfunc(new int[]{3539, 3540, 3541, 3542, 3543});
        }

        public EglHelper(WeakReference<GLRenderView> viewWeak) {
            this.viewWeak = viewWeak;
            this.eglCompat = new EglCompat(false);
        }

        /**
         * Chooses an RGBA8888 config of the view's client version and creates the context.
         */
        public void start() {
            GLRenderView view = viewWeak.get();
            eglCompat.chooseConfig(view != null ? view.eglContextVersion : 2, 8, 8, 8, 8, 0, 0);
            eglCompat.createContext(null);
            eglReady = true;
        }

        /**
         * An offscreen surface of the view size, made current; attached views are not drawn to.
         */
        public boolean createSurface() {
            GLRenderView view = viewWeak.get();
            // Returns false if the view has been collected or start has not run. readyToRender
            // then stays false, so the thread keeps events queued and retries on its next ready
            // pass.
            if (view == null || !eglReady) {
                return false;
            }
            eglSurface = eglCompat.createPbufferSurface(view.viewWidth, view.viewHeight);
            // Short-circuits: makeCurrent is not tried when no pbuffer was made, and either
            // failure reports false.
            return eglSurface != null && eglCompat.makeCurrent(eglSurface, eglSurface);
        }

        public int swap() {
            return eglCompat.swapBuffers(eglSurface);
        }

        public void destroySurface() {
            if (eglSurface != null) {
                // Unbinds the context from the surface before destroying it, so the surface being
                // destroyed is not current.
                eglCompat.makeCurrent(null, null);
                eglCompat.destroySurface(eglSurface);
                eglSurface = null;
            }
        }

        public void finish() {
            // Must come after destroySurface; run's finally block keeps that order by calling
            // stopEglSurface before stopEglContext.
            eglCompat.release();
            eglReady = false;
        }
    }

    /**
     * Bundles GLSurfaceView's config, context and window-surface hooks with the client version
     * passed at construction; every hook is native.
     */
    private static class EglFactory implements GLSurfaceView.EGLConfigChooser, GLSurfaceView.EGLContextFactory,
            GLSurfaceView.EGLWindowSurfaceFactory {

        private EglCompat eglCompat;
        private int eglClientVersion;

        static {
            fixHelper.fixfunc(new int[]{3527, 3528, 3529, 3530, 3531});
        }

        public EglFactory(int eglClientVersion) {
            this.eglClientVersion = eglClientVersion;
            this.eglCompat = new EglCompat(false);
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
     * The loop that owns all EGL work for one view. Callers change its fields only under
     * threadManager and then notifyAll, and it wakes, takes one event or one frame per pass, and
     * draws into its pbuffer.
     */
    private static class RenderThread extends Thread {
        private boolean continuousRender;
        /**
         * True while an EGL surface exists and is current; it gates events, drawing and the
         * renderer's destroyed callback.
         */
        private boolean readyToRender;
        private ArrayList<Runnable> eventQueue;
        /**
         * When set, the next ready pass calls onSurfaceCreated and then onSurfaceChanged. It is
         * set each time createSurface succeeds.
         */
        private boolean firstFrame;
        private boolean exited;
        /**
         * Set by requestRenderAndWait, and cleared by the pass that took a frame while it was set;
         * clearing it releases the waiting caller.
         */
        private boolean renderPending;
        private boolean surfaceWaiting;
        /**
         * Set by onSurfaceCreated. Together with paused, it decides whether a pass is ready at
         * all.
         */
        private boolean hasSurface;
        private EglHelper eglHelper;
        private boolean waitingForSurface;
        private int surfaceWidth;
        private int surfaceHeight;
        private int renderModeFlag;
        private WeakReference<GLRenderView> ownerRef;
        /**
         * Set by every setSurfaceSize. The next pass consumes it and destroys the EGL surface so
         * that it is rebuilt at the new size.
         */
        private boolean recreateSurface;
        private boolean hasEglContext;
        /**
         * Set by requestExit and checked at the top of every pass, so the loop ends only after the
         * current pass finishes.
         */
        private boolean destroyed;
        private boolean paused;
        /**
         * Written only by GLThreadManager, under its monitor; exited is handled the same way.
         */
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
            this.continuousRender = true;
            this.surfaceWidth = 0;
            this.surfaceHeight = 0;
            this.firstFrame = true;
            // A new thread always starts in continuous mode, and the ticker is not started here.
            this.renderModeFlag = RENDER_MODE_CONTINUOUSLY;
            this.recreateSurface = false;
            this.ownerRef = ownerRef;
            // The owner is read once to choose the ticker, so a view attached later does not
            // change that choice.
            GLRenderView owner = this.ownerRef.get();
            // Choreographer needs API 16 and is not used for a SurfaceView
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && owner != null && !(owner.view instanceof SurfaceView)) {
                this.frameTicker = new ChoreographerCallback(this);
            } else {
                this.frameTicker = new FallbackFrameCallback(this);
            }
        }

        private void stopEglSurface() {
            // Acts only when a surface is ready, so a repeated call, or a call made before any
            // surface exists, does nothing. The renderer is told before the EGL surface goes away.
            if (readyToRender) {
                GLRenderView owner = ownerRef.get();
                if (owner != null) {
                    owner.renderer.onSurfaceDestroyed();
                }
                eglHelper.destroySurface();
                readyToRender = false;
            }
        }

        private void stopEglContext() {
            // Does nothing if no context was ever made.
            if (hasEglContext) {
                eglHelper.finish();
                hasEglContext = false;
            }
        }

        /**
         * Waits until there is an event, a frame, or the exit.
         */
        private void waitForRenderWork() throws InterruptedException {
            synchronized (threadManager) {
                // Before the first EGL surface exists, readyToRender is false, so only a render
                // request (via shouldRender) or exit ends the wait; queued events alone do not.
                // Example: paused with one queued event and no request, the condition holds and
                // the thread waits.
                while (!destroyed && (paused || !hasSurface || !readyToRender || eventQueue.isEmpty()) && !shouldRender()) {
                    GLRenderView owner = ownerRef.get();
                    if (owner == null) {
                        // Returns when the view has been collected, so that run reads owner as
                        // null and leaves the loop.
                        return;
                    }
                    // Drops the strong reference before blocking, so a waiting thread does not
                    // keep the view alive.
                    owner = null;
                    threadManager.wait();
                }
            }
        }

        private boolean shouldRender() {
            // A zero or negative size never renders. Example: 0 x 480 with requestRender set still
            // gives false.
            return !paused && hasSurface && surfaceWidth > 0 && surfaceHeight > 0 && requestRender;
        }

        /**
         * In continuous mode the frame ticker asks for the frames.
         */
        public void setRenderMode(int renderMode) {
            synchronized (threadManager) {
                renderModeFlag = renderMode;
                // Any mode other than RENDER_MODE_CONTINUOUSLY counts as when-dirty.
                continuousRender = renderMode == RENDER_MODE_CONTINUOUSLY;
            }
            // continuousRender is read after the lock is released, and the ticker is started or
            // stopped outside the monitor.
            if (continuousRender) {
                frameTicker.start();
            } else if (frameTicker.isRunning()) {
                frameTicker.stop();
            }
        }

        public void setSurfaceSize(int width, int height) {
            synchronized (threadManager) {
                surfaceWidth = width;
                surfaceHeight = height;
                // Any call, even with the current size, forces the EGL surface to be rebuilt on
                // the next pass.
                recreateSurface = true;
                threadManager.notifyAll();
            }
        }

        public void queueEvent(Runnable runnable) {
            synchronized (threadManager) {
                // Duplicates are kept; each added runnable runs once.
                eventQueue.add(runnable);
                threadManager.notifyAll();
            }
        }

        public native boolean isExited();

        public native int getRenderMode();

        public void requestRenderFrame() {
            synchronized (threadManager) {
                requestRender = true;
                threadManager.notifyAll();
            }
        }

        public native void requestReleaseEglContext();

        public void requestRenderAndWait() {
            synchronized (threadManager) {
                // Called from the render thread itself, it returns at once, because waiting there
                // would block the only thread that can draw the frame.
                if (Thread.currentThread() == this) {
                    return;
                }
                requestRender = true;
                renderPending = true;
                threadManager.notifyAll();
                // Keeps waiting until the pass that took this frame clears renderPending. It stops
                // early if the thread exits, is asked to exit, pauses or loses its surface.
                while (!exited && !destroyed && !paused && hasSurface && renderPending) {
                    try {
                        threadManager.wait();
                    } catch (InterruptedException e) {
                        // Restores the interrupt flag and returns without waiting for the frame.
                        Thread.currentThread().interrupt();
                        return;
                    }
                }
            }
        }

        public void requestExit() {
            synchronized (threadManager) {
                // Does not interrupt the thread; the loop sees the flag when it next wakes.
                destroyed = true;
                threadManager.notifyAll();
            }
        }

        public void onPause() {
            synchronized (threadManager) {
                paused = true;
                threadManager.notifyAll();
            }
        }

        public void onResume() {
            synchronized (threadManager) {
                paused = false;
                // Requests a frame so the content is drawn once after resuming.
                requestRender = true;
                threadManager.notifyAll();
            }
        }

        public void onSurfaceCreated() {
            synchronized (threadManager) {
                hasSurface = true;
                threadManager.notifyAll();
            }
        }

        public native void onSurfaceDestroyed();

        /**
         * Runs the queued events, then the frames asked for, making the context and the surface
         * (again) when needed; the renderer sees its surface created, changed and destroyed here.
         */
        @Override
        public void run() {
            setName("GLRenderThread-" + getId());
            // Marks this thread as running under the shared monitor before any EGL work.
            threadManager.acquire(this);
            GLRenderView owner;
            try {
                // EglHelper is created on this thread, so every EGL call happens here.
                eglHelper = new EglHelper(ownerRef);
                while (true) {
                    waitForRenderWork();
                    Runnable event = null;
                    boolean render = false;
                    boolean waited = false;
                    boolean ready;
                    boolean recreate;
                    synchronized (threadManager) {
                        // The owner is read again on each pass under the lock; null means the view
                        // was collected and the loop ends.
                        owner = ownerRef.get();
                        if (destroyed || owner == null) {
                            break;
                        }
                        ready = !paused && hasSurface;
                        recreate = recreateSurface;
                        // The recreate flag is consumed even when the pass is not ready, so the
                        // old surface is torn down anyway.
                        recreateSurface = false;
                        // Events take priority over frames: a pass takes either one event or one
                        // frame, never both.
                        if (ready && !eventQueue.isEmpty()) {
                            event = eventQueue.remove(0);
                        } else if (shouldRender()) {
                            render = true;
                            requestRender = false;
                            // Records whether this is the frame a requestRenderAndWait caller is
                            // blocked on.
                            waited = renderPending;
                        }
                    }
                    if (recreate) {
                        stopEglSurface();
                    }
                    if (ready) {
                        // The context is made lazily on the first ready pass and survives pauses.
                        if (!hasEglContext) {
                            eglHelper.start();
                            hasEglContext = true;
                        }
                        if (!readyToRender) {
                            // A failed createSurface leaves readyToRender false, so the next ready
                            // pass tries again.
                            readyToRender = eglHelper.createSurface();
                            firstFrame = readyToRender;
                        }
                        // Example: after setViewSize(1280, 720), the old surface is destroyed; the
                        // next ready pass builds a 1280 x 720 pbuffer, and the renderer gets
                        // onSurfaceCreated and then onSurfaceChanged(1280, 720).
                        if (firstFrame) {
                            firstFrame = false;
                            owner.renderer.onSurfaceCreated();
                            owner.renderer.onSurfaceChanged(surfaceWidth, surfaceHeight);
                        }
                    }
                    if (event != null && !readyToRender) {
                        synchronized (threadManager) {
                            // An event taken before the EGL surface exists goes back to the head
                            // of the queue, so the order is kept.
                            eventQueue.add(0, event);
                        }
                    } else if (event != null) {
                        event.run();
                    }
                    // A frame taken without a ready surface is not drawn, but its waiter is still
                    // released below.
                    if (render && readyToRender) {
                        owner.renderer.onDrawFrame();
                        eglHelper.swap();
                    }
                    // Drops the strong reference before the notify and the next wait.
                    owner = null;
                    if (render) {
                        synchronized (threadManager) {
                            if (waited) {
                                renderPending = false;
                            }
                            // notifyAll after every frame wakes any requestRenderAndWait callers
                            // so they can recheck renderPending.
                            threadManager.notifyAll();
                        }
                    }
                }
            } catch (InterruptedException e) {
                // asked to stop
            } finally {
                owner = null;
                // Teardown on this thread runs in a fixed order: renderer notified, surface
                // destroyed, context released, and then exited is set so waiters return.
                stopEglSurface();
                stopEglContext();
                threadManager.release(this);
            }
        }
    }
}
