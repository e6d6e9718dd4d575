/*
 * Robolectric tests that drive MainActivity's camera tab against the shadow cameras Host
 * registers. One walks through preview sizing and camera switching, tap-to-focus, choosing a
 * filter by strip, slider and swipe, and a capture that opens the editor, then goes back. A second
 * calls CameraEngine directly to check callback buffer sizing and the release callback. A third
 * clears the camera info and expects a toast saying the camera failed to open. Camera and GL work
 * finishes on later looper turns or other threads, so most checks poll through waitFor.
 */
package com.belribex.lolicam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.belribex.lolicam.camera.CameraEngine;
import com.belribex.lolicam.camera.CameraPreview;
import com.belribex.lolicam.entity.FilterData;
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

import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class CameraTest {
    @BeforeClass
    public static void beforeTheApp() throws Exception {
        Host.server();
        Host.registerCameras();
    }

    /** ShadowCamera forgets its cameras after each test. */
    @Before
    public void cameras() {
        Host.registerCameras();
    }

    /**
     * Opens the camera only to write a size list into its shadow parameters, then releases it so
     * the app can open it and choose among these four sizes.
     */
    private static void offerPreviewSizes(int id) {
        Camera camera = Camera.open(id);
        Camera.Parameters parameters = camera.getParameters();
        // preview-size-values is the key Camera.Parameters parses for getSupportedPreviewSizes.
        parameters.set("preview-size-values", "320x240,960x540,1440x1080,1920x1080");
        camera.setParameters(parameters);
        camera.release();
    }

    /**
     * Each poll moves the main looper 20 ms ahead in fake time before checking, so delayed posts
     * and animations move on between checks.
     */
    private static boolean waitFor(BooleanSupplier condition) {
        return Host.idleUntil(() -> {
            shadowMainLooper().idleFor(Duration.ofMillis(20));
            return condition.getAsBoolean();
        }, 5000);
    }

    /** A touch through the points (x, y, ...), 10 ms apart. */
    private static void touch(View view, float... xy) {
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i < xy.length; i += 2) {
            // The first pair is DOWN, the last pair UP and any pairs between are MOVE. A complete
            // gesture needs at least two pairs, so a tap repeats its point.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xy.length - 2 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // i steps by 2, so event times are down + 0, 10, 20 ... ms. Four points span 30 ms.
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 5, action, xy[i], xy[i + 1], 0));
        }
        // Runs the main looper past the double-tap timeout so anything posted to run after that
        // delay has happened before the next check.
        shadowMainLooper().idleFor(Duration.ofMillis(ViewConfiguration.getDoubleTapTimeout() + 50));
    }

    private static void click(MainActivity activity, int id) {
        // A second of fake time first lets work posted by the previous step settle.
        shadowMainLooper().idleFor(Duration.ofSeconds(1));
        activity.findViewById(id).performClick();
    }

    private static <T> T field(Object owner, String name) {
        return ReflectionHelpers.getField(owner, name);
    }

    /**
     * setup() takes the activity through create, start and resume before the camera tab is
     * clicked.
     */
    private static ActivityController<MainActivity> openCamera() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().findViewById(R.id.tab_camera).performClick();
        return controller;
    }

    @Test
    public void previewFocusFiltersAndAPhotoIntoTheEditor() {
        offerPreviewSizes(0);
        offerPreviewSizes(1);
        ActivityController<MainActivity> controller = openCamera();
        MainActivity activity = controller.get();
        CameraPreview preview = (CameraPreview) activity.findViewById(R.id.camera_preview);

        // the back camera at the offered size nearest 1280x720; the view takes its upright shape
        assertTrue(waitFor(() -> CameraEngine.isFacingBack() && preview.getHeight() == preview.getWidth() * 960 / 540));
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
        Camera.Size size = CameraEngine.getCamera().getParameters().getPreviewSize();
        assertEquals(960 + "x" + 540, size.width + "x" + size.height);
        assertFalse(ReflectionHelpers.<Boolean>getField(preview, "mirror"));
        // the host makes no window surface: one is handed over, so the GL thread draws
        preview.surfaceCreated(preview.getHolder());
        preview.surfaceChanged(preview.getHolder(), PixelFormat.RGBA_8888, preview.getWidth(), preview.getHeight());

        // the front camera, mirrored
        click(activity, R.id.camera_switch);
        assertTrue(waitFor(() -> CameraEngine.isFacingFront() && ReflectionHelpers.<Boolean>getField(preview, "mirror")));
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        assertEquals(960, CameraEngine.getCamera().getParameters().getPreviewSize().width);

        // a tap focuses: the ring shows, marks the result and hides after the delay
        ViewGroup focus = (ViewGroup) activity.findViewById(R.id.camera_focus);
        // The same point twice makes a DOWN then an UP at (100, 200), a tap.
        touch(focus, 100, 200, 100, 200);
        View ring = focus.getChildAt(0);
        assertTrue(ring.isShown());
        ShadowCamera camera = shadowOf(CameraEngine.getCamera());
        assertTrue(camera.hasRequestedAutoFocus());
        // Reporting success should mark the ring activated.
        camera.invokeAutoFocusCallback(true, CameraEngine.getCamera());
        shadowMainLooper().idle();
        assertTrue(ring.isShown() && ring.isActivated());
        // After AUTO_FOCUS_DELAY of fake time the ring is expected to be hidden.
        shadowMainLooper().idleFor(Duration.ofMillis(CameraFragment.AUTO_FOCUS_DELAY));
        assertFalse(ring.isShown());

        // the strip's choice and strength reach the filter pass on the GL thread
        click(activity, R.id.camera_filter);
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.filter_list);
        // The strip is expected to hold four items. Item 1 should turn the lookup table on.
        assertTrue(waitFor(() -> list.isShown() && list.getChildCount() == 4));
        list.getChildAt(1).performClick();
        Object filter = field(field(preview, "filterRenderer"), "gpuFilter");
        assertTrue(waitFor(() -> ReflectionHelpers.<Boolean>getField(filter, "lutEnabled")));
        // Saved so the swipe below can be checked by a change of texture.
        int warm = field(filter, "lutTextureId");
        ((SeekBar) activity.findViewById(R.id.filter_intensity)).setProgress(40);
        // Progress 40 is expected to reach the filter as 0.4.
        assertTrue(waitFor(() -> ReflectionHelpers.<Float>getField(filter, "intensity") == 0.4f));

        // swipes left: the next filter, then past the paid one to the first
        touch(focus, 300, 400, 200, 400, 100, 400, 50, 400);
        assertEquals("Cool", ReflectionHelpers.<FilterData>getField(preview, "filterData").getName());
        assertTrue(waitFor(() -> ReflectionHelpers.<Integer>getField(filter, "lutTextureId") != warm));
        // The same swipe again, this time checked only by the filter's name.
        touch(focus, 300, 400, 200, 400, 100, 400, 50, 400);
        assertEquals("Original", ReflectionHelpers.<FilterData>getField(preview, "filterData").getName());

        // the next frame drawn is saved and opened in the editor
        click(activity, R.id.camera_capture);
        assertTrue(waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null));
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(CutpasteActivity.class.getName(), editor.getComponent().getClassName());
        // The editor gets a path under photoPathKey, and that file must be non-empty.
        assertTrue(new File(editor.getStringExtra(CutpasteActivity.photoPathKey)).length() > 0);

        // back to the picker closes the camera
        click(activity, R.id.camera_back);
        assertTrue(activity.findViewById(R.id.select_photo_list).isShown());
        assertFalse(preview.isShown());
        // The camera is released later than the click, so its absence is polled.
        assertTrue(waitFor(() -> CameraEngine.getCamera() == null));
    }

    @Test
    public void aNewPreviewSizeGetsItsBufferAndAReleaseIsHeard() {
        // Releases any camera still open before this test opens camera 0 itself.
        CameraEngine.release();
        offerPreviewSizes(0);
        boolean[] released = {false};
        Camera camera = CameraEngine.open(0, new CameraEngine.CameraListener() {
            @Override
            public void onCameraOpened(Camera camera, int facing, boolean isFrontCamera) {
            }

            @Override
            public void onCameraError(Exception e) {
            }

            @Override
            public void onCameraReleased() {
                released[0] = true;
            }
        }, (data, frameCamera) -> { });
        // Example: 1920 * 1080 * 3 / 2 = 3,110,400 bytes, 1.5 bytes per pixel as in a 4:2:0
        // preview frame.
        CameraEngine.setPreviewSize(camera.new Size(1920, 1080));
        // Only the last added buffer is checked, because earlier ones were added for the size in
        // use before.
        List<byte[]> buffers = shadowOf(camera).getAddedCallbackBuffers();
        assertEquals(1920 * 1080 * 3 / 2, buffers.get(buffers.size() - 1).length);

        CameraEngine.release();
        // Idling lets a release callback posted to the main looper run before the check.
        shadowMainLooper().idle();
        assertTrue(released[0]);
        // with no camera open the display turn is skipped
        CameraEngine.setDisplayOrientation(RuntimeEnvironment.getApplication());
    }

    @Test
    public void reportsACameraThatFailsToOpen() {
        // Two cameras, as registered before each test.
        assertEquals(2, CameraEngine.getCameraCount());
        // With the camera info cleared, opening from the camera tab fails. The failure shows as a
        // toast with the camera_open_failed string.
        ShadowCamera.clearCameraInfo();
        openCamera();
        String failed = RuntimeEnvironment.getApplication().getString(R.string.camera_open_failed);
        assertTrue(waitFor(() -> failed.equals(ShadowToast.getTextOfLatestToast())));
    }
}
