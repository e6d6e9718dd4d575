/*
 * Hides the two Android EGL APIs behind one object. The constructor picks the EGL14 implementation
 * when it is preferred and the device runs API 17 or higher, and otherwise picks EGL10. Each
 * public method forwards to whichever implementation was made, passing EGL handles as Object so
 * callers need not know which one is in use. Handles from one implementation must go back to that
 * same one, or the casts fail. On the EGL10 path, chooseConfig opens the display and records the
 * config and client version, which createContext and createPbufferSurface then use; release
 * detaches the context before destroying it and terminating the display.
 */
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

public class EglCompat {

  /**
   * The constructor sets exactly one of egl10 and egl14, and each forwarding method tests egl14
   * for null to choose between them.
   */
  private Egl10Impl egl10;

  private Egl14Impl egl14;

  static {
    fixHelper.fixfunc(new int[]{330, 331, 332, 333, 334, 335, 336, 337, 338, 339, 340, 341});
  }

  public EglCompat(boolean preferEgl14) {
    // The EGL14 classes exist only from API 17, so below that EGL10 is used even when preferEgl14
    // is true.
    if (preferEgl14 && Build.VERSION.SDK_INT >= 17) {
      egl14 = new Egl14Impl();
    } else {
      egl10 = new Egl10Impl();
    }
  }

  /**
   * Releases the context and the display.
   */
  public void release() {
    if (egl14 != null) {
      egl14.release();
    } else {
      egl10.release();
    }
  }

  public native Object a(int index);

  /**
   * An offscreen (pbuffer) surface of the given size.
   */
  public Object createPbufferSurface(int width, int height) {
    // Returns an EGL14 or EGL10 EGLSurface as an Object; pass it back only to makeCurrent,
    // swapBuffers or destroySurface of this same instance.
    return egl14 != null ? egl14.createPbufferSurface(width, height) : egl10.createPbufferSurface(width, height);
  }

  public native int a();

  /**
   * Makes the context current on the draw and read surfaces; null detaches it.
   */
  public boolean makeCurrent(Object drawSurface, Object readSurface) {
    // The casts throw ClassCastException if a surface from the other EGL API is passed.
    return egl14 != null ? egl14.makeCurrent((EGLSurface) drawSurface, (EGLSurface) readSurface)
            : egl10.makeCurrent((javax.microedition.khronos.egl.EGLSurface) drawSurface,
            (javax.microedition.khronos.egl.EGLSurface) readSurface);
  }

  public void destroySurface(Object surface) {
    if (egl14 != null) {
      egl14.destroySurface((EGLSurface) surface);
    } else {
      egl10.destroySurface((javax.microedition.khronos.egl.EGLSurface) surface);
    }
  }

  public native Object a(Object context);

  /**
   * Chooses the config: client version, then red, green, blue, alpha, depth and stencil sizes.
   */
  public Object chooseConfig(int version, int redSize, int greenSize,
                         int blueSize, int alphaSize, int depthSize, int stencilSize) {
    return egl14 != null ? egl14.chooseConfig(version, redSize, greenSize, blueSize, alphaSize, depthSize, stencilSize)
            : egl10.chooseConfig(version, redSize, greenSize, blueSize, alphaSize, depthSize, stencilSize);
  }

  /**
   * Swaps the surface's buffers; returns the EGL error code (EGL_SUCCESS when done).
   */
  public int swapBuffers(Object surface) {
    return egl14 != null ? egl14.swapBuffers((EGLSurface) surface)
            : egl10.swapBuffers((javax.microedition.khronos.egl.EGLSurface) surface);
  }

  @Override
  public native String toString();

  /**
   * Creates the context (sharing with shareContext when it is not null) for the chosen config.
   */
  public Object createContext(Object shareContext) {
    // A share context from the other EGL API fails the cast in the same way.
    return egl14 != null ? egl14.createContext((EGLContext) shareContext)
            : egl10.createContext((javax.microedition.khronos.egl.EGLContext) shareContext);
  }

  public native void a(Object window, long time);

