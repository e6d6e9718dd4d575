/*
 * Stand-in for the platform's javax.microedition.khronos.egl.EGLContext on the host. The real
 * getEGL() hands out com.google.android.gles_jni.EGLImpl, whose methods are native; Robolectric
 * never instruments javax.* classes, so no shadow can reach it and the class fails to load. This
 * one (ahead of android-all on the test classpath) keeps the same members and hands out an EGL10
 * that succeeds: one display and config, contexts and surfaces as plain objects, no pixels. It
 * lets the app's GL render threads run here (GLES20 calls are mostly no-ops in Robolectric).
 */
package javax.microedition.khronos.egl;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL;

public abstract class EGLContext {
    private static final EGLDisplay DISPLAY = new EGLDisplay() {
    };
    private static final EGLConfig CONFIG = new EGLConfig() {
    };
    private static final EGL EGL_INSTANCE = (EGL) Proxy.newProxyInstance(EGLContext.class.getClassLoader(),
            new Class<?>[]{EGL10.class}, (proxy, method, args) -> {
                switch (method.getName()) {
                    case "toString":
                        return "EGL10 (host stand-in)";
                    case "hashCode":
                        return System.identityHashCode(proxy);
                    case "equals":
                        return proxy == args[0];
                    case "eglGetError":
                        // Never reports an error, unlike a real EGL, so no error path runs on the
                        // host.
                        return EGL10.EGL_SUCCESS;
                    case "eglChooseConfig":
                        EGLConfig[] configs = (EGLConfig[]) args[2];
                        if (configs != null && configs.length > 0) {
                            configs[0] = CONFIG;
                        }
                        ((int[]) args[4])[0] = 1;
                        return true;
                    case "eglGetConfigAttrib":
                        ((int[]) args[3])[0] = 8;
                        return true;
                    default:
                        Class<?> type = method.getReturnType();
                        if (type == boolean.class) {
                            return true;
                        } else if (type == EGLDisplay.class) {
                            return DISPLAY;
                        } else if (type == EGLContext.class) {
                            return new EGLContext() {
                                @Override
                                public GL getGL() {
                                    return null;
                                }
                            };
                        } else if (type == EGLSurface.class) {
                            return new EGLSurface() {
                            };
                        }
                        return null;
                }
            });

    public static EGL getEGL() {
        return EGL_INSTANCE;
    }

    public abstract GL getGL();
}
