/*
 * Wraps the legacy android.hardware.Camera API as process-wide static state that holds at most one
 * open camera, and synchronizes every method that touches that state on the class, so calls from
 * different threads run one at a time. A caller opens a camera with open, which first releases any
 * earlier one, then sets the preview format to NV21 and installs a single reusable frame buffer.
 * Preview, picture and video sizes, frame rate, flash and focus are then chosen against the
 * camera's supported lists and applied through Camera.Parameters, and for sizes, frame rate and
 * fps range the old value is written back when a set fails and that value could be read. Open,
 * error and release events are posted to the main looper through a Handler created when first
 * needed, so they run after the locked call has returned. Many camera failures are logged and
 * swallowed rather than thrown, so callers check getCamera, isPreviewing or isPreviewSizeSet to
 * learn the outcome.
 */
package com.belribex.lolicam.camera;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import java.util.Collections;
import java.util.List;

/**
 * ClassName: 摄像头管理类
 * Description: Android Camera API封装，进行安全性、异步化改造，便于使用
 */
@TargetApi(9)
public class CameraEngine {
    private static final String TAG = "CameraEngine";

    /**
     * Receives lifecycle events; each method is called through runOnMainThread, so implementations
     * run on the main thread and may see engine state that has changed since the event was posted.
     */
    public interface CameraListener {
        /**
         * 开启摄像头成功回调
         *
         * @param camera               已开启的摄像头
         * @param cameraId             已开启的摄像头id
         * @param isFacingFrontCamera 是否是前置摄像头
         */
        void onCameraOpened(Camera camera, int cameraId, boolean isFacingFrontCamera);

        /**
         * 释放摄像头成功回调
         */
        void onCameraReleased();

        /**
         * 开启摄像头失败回调
         *
         * @param e 异常
         */
        void onCameraError(Exception e);
    }

    /**
     * Number of cameras, read once in the static initializer when the class loads; open and
     * switchCamera refuse, or fall back to camera 0, based on this count.
     */
    private static final int cameraCount;
    /**
     * Info for the open camera, filled by open and set to null by release; getCameraInfo hands out
     * this same object.
     */
    private static Camera.CameraInfo cameraInfo;
    /**
     * Listener of the current open; release clears it before closing the camera, so only the copy
     * captured at that point hears onCameraReleased.
     */
    private static CameraListener listener;
    /**
     * Main-looper Handler used for all callbacks; release removes its pending posts and discards
     * it, so an open or error event not yet delivered is dropped when the camera is released.
     */
    private static Handler handler;

    /**
     * The one open camera, or null; device calls first check it, except getParametersSafe and the
     * choose methods, which assume it is set.
     */
    private static Camera camera = null;
    /**
     * Facing value from the open camera's CameraInfo, -1 when none is open, so isFacingBack and
     * isFacingFront both answer false after release.
     */
    private static int cameraFacing = -1;
    /**
     * Sensor mounting angle from CameraInfo, -1 when no camera is open; here it is only logged.
     */
    private static int cameraOrientation = -1;
    /**
     * Turns true after a startPreview call that did not throw and false after a stopPreview call
     * that did not throw; setPreviewSize reads it to decide whether to restart the preview.
     */
    private static boolean previewing;
    /**
     * This is set only by a successful setPreviewSize and is cleared on release.
     */
    private static boolean previewSizeSet;
    /**
     * The caller's frame callback; the buffered wrapper set up by setPreviewCallback reads this
     * field on every frame, so replacing or clearing it takes effect from the next frame.
     */
    private static Camera.PreviewCallback previewCallback;
    /**
     * The single buffer queued to the camera for frames, sized from the preview format and size;
     * release sets it to null so the wrapper stops queueing it again.
     */
    private static byte[] previewBuffer;

    static {
        cameraCount = Camera.getNumberOfCameras();
    }

    /**
     * No instances are made; all state is static.
     */
    private CameraEngine() {
    }

    // CAMERA LIFECYCLE