  /**
   * Wraps the javax.microedition EGL10 API and holds the display, context, config and client
   * version that later calls share.
   */
  private static class Egl10Impl {

    private static final String TAG = "OpenGLES_EGL10";
    /**
     * EGL attribute and bit values that the EGL10 interface does not declare, so they are defined
     * here.
     */
    private static final int EGL_CONTEXT_CLIENT_VERSION = 0x3098;
    private static final int EGL_OPENGL_ES2_BIT = 4;
    private static final int EGL_OPENGL_ES3_BIT = 0x40;
    private static final int EGL_RECORDABLE_ANDROID = 0x3142;
    private final EGL10 egl = (EGL10) javax.microedition.khronos.egl.EGLContext.getEGL();
    /**
     * These start as the EGL "none" values, and release resets them to these, which lets
     * openDisplay and release tell whether there is anything to do.
     */
    private javax.microedition.khronos.egl.EGLDisplay display = EGL10.EGL_NO_DISPLAY;
    private javax.microedition.khronos.egl.EGLContext context = EGL10.EGL_NO_CONTEXT;
    private javax.microedition.khronos.egl.EGLConfig config = null;
    private int clientVersion = 0;

    static {
      fixHelper.fixfunc(new int[]{3346, 3347, 3348, 3349, 3350, 3351, 3352, 3353, 3354, 3355, 3356, 3357, 3358,
              3359, 3360, 3361, 3362, 3363, 3364, 3365, 3366, 3367, 3368, 3369, 3370, 3371});
    }

    public Egl10Impl() {
      Log.w(TAG, "EGLContext.getEGL(): " + egl);
    }

    public void release() {
      // If display is still EGL_NO_DISPLAY nothing was opened; the fields are reset either way, so
      // a second call only resets them again.
      if (display != EGL10.EGL_NO_DISPLAY) {
        // Detaches the context from the current thread first, so it is not current when it is
        // destroyed.
        makeCurrent(null, null);
        if (context != EGL10.EGL_NO_CONTEXT) {
          egl.eglDestroyContext(display, context);
        }
        egl.eglTerminate(display);
      }
      display = EGL10.EGL_NO_DISPLAY;
      context = EGL10.EGL_NO_CONTEXT;
      config = null;
    }

    public native int a();

    public javax.microedition.khronos.egl.EGLContext createContext(javax.microedition.khronos.egl.EGLContext sharedContext) {
      // Key and value pairs ended by EGL_NONE; clientVersion is whatever the last chooseConfig
      // recorded, or 0 if none has run.
      int[] attribs = {EGL_CONTEXT_CLIENT_VERSION, clientVersion, EGL10.EGL_NONE};
      // A null share context becomes EGL_NO_CONTEXT, so the new context shares no objects; the
      // result is also kept for makeCurrent.
      context = egl.eglCreateContext(display, config,
              sharedContext == null ? EGL10.EGL_NO_CONTEXT : sharedContext, attribs);
      return context;
    }

    public native javax.microedition.khronos.egl.EGLSurface a(Object surface);

