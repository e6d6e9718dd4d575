package com.belribex.lolicam.camera;

import android.annotation.TargetApi;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.os.Build;
import android.util.Log;

import com.ali.fixHelper;

import javax.microedition.khronos.egl.EGL10;

/**
 * Hides whether EGL 1.4 or the older EGL10 API is used behind a single object.
 */
public class EglCompat {

  private Egl10Impl egl10;

  private Egl14Impl egl14;

  static {
    fixHelper.fixfunc(new int[]{330, 331, 332, 333, 334, 335, 336, 337, 338, 339, 340, 341});
  }

  /**
   * Exactly one of egl14 or egl10 is set and the other stays null. EGL14 needs API level 17, so on
   * older devices, or when preferEgl14 is false, EGL10 is used.
   */
  public EglCompat(boolean preferEgl14) {
    if (preferEgl14 && Build.VERSION.SDK_INT >= 17) {
      egl14 = new Egl14Impl();
    } else {
      egl10 = new Egl10Impl();
    }
  }

  public native void b();

  public native Object a(int index);

  public native Object a(int index, int param);

  public native int a();

  public native boolean a(Object currentContext, Object context);

  public native void d(Object surface);

  public native Object a(Object context);

  public native Object a(int eglVersion, int maxWidth, int maxHeight,
                         int redSize, int greenSize, int blueSize, int stencilSize);

  public native int c(Object surface);

  @Override
  public native String toString();

  public native Object b(Object shareContext);

  public native void a(Object window, long time);

  /**
   * Wrapper over javax.microedition EGL10 for devices below API level 17 or callers that ask for
   * it.
   */
  private static class Egl10Impl {

    private static final String TAG = "OpenGLES_EGL10";
    /**
     * Taken once per instance; getEGL() returns the process-wide EGL entry point.
     */
    private final EGL10 egl = (EGL10) javax.microedition.khronos.egl.EGLContext.getEGL();
    /**
     * Starts with no display and no context; these sentinel values mark that nothing has been
     * created yet.
     */
    private javax.microedition.khronos.egl.EGLDisplay display = EGL10.EGL_NO_DISPLAY;
    private javax.microedition.khronos.egl.EGLContext context = EGL10.EGL_NO_CONTEXT;
    /**
     * Null until a config has been chosen.
     */
    private javax.microedition.khronos.egl.EGLConfig config = null;
    /**
     * Starts at 0.
     */
    private int eglState = 0;

    static {
      fixHelper.fixfunc(new int[]{3346, 3347, 3348, 3349, 3350, 3351, 3352, 3353, 3354, 3355, 3356, 3357, 3358,
              3359, 3360, 3361, 3362, 3363, 3364, 3365, 3366, 3367, 3368, 3369, 3370, 3371});
    }

    /**
     * Only logs which EGL object was obtained; the constructor creates no display or context.
     */
    public Egl10Impl() {
      Log.w(TAG, "EGLContext.getEGL(): " + egl);
    }

    public native void b();

    public native int a();

    public native javax.microedition.khronos.egl.EGLContext a(javax.microedition.khronos.egl.EGLContext sharedContext);

    public native javax.microedition.khronos.egl.EGLSurface a(Object surface);

    public native boolean a(javax.microedition.khronos.egl.EGLSurface drawSurface,
                            javax.microedition.khronos.egl.EGLSurface readSurface);

    public native int a(javax.microedition.khronos.egl.EGLSurface surface);

    public native void b(javax.microedition.khronos.egl.EGLSurface surface);

    public native javax.microedition.khronos.egl.EGLConfig a(int version);

    public native javax.microedition.khronos.egl.EGLSurface a(int width, int height);

    /**
     * Native finalize, run by the collector; timing is not guaranteed, so release resources
     * explicitly as well.
     */
    @Override
    protected native void finalize() throws Throwable;

    private native void c();

    private native void d();

    private native void e();