    /**
     * 开启摄像头
     *
     * @param id              摄像头id
     * @param listener        摄像头状态回调
     * @param previewCallback 预览帧回调
     * @return 已开启的Camera实例，null:未开启
     */
    public static synchronized Camera open(int id, CameraListener listener, Camera.PreviewCallback previewCallback) {
        // With no camera on the device this returns null and calls no listener.
        if (cameraCount <= 0) {
            return null;
        }

        // Only ids 0 and 1 pass; any other value throws before any state changes.
        if ((id < 0) || (id > 1)) {
            throw new IllegalArgumentException("Camera id is not correct : " + id);
        }

        // When a camera is open and the requested id equals the stored facing value, the open
        // camera is returned as it is, and the new listener and preview callback are not
        // installed.
        if ((camera != null) && (id == cameraFacing)) {
            return camera;
        }

        // Any camera already open is closed first, which posts onCameraReleased to the earlier
        // listener and drops its undelivered callbacks; the new listener is stored only after
        // that.
        release();
        CameraEngine.listener = listener;

        // An id at or past the camera count falls back to 0, so asking for 1 on a one-camera
        // device opens camera 0.
        if (id >= cameraCount) {
            id = 0;  // 默认开启后置摄像头
        }

        final long start = System.currentTimeMillis();
        try {
            camera = Camera.open(id);

            Log.w(TAG, String.format("Camera.open(%s) cost %sms in Thread[%s].", id,
                    (System.currentTimeMillis() - start),
                    Thread.currentThread().getName()));
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            Camera.getCameraInfo(id, cameraInfo);
            CameraEngine.cameraInfo = cameraInfo;
            cameraFacing = cameraInfo.facing;
            cameraOrientation = cameraInfo.orientation;
            Log.i(TAG, String.format("Camera[%s] orientation is %s.", cameraFacing, cameraOrientation));

            // Parameters are read here to log the formats and set NV21; NV21 is set whenever the
            // supported list is non-null, whether or not it appears in that list.
            Camera.Parameters parameters = getParametersSafe();
            List<Integer> supportedPreviewFormats = parameters.getSupportedPreviewFormats();
            if (supportedPreviewFormats != null) {
                for (int f : supportedPreviewFormats) {
                    switch (f) {
                        case ImageFormat.NV21:
                            Log.i(TAG, "CameraEngine supported preview format: NV21");
                            break;
                        case ImageFormat.YV12:
                            Log.i(TAG, "CameraEngine supported preview format: YV12");
                            break;
                        case ImageFormat.YUV_420_888:
                            Log.i(TAG, "CameraEngine supported preview format: YUV_420_888");
                            break;
                        default:
                            Log.i(TAG, "CameraEngine supported preview format: " + Integer.toHexString(f));
                            break;
                    }
                }
                parameters.setPreviewFormat(ImageFormat.NV21); // 设置每一帧图片的格式，固定为NV21
                camera.setParameters(parameters);
            }
            // Installs the buffered frame path with a buffer sized for the preview size the camera
            // starts with; a later setPreviewSize builds a new buffer.
            setPreviewCallback(previewCallback);

            // The Runnable reads the static listener and camera when it runs on the main thread,
            // not when it is posted.
            if (CameraEngine.listener != null) {
                runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        CameraEngine.listener.onCameraOpened(camera, cameraFacing, isFacingFront());
                    }
                });
            }
        } catch (final Exception e) {
            // A camera opened before the failure is let go, as the caller is told it is not open.
            if (camera != null) {
                camera.release();
                camera = null;
            }
            // The error is delivered later on the main thread, like the open event, while open
            // itself returns null at once.
            if (CameraEngine.listener != null) {
                runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        CameraEngine.listener.onCameraError(e);
                    }
                });
            }
            return null;
        }

        return camera;
    }

    /**
     * Reads the open camera's parameters; when that throws a RuntimeException it calls lock to
     * take the camera back and tries once more, and a second failure propagates to the caller.
     * camera must be non-null.
     */
    private static synchronized Camera.Parameters getParametersSafe() {
        Camera.Parameters parameters;
        try {
            parameters = camera.getParameters();
        } catch (RuntimeException e) {
            Log.e(TAG, "CameraEngine getParameters() failed: " + e);

            camera.lock();

            parameters = camera.getParameters();
        }

        return parameters;
    }

    /**
     * 设置Surface用以预览
     *
     * @param surfaceHolder SurfaceHolder
     */
    public static synchronized void setPreviewDisplay(SurfaceHolder surfaceHolder) {
        // With no open camera the call only logs; with one, a platform failure is logged and
        // swallowed, so the holder may stay unattached with no error reaching the caller. Passing
        // null detaches the surface, as release does.
        if (camera == null) {
            Log.e(TAG, "Camera.setPreviewDisplay: null");
        } else {
            Log.w(TAG, "Camera.setPreviewDisplay");

            try {
                camera.setPreviewDisplay(surfaceHolder);
            } catch (Exception e) {
                Log.e(TAG, "Camera.setPreviewDisplay(SurfaceHolder holder) failed: " + e);
            }
        }
    }

    /**
     * 设置SurfaceTexture用以预览
     *
     * @param surfaceTexture SurfaceTexture实例
     */
    public static synchronized void setPreviewTexture(SurfaceTexture surfaceTexture) {
        if (camera == null) {
            Log.e(TAG, "Camera.setPreviewTexture: null");
        } else {
            Log.w(TAG, "Camera.setPreviewTexture");

            try {
                // setPreviewTexture exists from API level 11; below that level the call does
                // nothing and logs nothing.
                if (Build.VERSION.SDK_INT >= 11) {
                    camera.setPreviewTexture(surfaceTexture);
                }
            } catch (Exception e) {
                Log.e(TAG, "Camera.setPreviewTexture(SurfaceTexture texture) failed: " + e);
            }
        }
    }

    /**
     * 开启预览
     */
    public static synchronized void startPreview() {
        // previewing is set only if startPreview returns normally; a failure leaves the flag
        // unchanged and is only logged.
        if (camera != null) {
            try {
                final long start = System.currentTimeMillis();
                camera.startPreview();
                previewing = true;
                Log.w(TAG, String.format("Camera.startPreview() cost %sms in Thread[%s].",
                        (System.currentTimeMillis() - start), Thread.currentThread().getName()));
            } catch (Exception e) {
                Log.e(TAG, "Camera.startPreview() failed: " + e);
            }
        }
    }

    /**
     * 关闭预览
     */
    public static synchronized void stopPreview() {
        // Mirrors startPreview: previewing turns false only when stopPreview returns normally.
        if (camera != null) {
            try {
                final long start = System.currentTimeMillis();
                camera.stopPreview();
                previewing = false;
                Log.w(TAG, String.format("Camera.stopPreview() cost %sms in Thread[%s].",
                        (System.currentTimeMillis() - start), Thread.currentThread().getName()));
            } catch (Exception e) {
                Log.e(TAG, "Camera.stopPreview() failed: " + e);
            }
        }
    }

    /**
     * 获取支持的摄像头个数
     */
    public static int getCameraCount() {
        return cameraCount;
    }

    /**
     * 切换前后置摄像头
     */
    public static synchronized Camera switchCamera() {
        // With no camera, or none open, the method falls through and returns the camera field,
        // which is null when nothing is open; with a single camera it returns the current one
        // unchanged.
        if (cameraCount <= 0) {
            Log.e(TAG, "Fail to switch camera because there is no camera.");
        } else if (camera == null) {
            Log.e(TAG, "Plz open camera before switching camera.");
        } else if (cameraCount == 1) {
            Log.e(TAG, "Fail to switch camera because there is only one camera.");
            return camera;
        } else {
            boolean isFacingBack = isFacingBack();
            Log.w(TAG, "Switch camera, current is facing back camera: " + isFacingBack);

            // The switch reopens through open with the stored listener and preview callback, so
            // the old camera is released, firing onCameraReleased, before the other side opens;
            // the facing constants 0 and 1 are passed as the id.
            if (isFacingBack) {
                return open(Camera.CameraInfo.CAMERA_FACING_FRONT, listener, previewCallback);
            }

            // When the facing is neither back nor front, the current camera is returned without
            // switching.
            if (isFacingFront()) {
                return open(Camera.CameraInfo.CAMERA_FACING_BACK, listener, previewCallback);
            }
        }

        return camera;
    }

    /**
     * 释放摄像头
     */
    @SuppressLint("NewApi")
    public static synchronized void release() {
        // State that callbacks depend on is cleared first: the listener is captured and nulled,
        // pending main-thread posts are removed, and the frame callback and buffer are dropped, so
        // no stale open, error or frame work reaches the old caller.
        Log.w(TAG, "CameraEngine release()");
        previewSizeSet = false;
        final CameraListener releasedListener = listener;
        listener = null;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        handler = null;
        previewCallback = null;
        previewBuffer = null;

        // Device teardown runs only when a camera is open; each step has its own try, so one
        // failing call does not stop the rest, and the fields are reset even if release itself
        // throws.
        if (camera != null) {
            try {
                // lock takes ownership back in case the camera had been unlocked; a failure here
                // is only logged.
                camera.lock();
            } catch (Exception e) {
                Log.e(TAG, "Camera.lock() failed: " + e);
            }
            // The preview is stopped and both kinds of surface are detached before release; these
            // helpers check camera themselves and swallow their own failures.
            stopPreview();
            setPreviewDisplay(null);
            setPreviewTexture(null);
            try {
                // The auto-focus calls also catch Error, so even an Error thrown from them does
                // not abort the teardown.
                camera.cancelAutoFocus();
            } catch (Exception e) {
                Log.e(TAG, "Camera.cancelAutoFocus() failed: " + e);
            } catch (Error e) {
                // ignore
            }
            try {
                // setAutoFocusMoveCallback exists from API level 16 and setFaceDetectionListener
                // from level 14, so each is called only on those levels.
                if (Build.VERSION.SDK_INT >= 16) {
                    camera.setAutoFocusMoveCallback(null);
                }
            } catch (Exception e) {
                Log.e(TAG, "Camera.setAutoFocusMoveCallback(null) failed: " + e);
            } catch (Error e) {
                // ignore
            }
            try {
                camera.setErrorCallback(null);
            } catch (Exception e) {
                Log.e(TAG, "Camera.setErrorCallback(null) failed.", e);
            }
            try {
                if (Build.VERSION.SDK_INT >= 14) {
                    camera.setFaceDetectionListener(null);
                }
            } catch (Exception e) {
                Log.e(TAG, "Camera.setFaceDetectionListener(null) failed: " + e);
            }
            try {
                camera.setZoomChangeListener(null);
            } catch (Exception e) {
                Log.e(TAG, "Camera.setZoomChangeListener(null) failed: " + e);
            }
            try {
                // All three forms of frame callback are cleared, so whichever one was set,
                // including one set directly through getCamera, is removed.
                camera.setPreviewCallback(null);
            } catch (Exception e) {
                Log.e(TAG, "Camera.setPreviewCallback(null) failed: " + e);
            }
            try {
                camera.setPreviewCallbackWithBuffer(null);
            } catch (Exception e) {
                Log.e(TAG, "Camera.setPreviewCallbackWithBuffer(null) failed: " + e);
            }
            try {
                camera.setOneShotPreviewCallback(null);
            } catch (Exception e) {
                Log.e(TAG, "Camera.setOneShotPreviewCallback(null) failed: " + e);
            }
            try {
                final long start = System.currentTimeMillis();
                camera.release();
                Log.w(TAG, String.format("Camera.release() cost %sms in Thread[%s].",
                        (System.currentTimeMillis() - start), Thread.currentThread().getName()));
            } catch (Exception e) {
                Log.e(TAG, "Camera.release() failed: " + e);
            }
            // Fields go back to their closed values, which makes isFacingBack, isFacingFront and
            // getCameraInfo report that no camera is open.
            camera = null;
            cameraInfo = null;
            cameraFacing = -1;
            cameraOrientation = -1;

            // onCameraReleased goes to the listener captured at entry and is posted only when a
            // camera was actually open; posting creates a fresh handler, since the old one was
            // discarded above.
            if (releasedListener != null) {
                runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        releasedListener.onCameraReleased();
                    }
                });
            }
        }
    }

    /**
     * 获取摄像头实例
     *
     * @return Camera实例
     */
    public static synchronized Camera getCamera() {
        // Returns the raw camera; changes made on it directly do not update the engine's
        // previewing or size flags.
        return camera;
    }

    /**
     * 获取摄像头信息
     *
     * @return CameraInfo实例
     */
    public static synchronized Camera.CameraInfo getCameraInfo() {
        // After release this logs an error and returns null; otherwise it returns the same
        // CameraInfo object that open stored.
        if (camera == null) {
            Log.e(TAG, "CameraEngine getCameraInfo(): sCamera == null.");
        }
        return cameraInfo;
    }

    /**
     * 是否是后置摄像头
     */
    public static synchronized boolean isFacingBack() {
        // False when nothing is open, because cameraFacing is -1 then.
        return cameraFacing == Camera.CameraInfo.CAMERA_FACING_BACK;
    }

    /**
     * 是否是前置摄像头
     */
    public static synchronized boolean isFacingFront() {
        return cameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT;
    }

    /**
     * 设置摄像头方向
     *
     * @param context Context实例
     */
    public static synchronized void setDisplayOrientation(Context context) {
        // With no camera open there is no facing to look up, so nothing is turned.
        if (camera == null) {
            Log.e(TAG, "CameraEngine setDisplayOrientation(): sCamera == null.");
            return;
        }

        // The angle comes from the window rotation at the time of the call, so a later display
        // rotation needs another call to take effect; a failure is logged and not rethrown.
        final int displayOrientation = calculateDisplayOrientation(context, cameraFacing);
        try {
            camera.setDisplayOrientation(displayOrientation);
            Log.w(TAG, String.format("Camera.setDisplayOrientation(%s)", displayOrientation));
        } catch (Exception e) {
            Log.e(TAG, String.format("Camera.setDisplayOrientation(%s) failed: " + e, displayOrientation));
        }
    }

    /**
     * 计算摄像头方向
     *
     * @param context Context实例
     * @param cameraId 摄像头id
     * @return 角度
     */
    public static int calculateDisplayOrientation(Context context, int cameraId) {
        // Any rotation value other than the four Surface constants leaves degrees at 0.
        int rotation = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
        int degrees = 0;
        switch (rotation) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }
        Log.d(TAG, "Window display rotation: " + degrees);

        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        Log.d(TAG, "CameraInfo orientation: " + info.orientation);

        // Front example: mounting angle 270 at display rotation 90 gives (270 + 90) % 360 = 0,
        // then (360 - 0) % 360 = 0; back example: mounting angle 90 at rotation 270 gives (90 -
        // 270 + 360) % 360 = 180.
        int result;
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            result = (info.orientation + degrees) % 360;
            result = (360 - result) % 360;  // compensate the mirror
        } else {  // back-facing
            // Adding 360 before the modulo keeps the result non-negative when the display rotation
            // is larger than the mounting angle.
            result = (info.orientation - degrees + 360) % 360;
        }
        Log.d(TAG, "Camera display orientation: " + result);

        return result;
    }

    /**
     * 设置Camera预览回调
     *
     * @param cb Camera.PreviewCallback实例
     */
    public static synchronized void setPreviewCallback(Camera.PreviewCallback cb) {
        // The callback is stored even with no camera open, so switchCamera can pass it on later;
        // with a camera open, a non-null callback replaces any earlier wrapper with a new buffered
        // one.
        CameraEngine.previewCallback = cb;

        if (camera != null) {
            if (cb != null) {
                Camera.Parameters parameters = getParametersSafe();
                int w = parameters.getPreviewSize().width;
                int h = parameters.getPreviewSize().height;
                // Buffer length is bits per pixel times pixel count divided by 8; for NV21, at 12
                // bits, and 1280 x 720 that is 12 * 1280 * 720 / 8 = 1382400 bytes.
                previewBuffer = new byte[ImageFormat.getBitsPerPixel(parameters.getPreviewFormat()) * w * h / 8];
                camera.addCallbackBuffer(previewBuffer);
                // The wrapper forwards each frame to whatever previewCallback holds at that moment
                // and then queues the same array again, so a callback that keeps the data past its
                // return will see it overwritten by a later frame.
                camera.setPreviewCallbackWithBuffer(new Camera.PreviewCallback() {
                    @Override
                    public void onPreviewFrame(byte[] data, Camera camera) {
                        if (previewCallback != null) {
                            previewCallback.onPreviewFrame(data, camera);
                        }

                        // 归还缓冲区以接收下一帧
                        if (previewBuffer != null) {
                            try {
                                camera.addCallbackBuffer(previewBuffer);
                            } catch (Exception e) {
                                // ignore
                            }
                        }
                    }
                });
            } else {
                // A null callback removes the buffered path; previewBuffer itself is left as it
                // is.
                camera.setPreviewCallbackWithBuffer(null);
            }
        }
    }

    /**
     * True only between a setPreviewSize that reached its flag and the next release, which open
     * also calls.
     */
    public static synchronized boolean isPreviewSizeSet() {
        return previewSizeSet;
    }

    /**
     * Reflects the last start or stop call that did not throw, not a state read from the device.
     */
    public static synchronized boolean isPreviewing() {
        return previewing;
    }

    /**
     * 探测摄像头预览尺寸
     * 选择一个最接近指定尺寸的最优尺寸
     *
     * @param minWidth  目标宽度
     * @param minHeight 目标高度
     * @return 预览尺寸
     */
    public static synchronized Camera.Size choosePreviewSize(int minWidth, int minHeight) {
        // Needs an open camera, since getParametersSafe reads the field unchecked; the best
        // supported size comes from getOptimalSize, with the camera's current preview size as
        // fallback when the list is null or empty.
        Camera.Parameters parameters = getParametersSafe();

        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        if (sizes != null) {
            for (Camera.Size s : sizes) {
                Log.v(TAG, "Camera support preview size : " + s.width + " x " + s.height);
            }
        }
        Camera.Size s = getOptimalSize(sizes, minWidth, minHeight);
        if (s == null) {
            s = parameters.getPreviewSize();
        }
        if (s != null) {
            Log.d(TAG, "Camera preview size for " + minWidth + " x " + minHeight + " : " + s.width + " x " + s.height);
        } else {
            Log.e(TAG, "Camera preview size for " + minWidth + " x " + minHeight + " : null");
        }

        return s;
    }

    /**
     * 探测摄像头图片尺寸
     * 选择一个最接近指定尺寸的最优尺寸
     *
     * @param minWidth  目标宽度
     * @param minHeight 目标高度
     * @return 图片尺寸
     */
    public static synchronized Camera.Size choosePictureSize(int minWidth, int minHeight) {
        // Same as the preview case but over picture sizes, with the current picture size as
        // fallback.
        Camera.Parameters parameters = getParametersSafe();

        List<Camera.Size> sizes = parameters.getSupportedPictureSizes();
        if (sizes != null) {
            for (Camera.Size s : sizes) {
                Log.v(TAG, "Camera support picture size : " + s.width + " x " + s.height);
            }
        }
        Camera.Size s = getOptimalSize(sizes, minWidth, minHeight);
        if (s == null) {
            s = parameters.getPictureSize();
        }
        if (s != null) {
            Log.d(TAG, "Camera picture size for " + minWidth + " x " + minHeight + " : " + s.width + " x " + s.height);
        } else {
            Log.e(TAG, "Camera picture size for " + minWidth + " x " + minHeight + " : null");
        }

        return s;
    }

    /**
     * 探测摄像头视频尺寸
     * 选择一个最接近指定尺寸的最优尺寸
     *
     * @param minWidth  目标宽度
     * @param minHeight 目标高度
     * @return 视频尺寸
     */
    public static synchronized Camera.Size chooseVideoSize(int minWidth, int minHeight) {
        Camera.Parameters parameters = getParametersSafe();

        // A null video list is replaced by the preview sizes; unlike the other two choosers there
        // is no fallback to a current size, so the result is null when both lists are null or
        // empty.
        List<Camera.Size> sizes = parameters.getSupportedVideoSizes();
        if (sizes == null) {
            sizes = parameters.getSupportedPreviewSizes();
        }
        if (sizes != null) {
            for (Camera.Size s : sizes) {
                Log.v(TAG, "Camera support video size : " + s.width + " x " + s.height);
            }
        }
        Camera.Size s = getOptimalSize(sizes, minWidth, minHeight);
        if (s != null) {
            Log.i(TAG, "Camera video size for " + minWidth + " x " + minHeight + " : " + s.width + " x "  + s.height);
        } else {
            Log.e(TAG, "Camera video size for " + minWidth + " x " + minHeight + " : null");
        }

        return s;
    }

    /**
     * 在sizes中选择一个w*h的最优尺寸
     * 完全一致 > (比例一致 + 最接近w*h) > 最接近w*h
     */
    private static Camera.Size getOptimalSize(List<Camera.Size> sizes, int w, int h) {
        // Picks from sizes in three tiers: an exact width and height match, else the nearest by
        // summed width and height difference among sizes whose aspect ratio is within 0.1 of the
        // target, else the nearest by that difference over all sizes. The ratio tiers apply only
        // to targets near 4:3 or 16:9. A null or empty list yields null.
        final float ASPECT_TOLERANCE = 0.1F;

        Camera.Size optimalSize = null;

        if (sizes != null) {
            // The target is put in width >= height order, so a portrait request of 720 x 1280 is
            // matched as 1280 x 720; the listed sizes are not swapped.
            if (w < h) {
                final int t = w;
                w = h;
                h = t;
            }
            float targetRatio = (float) w / h;
            boolean standardRatio = true;
            // A target more than 0.1 away from both 4:3 (1.3333) and 16:9 (1.7778) skips the ratio
            // pass; for example 1000 x 1000 has ratio 1.0 and goes straight to the nearest-size
            // pass, where an exact match still wins with difference 0.
            if (Math.abs(targetRatio - 1.3333F) >= ASPECT_TOLERANCE) {
                if (Math.abs(targetRatio - 1.7778F) >= ASPECT_TOLERANCE) {
                    Log.w(TAG, "CameraEngine.getOptimalSupportedSize() : " + w + " x " + h + " is not 4:3 or 16:9");
                    standardRatio = false;
                }
            }

            double minSizeDiff = Double.MAX_VALUE;

            // 尝试找到和目标尺寸完全匹配的
            if (standardRatio) {
                // Example for 1280 x 720 (ratio 1.7778): 1280 x 960 (1.333) fails the ratio check,
                // 1920 x 1080 scores 640 + 360 = 1000 and 960 x 540 scores 320 + 180 = 500 and
                // wins, unless 1280 x 720 itself is listed, which returns at once. Ties keep the
                // earlier size, since only a strictly smaller difference replaces it.
                for (Camera.Size size : sizes) {
                    if (size.width == w && size.height == h) {
                        return size;
                    }
                    float ratio = (float) size.width / size.height;
                    if (Math.abs(ratio - targetRatio) > ASPECT_TOLERANCE) {
                        continue;
                    }
                    double sizeDiff = Math.abs(size.width - w) + Math.abs(size.height - h);
                    if (sizeDiff < minSizeDiff) {
                        optimalSize = size;
                        minSizeDiff = sizeDiff;
                    }
                }
            }

            // 无法找到比例匹配的，尝试只匹配宽高即可
            if (optimalSize == null) {
                minSizeDiff = Double.MAX_VALUE;
                for (Camera.Size size : sizes) {
                    double sizeDiff = Math.abs(size.width - w) + Math.abs(size.height - h);
                    if (sizeDiff < minSizeDiff) {
                        optimalSize = size;
                        minSizeDiff = sizeDiff;
                    }
                }
            }
        }

        return optimalSize;
    }

    /**
     * 设置预览尺寸
     *
     * @param size Camera.Size预览尺寸
     */
    public static synchronized void setPreviewSize(Camera.Size size) {
        // With no camera open this does nothing; size must be non-null, as its width is read
        // outside the guarded block.
        if (camera != null) {
            Camera.Parameters parameters = getParametersSafe();

            // The current size is read first so that a rejected size can be rolled back; if it
            // cannot be read, no rollback happens.
            Camera.Size oldSize = null;
            try {
                oldSize = parameters.getPreviewSize();
                Log.i(TAG, "Camera current preview size : " + oldSize.width + " x " + oldSize.height);
            } catch (Exception e) {
                // ignore
            }
            Log.w(TAG, String.format("Camera.getParameters().setPreviewSize(%s, %s)", size.width, size.height));
            try {
                parameters.setPreviewSize(size.width, size.height);
                camera.setParameters(parameters);
                // The size is read back from the camera instead of trusting the request, and the
                // restart check below compares against this value.
                Camera.Size s = getParametersSafe().getPreviewSize();
                Log.w(TAG, "Camera.getParameters().getPreviewSize(): " + s.width + " x " + s.height);
                previewSizeSet = true;
                // The callback buffer is sized for the preview size, so it is made again for this one.
                setPreviewCallback(previewCallback);

                // A running preview is restarted only when the size actually changed; if the old
                // size is unknown, the preview keeps running without a restart.
                if (previewing) {
                    if (oldSize != null && !oldSize.equals(s)) {
                        Log.w(TAG, "Camera change preview size when previewing.");

                        stopPreview();
                        startPreview();
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, "Camera.setParameters(PreviewSize) failed: " + e);
                // The old size is written back after a failure here, and a failure in that
                // rollback is only logged.
                if (oldSize != null) {
                    try {
                        parameters.setPreviewSize(oldSize.width, oldSize.height);
                        camera.setParameters(parameters);
                        Log.w(TAG, "Camera.setParameters(PreviewSize) RESET.");
                    } catch (Exception e2) {
                        Log.e(TAG, "Camera.setParameters(PreviewSize) RESET failed: " + e2);
                    }
                }
            }
        }
    }

    /**
     * 设置图片尺寸
     *
     * @param size Camera.Size图片尺寸
     */
    public static synchronized void setPictureSize(Camera.Size size) {
        // Same set-and-roll-back pattern as setPreviewSize, but with no read-back, preview restart
        // or flag; size must be non-null.
        if (camera != null) {
            Camera.Parameters parameters = getParametersSafe();

            Camera.Size oldSize = null;
            try {
                oldSize = parameters.getPictureSize();
                Log.i(TAG, "Camera current picture size : " + oldSize.width + " x " + oldSize.height);
            } catch (Exception e) {
                // ignore
            }
            Log.w(TAG, String.format("Camera.getParameters().setPictureSize(%s, %s)", size.width, size.height));
            try {
                parameters.setPictureSize(size.width, size.height);
                camera.setParameters(parameters);
            } catch (Exception e) {
                Log.e(TAG, "Camera.setParameters(PictureSize) failed: " + e);
                if (oldSize != null) {
                    try {
                        parameters.setPictureSize(oldSize.width, oldSize.height);
                        camera.setParameters(parameters);
                        Log.w(TAG, "Camera.setParameters(PictureSize) RESET.");
                    } catch (Exception e2) {
                        Log.e(TAG, "Camera.setParameters(PictureSize) RESET failed: " + e2);
                    }
                }
            }
        }
    }

    /**
     * 设置预览帧率
     *
     * @param fps 预览帧率
     */
    public static synchronized void setPreviewFrameRate(int fps) {
        if (camera != null) {
            // A rate is chosen from the supported list first, then an fps range is chosen from the
            // supported ranges using that rate, and each step sets its own parameters.
            Camera.Parameters parameters = getParametersSafe();

            // preview frame rate
            int preferRate = fps;
            List<Integer> rates = parameters.getSupportedPreviewFrameRates();
            if (rates != null && !rates.isEmpty()) {
                // The sort is ascending, so the first rate above fps is the smallest higher one
                // and the last is the largest. Example: supported [15, 20, 30] with fps 24 has no
                // exact match, so 30 is chosen; with fps 60 nothing is higher, so the largest, 30,
                // is used.
                Collections.sort(rates);
                for (int r : rates) {
                    Log.v(TAG, "Camera support preview frame rate : " + r);
                }

                preferRate = 0;
                for (int r : rates) {
                    if (r == fps) {
                        preferRate = r;
                        break;
                    }
                }
                if (preferRate == 0) {
                    for (int r : rates) {
                        if (r > fps) {
                            preferRate = r;
                            break;
                        }
                    }
                }
                if (preferRate == 0) {
                    preferRate = rates.get(rates.size() - 1);
                }
                int oldRate = 0;
                try {
                    oldRate = parameters.getPreviewFrameRate();
                    Log.i(TAG, "Camera current preview frame rate : " + oldRate);
                } catch (Exception e) {
                    // ignore
                }
                Log.w(TAG, String.format("Camera.getParameters().setPreviewFrameRate(%s)", preferRate));
                try {
                    parameters.setPreviewFrameRate(preferRate);
                    camera.setParameters(parameters);
                } catch (Exception e) {
                    Log.e(TAG, "Camera.setParameters(PreviewFrameRate) failed: " + e);
                    // With no known earlier rate there is nothing to restore, and this return
                    // leaves the whole method, so the fps range below is not set either.
                    if (oldRate <= 0) {
                        return;
                    }
                    try {
                        parameters.setPreviewFrameRate(oldRate);
                        camera.setParameters(parameters);
                    } catch (Exception e2) {
                        Log.e(TAG, "Camera.setParameters(PreviewFrameRate) RESET failed: " + e2);
                    }
                }
            } else {
                Log.e(TAG, "Camera.getParameters().getSupportedPreviewFrameRates() returns null or empty.");
            }

            // preview fps range
            int[] fpsRange = null;
            int[] oldFpsRange = null;
            // When the rate list was null or empty, preferRate is still the requested fps, and the
            // range is chosen from that value.
            if (Build.VERSION.SDK_INT >= 9) {
                List<int[]> fpsRanges = null;
                try {
                    fpsRanges = parameters.getSupportedPreviewFpsRange();
                } catch (Exception e) {
                    Log.e(TAG, "Camera.Parameters.getSupportedPreviewFpsRange() failed: " + e);
                }
                if (fpsRanges != null && !fpsRanges.isEmpty()) {
                    for (int[] range : fpsRanges) {
                        Log.v(TAG, "Camera supported preview fps range : [" + range[0] + ", " + range[1] + "]");
                    }

                    // A single supported range is used as it is; otherwise four passes pick, in
                    // order, a fixed range at exactly the rate, the first fixed range starting
                    // above it, the first range starting above it, and finally the last range.
                    if (fpsRanges.size() != 1) {
                        // 选择一个最接近所选帧率的范围
                        int prefer = preferRate * 1000;

                        // Ranges are in frames per second times 1000, so a rate of 30 becomes
                        // 30000 and matches [30000, 30000] in the first pass; with only [7000,
                        // 30000] and [15000, 15000], none of the first three passes matches 30000
                        // and the last range, [15000, 15000], is used.
                        int[] targetRange = null;
                        for (int[] range : fpsRanges) {  // 尝试寻找上下限都为prefer的范围
                            if (prefer == range[0] && prefer == range[1]) {
                                targetRange = range;
                                break;
                            }
                        }
                        if (targetRange == null) {
                            for (int[] range : fpsRanges) {  // 尝试寻找下限大于prefer且上下限相同的范围
                                if (range[0] > prefer) {
                                    if (range[0] == range[1]) {
                                        targetRange = range;
                                        break;
                                    }
                                }
                            }
                        }
                        if (targetRange == null) {
                            for (int[] range : fpsRanges) {  // 尝试寻找第一个下限大于prefer的范围
                                if (range[0] > prefer) {
                                    targetRange = range;
                                    break;
                                }
                            }
                        }
                        if (targetRange == null) {  // 使用最后一个范围
                            targetRange = fpsRanges.get(fpsRanges.size() - 1);
                        }

                        fpsRange = targetRange;
                    } else {  // 只有一个范围时直接使用
                        fpsRange = fpsRanges.get(0);
                    }

                    try {
                        int[] currentRange = new int[2];
                        // The current range is read into a new array so it can be restored if the
                        // new one is rejected.
                        parameters.getPreviewFpsRange(currentRange);  // 读取当前值
                        Log.i(TAG, "Camera current preview fps range : [" + currentRange[0] + ", " + currentRange[1] + "]");
                        oldFpsRange = currentRange;
                    } catch (Exception e) {
                        // ignore
                    }

                    try {
                        // The chosen supported range is set as it is: fps 24 with only [15000, 30000]
                        // and [30000, 30000] gives [30000, 30000].
                        int minFps = fpsRange[0];  // 所选的支持范围
                        int maxFps = fpsRange[1];
                        parameters.setPreviewFpsRange(minFps, maxFps);
                        Log.w(TAG, String.format("Camera.getParameters().setPreviewFpsRange(%s, %s)", minFps, maxFps));
                        camera.setParameters(parameters);
                    } catch (Exception e) {
                        Log.e(TAG, "Camera.setParameters(PreviewFpsRange) failed: " + e);
                        // If the current range could not be read, a rejected range is left in
                        // place and only logged.
                        if (oldFpsRange != null) {
                            try {
                                parameters.setPreviewFpsRange(oldFpsRange[0], oldFpsRange[1]);
                                camera.setParameters(parameters);
                            } catch (Exception e2) {
                                Log.e(TAG, "Camera.setParameters(PreviewFpsRange) RESET failed: " + e2);
                            }
                        }
                    }
                } else {
                    Log.e(TAG, "Camera.getParameters().getSupportedPreviewFpsRange() returns null or empty.");
                }
            }
        }

    }

    /**
     * Values accepted by setFlashMode; any other int is treated as off.
     */
    public static final int flashOff = 0;  // 关闭闪光灯
    public static final int flashAuto = 1;  // 自动开启或关闭闪光灯
    public static final int flashOn = 2;  // 开启闪光灯
    public static final int flashTorch = 3;  // 持续闪光灯

    /**
     * 设置闪光灯模式
     *
     * @param flash 闪光灯模式：flashOff/flashAuto/flashOn/flashTorch
     */
    public static synchronized void setFlashMode(int flash) {
        if (camera != null) {
            Camera.Parameters parameters = getParametersSafe();
            List<String> modes = parameters.getSupportedFlashModes();
            if (modes != null) {
                for (String mode : modes) {
                    Log.v(TAG, "Camera support flash mode : " + mode);
                }
            }
            String prefer = Camera.Parameters.FLASH_MODE_OFF;
            if (flash == flashOff) {
                prefer = Camera.Parameters.FLASH_MODE_OFF;
            } else if (flash == flashAuto) {
                prefer = Camera.Parameters.FLASH_MODE_AUTO;
            } else if (flash == flashOn) {
                prefer = Camera.Parameters.FLASH_MODE_ON;
            } else if (flash == flashTorch) {
                prefer = Camera.Parameters.FLASH_MODE_TORCH;
            }

            // A mode is applied only when the device lists it, so with a null list or without the
            // requested mode the setting stays as it is and nothing is logged.
            if (modes != null && modes.indexOf(prefer) >= 0) {
                try {
                    parameters.setFlashMode(prefer);
                    camera.setParameters(parameters);
                } catch (Exception e) {
                    Log.e(TAG, "Camera.setFlashMode() failed: " + e);
                }
            }
        }

    }

    /**
     * 自动聚焦
     *
     * @param callback 回调
     */
    public static synchronized void autoFocus(Camera.AutoFocusCallback callback) {
        if (camera != null) {
            if (callback != null) {
                try {
                    // Any exception from the platform is swallowed, so the callback may never be
                    // called; a null callback skips the call entirely.
                    camera.autoFocus(callback);
                } catch (Exception e) {
                    // ignore
                }
            }
        }
    }

    /**
     * 设置聚焦模式
     *
     * @param mode {@link Camera.Parameters#setFocusMode(String)}
     */
    public static synchronized void setFocusMode(String mode) {
        if (camera != null) {
            Camera.Parameters parameters = getParametersSafe();
            List<String> modes = parameters.getSupportedFocusModes();
            if (modes != null) {
                for (String m : modes) {
                    Log.v(TAG, "Camera support focus mode : " + m);
                }
            }
            // The mode string must equal one of the supported values exactly, such as a
            // Camera.Parameters FOCUS_MODE constant; otherwise nothing changes.
            if (modes != null && modes.indexOf(mode) >= 0) {
                try {
                    parameters.setFocusMode(mode);
                    camera.setParameters(parameters);
                } catch (Exception e) {
                    Log.e(TAG, "Camera.setFocusMode() failed: " + e);
                }
            }
        }
    }

    /**
     * Posts r to the main looper, creating the handler on first use or after release has discarded
     * it; the runnable runs later, outside the class lock.
     */
    private static synchronized void runOnMainThread(Runnable r) {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        handler.post(r);
    }
}