    public boolean makeCurrent(javax.microedition.khronos.egl.EGLSurface drawSurface,
                            javax.microedition.khronos.egl.EGLSurface readSurface) {
      // On this path readSurface is ignored and no context stays current.
      if (drawSurface == null) {
        return egl.eglMakeCurrent(display, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
      }
      return egl.eglMakeCurrent(display, drawSurface, readSurface, context);
    }

    public int swapBuffers(javax.microedition.khronos.egl.EGLSurface surface) {
      // Turns the boolean into a code: EGL_SUCCESS when the swap works, otherwise the pending
      // error from eglGetError.
      return egl.eglSwapBuffers(display, surface) ? EGL10.EGL_SUCCESS : egl.eglGetError();
    }

    public void destroySurface(javax.microedition.khronos.egl.EGLSurface surface) {
      egl.eglDestroySurface(display, surface);
    }

    public native javax.microedition.khronos.egl.EGLConfig a(int version);

    public javax.microedition.khronos.egl.EGLSurface createPbufferSurface(int width, int height) {
      // Width and height pairs ended by EGL_NONE, using the config chosen earlier.
      int[] attribs = {EGL10.EGL_WIDTH, width, EGL10.EGL_HEIGHT, height, EGL10.EGL_NONE};
      return egl.eglCreatePbufferSurface(display, config, attribs);
    }

    @Override
    protected native void finalize() throws Throwable;

    /**
     * Opens and initialises the default display once.
     */
    private void openDisplay() {
      // Only the first call gets and initialises the default display; the version numbers written
      // into the two-element array are not kept.
      if (display == EGL10.EGL_NO_DISPLAY) {
        display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
        egl.eglInitialize(display, new int[2]);
      }
    }

    private native void d();

    private native void e();

    public javax.microedition.khronos.egl.EGLConfig chooseConfig(int version, int redSize, int greenSize, int blueSize,
                                                             int alphaSize, int depthSize, int stencilSize) {
      openDisplay();
      clientVersion = version;
      // Always asks for a non-recordable config.
      config = chooseConfig(version, redSize, greenSize, blueSize, alphaSize, depthSize, stencilSize, false);
      return config;
    }

    private javax.microedition.khronos.egl.EGLConfig chooseConfig(int version, int redSize, int greenSize, int blueSize,
                                                              int alphaSize, int depthSize, int stencilSize,
                                                              boolean recordable) {
      javax.microedition.khronos.egl.EGLConfig[] configs = findConfigs(configAttribs(version, redSize, greenSize, blueSize, alphaSize,
              depthSize, stencilSize, recordable));
      // When nothing matches, null is returned and also stored as the config.
      return configs == null ? null : pickConfig(configs, redSize, greenSize, blueSize, alphaSize, depthSize, stencilSize);
    }

    private javax.microedition.khronos.egl.EGLConfig[] findConfigs(int[] attribList) {
      int[] count = new int[1];
      // The first query, with a null array, only counts the matching configs; a failure or a count
      // of zero gives null.
      if (!egl.eglChooseConfig(display, attribList, null, 0, count) || count[0] <= 0) {
        return null;
      }
      javax.microedition.khronos.egl.EGLConfig[] configs = new javax.microedition.khronos.egl.EGLConfig[count[0]];
      // The second query fills an array of exactly that count.
      return egl.eglChooseConfig(display, attribList, configs, count[0], count) ? configs : null;
    }

    /**
     * The first config with exactly the colour sizes asked for and at least the depth and stencil.
     */
    private javax.microedition.khronos.egl.EGLConfig pickConfig(javax.microedition.khronos.egl.EGLConfig[] configs,
                                                              int redSize, int greenSize, int blueSize,
                                                              int alphaSize, int depthSize, int stencilSize) {
      for (javax.microedition.khronos.egl.EGLConfig c : configs) {
        if (c != null && getConfigAttrib(c, EGL10.EGL_DEPTH_SIZE, 0) >= depthSize && getConfigAttrib(c, EGL10.EGL_STENCIL_SIZE, 0) >= stencilSize
                && getConfigAttrib(c, EGL10.EGL_RED_SIZE, 0) == redSize && getConfigAttrib(c, EGL10.EGL_GREEN_SIZE, 0) == greenSize
                && getConfigAttrib(c, EGL10.EGL_BLUE_SIZE, 0) == blueSize && getConfigAttrib(c, EGL10.EGL_ALPHA_SIZE, 0) == alphaSize) {
          return c;
        }
      }
      // If no config has the exact colour sizes, this falls back to the first one EGL returned,
      // which still met the minimums given in the attribute list.
      return configs[0];
    }

    private int[] configAttribs(int version, int redSize, int greenSize, int blueSize, int alphaSize, int depthSize,
                           int stencilSize, boolean recordable) {
      // Colour, depth and stencil sizes act as minimums, the surface type is both pbuffer and
      // window, and version 3 or above asks for the ES3 bit (otherwise ES2). When recordable is
      // false the pair becomes EGL_NONE, 1, which ends the list there; when true it asks for
      // EGL_RECORDABLE_ANDROID equal to 1.
      return new int[]{EGL10.EGL_RED_SIZE, redSize, EGL10.EGL_GREEN_SIZE, greenSize, EGL10.EGL_BLUE_SIZE, blueSize,
              EGL10.EGL_ALPHA_SIZE, alphaSize, EGL10.EGL_DEPTH_SIZE, depthSize, EGL10.EGL_STENCIL_SIZE, stencilSize,
              EGL10.EGL_SURFACE_TYPE, EGL10.EGL_PBUFFER_BIT | EGL10.EGL_WINDOW_BIT,
              EGL10.EGL_RENDERABLE_TYPE, version >= 3 ? EGL_OPENGL_ES3_BIT : EGL_OPENGL_ES2_BIT,
              recordable ? EGL_RECORDABLE_ANDROID : EGL10.EGL_NONE, 1, EGL10.EGL_NONE};
    }

    private int getConfigAttrib(javax.microedition.khronos.egl.EGLConfig config, int attribute, int defaultValue) {
      int[] value = new int[1];
      // Falls back to defaultValue when the query fails; pickConfig passes 0, so a failed query
      // only matches a requested size of 0.
      return egl.eglGetConfigAttrib(display, config, attribute, value) ? value[0] : defaultValue;
    }

    private native int b(int attribute, int defaultValue);

    private native String b(int error);

    private native int a(javax.microedition.khronos.egl.EGLSurface surface, int attribute);

    private native void a(String message);

    private native void b(String message);

    private native void c(String message);

    private native void d(String message);
  }