    public native javax.microedition.khronos.egl.EGLConfig a(int version, int redSize, int greenSize, int blueSize,
                                                             int alphaSize, int depthSize, int stencilSize);

    /**
     * The extra recordable flag changes which attribute list is asked for, unlike the public
     * overload.
     */
    private native javax.microedition.khronos.egl.EGLConfig a(int version, int redSize, int greenSize, int blueSize,
                                                              int alphaSize, int depthSize, int stencilSize,
                                                              boolean recordable);

    private native javax.microedition.khronos.egl.EGLConfig[] a(int[] attribList);

    private native javax.microedition.khronos.egl.EGLConfig a(javax.microedition.khronos.egl.EGLConfig[] configs,
                                                              int redSize, int greenSize, int blueSize,
                                                              int alphaSize, int depthSize, int stencilSize);

    private native int[] b(int version, int redSize, int greenSize, int blueSize, int alphaSize, int depthSize,
                           int stencilSize, boolean recordable);

    private native int a(javax.microedition.khronos.egl.EGLConfig config, int attribute, int defaultValue);

    private native int b(int attribute, int defaultValue);

    private native String b(int error);

    private native int a(javax.microedition.khronos.egl.EGLSurface surface, int attribute);

    private native void a(String message);

    private native void b(String message);

    private native void c(String message);

    private native void d(String message);
  }

  /**
   * Wrapper over android.opengl.EGL14, which exists only from API level 17, hence the annotation.
   */
  @TargetApi(17)
  private static class Egl14Impl {

    private static final String TAG = "OpenGLES_EGL14";
    /**
     * Starts with no display and no context, and no config until one is chosen.
     */
    private EGLDisplay display = EGL14.EGL_NO_DISPLAY;
    private EGLContext context = EGL14.EGL_NO_CONTEXT;
    private EGLConfig config = null;
    private int eglState = 0;

    static {
      fixHelper.fixfunc(new int[]{3382, 3383, 3384, 3385, 3386, 3387, 3388, 3389, 3390, 3391, 3392, 3393, 3394,
              3395, 3396, 3397, 3398, 3399, 3400, 3401, 3402, 3403, 3404, 3405, 3406, 3407, 3408, 3409});
    }

    /**
     * Creates nothing; EGL setup happens in later calls.
     */
    public Egl14Impl() {
    }

    public native void b();

    public native EGLConfig a(int version);

    public native EGLContext a(EGLContext sharedContext);

    public native EGLSurface a(Object surface);

    public native int a();

    public native boolean a(EGLSurface drawSurface, EGLSurface readSurface);

    public native int a(EGLSurface surface);

    public native void b(EGLSurface surface);

    public native EGLSurface a(int width, int height);

    public native EGLConfig a(int version, int redSize, int greenSize, int blueSize, int alphaSize, int depthSize,
                              int stencilSize);

    /**
     * Takes a time in nanoseconds for the given surface.
     */
    public native void a(EGLSurface surface, long nanoseconds);

    /**
     * Native finalize, run by the collector; timing is not guaranteed, so release resources
     * explicitly as well.
     */
    @Override
    protected native void finalize() throws Throwable;

    private native void c();

    public native Object a(String name, long handle);

    private native void d();

    private native void e();

    private native EGLConfig a(int version, int redSize, int greenSize, int blueSize, int alphaSize,
                               int depthSize, int stencilSize, boolean recordable);

    private native EGLConfig[] a(int[] attribList);

    private native EGLConfig a(EGLConfig[] configs, int redSize, int greenSize, int blueSize, int alphaSize,
                               int depthSize, int stencilSize);

    private native int[] b(int version, int redSize, int greenSize, int blueSize, int alphaSize, int depthSize,
                           int stencilSize, boolean recordable);

    private native int a(EGLConfig config, int attribute, int defaultValue);

    private native int b(int attribute, int defaultValue);

    private native String b(int error);

    private native int a(EGLSurface surface, int attribute);

    private native void a(String message);

    private native void b(String message);

    private native void c(String message);

    private native void d(String message);
  }
}
