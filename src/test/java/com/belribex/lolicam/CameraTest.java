package com.belribex.lolicam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.hardware.Camera;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.belribex.lolicam.camera.CameraEngine;
import com.belribex.lolicam.camera.CameraPreview;
import com.belribex.lolicam.host.Host;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class CameraTest {
    @BeforeClass
    public static void host() throws Exception {
        Host.server();
        Host.registerCameras();
    }

    /** ShadowCamera forgets its cameras after each test. */
    @Before
    public void cameras() {
        Host.registerCameras();
    }

    private static void offerPreviewSizes(int id) {
        Camera camera = Camera.open(id);
        Camera.Parameters parameters = camera.getParameters();
        parameters.set("preview-size-values", "320x240,960x540,1440x1080,1920x1080");
        camera.setParameters(parameters);
        camera.release();
    }

    private static boolean waitFor(BooleanSupplier condition) {
        return Host.idleUntil(() -> {
            shadowMainLooper().idleFor(Duration.ofMillis(20));
            return condition.getAsBoolean();
        }, 5000);
    }

    private static void touch(View view, float... xy) {
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i < xy.length; i += 2) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xy.length - 2 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 5, action, xy[i], xy[i + 1], 0));
        }
    }

    private static void click(MainActivity activity, int id) {
        shadowMainLooper().idleFor(Duration.ofSeconds(1));
        activity.findViewById(id).performClick();
    }

    private static ActivityController<MainActivity> openCamera() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().findViewById(R.id.tab_camera).performClick();
        return controller;
    }

    @Test
    public void previewsTheBackCameraThenTheFrontOneMirroredFocusesOnATapAndGoesBack() {
        offerPreviewSizes(0);
        offerPreviewSizes(1);
        ActivityController<MainActivity> controller = openCamera();
        MainActivity activity = controller.get();
        CameraPreview preview = (CameraPreview) activity.findViewById(R.id.camera_preview);
        assertTrue(waitFor(() -> CameraEngine.isFacingBack() && preview.getHeight() == preview.getWidth() * 960 / 540));
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
        Camera.Size size = CameraEngine.getCamera().getParameters().getPreviewSize();
        assertEquals(960, size.width);
        assertEquals(540, size.height);
        assertFalse((Boolean) ReflectionHelpers.getField(preview, "mirror"));

        click(activity, R.id.camera_switch);
        assertTrue(waitFor(() -> CameraEngine.isFacingFront() && (Boolean) ReflectionHelpers.getField(preview, "mirror")));
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        assertEquals(960, CameraEngine.getCamera().getParameters().getPreviewSize().width);

        View focus = activity.findViewById(R.id.camera_focus);
        touch(focus, 100, 200, 100, 200);
        shadowMainLooper().idleFor(Duration.ofMillis(ViewConfiguration.getDoubleTapTimeout() + 50));
        View ring = ((android.view.ViewGroup) focus).getChildAt(0);
        assertTrue(ring.isShown());
        ShadowCamera camera = shadowOf(CameraEngine.getCamera());
        assertTrue(camera.hasRequestedAutoFocus());
        camera.invokeAutoFocusCallback(true, CameraEngine.getCamera());
        shadowMainLooper().idle();
        assertTrue(ring.isShown() && ring.isActivated());
        shadowMainLooper().idleFor(Duration.ofMillis(CameraFragment.AUTO_FOCUS_DELAY));
        assertFalse(ring.isShown());

        click(activity, R.id.camera_back);
        assertTrue(activity.findViewById(R.id.select_photo_list).isShown());
        assertFalse(preview.isShown());
        controller.pause();
        assertTrue(waitFor(() -> CameraEngine.getCamera() == null));
    }

    @Test
    public void reportsACameraThatFailsToOpen() {
        assertEquals(2, CameraEngine.getCameraCount());
        ShadowCamera.clearCameraInfo();
        openCamera();
        String failed = RuntimeEnvironment.getApplication().getString(R.string.camera_open_failed);
        assertTrue(waitFor(() -> failed.equals(ShadowToast.getTextOfLatestToast())));
    }
}