  /**
   * The API 17 counterpart using the EGL14 classes, made only when the constructor's version check
   * allows it.
   */
  @TargetApi(17)
  private static class Egl14Impl {

    private static final String TAG = "OpenGLES_EGL14";
    private EGLDisplay display = EGL14.EGL_NO_DISPLAY;
    private EGLContext context = EGL14.EGL_NO_CONTEXT;
    private EGLConfig config = null;
    private int clientVersion = 0;

    static {
      fixHelper.fixfunc(new int[]{3382, 3383, 3384, 3385, 3386, 3387, 3388, 3389, 3390, 3391, 3392, 3393, 3394,
              3395, 3396, 3397, 3398, 3399, 3400, 3401, 3402, 3403, 3404, 3405, 3406, 3407, 3408, 3409});
    }

    public Egl14Impl() {
    }

    public native void release();

    public native EGLConfig a(int version);

    public native EGLContext createContext(EGLContext sharedContext);

    public native EGLSurface a(Object surface);

    public native int a();

    public native boolean makeCurrent(EGLSurface drawSurface, EGLSurface readSurface);

    public native int swapBuffers(EGLSurface surface);

    public native void destroySurface(EGLSurface surface);

    public native EGLSurface createPbufferSurface(int width, int height);

    public native EGLConfig chooseConfig(int version, int redSize, int greenSize, int blueSize, int alphaSize, int depthSize,
                              int stencilSize);

    public native void a(EGLSurface surface, long nanoseconds);

    @Override
    protected native void finalize() throws Throwable;

    private native void openDisplay();

    public native Object a(String name, long handle);

    private native void d();

    private native void e();

    private native EGLConfig chooseConfig(int version, int redSize, int greenSize, int blueSize, int alphaSize,
                               int depthSize, int stencilSize, boolean recordable);

    private native EGLConfig[] findConfigs(int[] attribList);

    private native EGLConfig pickConfig(EGLConfig[] configs, int redSize, int greenSize, int blueSize, int alphaSize,
                               int depthSize, int stencilSize);

    private native int[] configAttribs(int version, int redSize, int greenSize, int blueSize, int alphaSize, int depthSize,
                           int stencilSize, boolean recordable);

    private native int getConfigAttrib(EGLConfig config, int attribute, int defaultValue);

    private native int b(int attribute, int defaultValue);

    private native String b(int error);

    private native int a(EGLSurface surface, int attribute);

    private native void a(String message);

    private native void b(String message);

    private native void c(String message);

    private native void d(String message);
  }
}
