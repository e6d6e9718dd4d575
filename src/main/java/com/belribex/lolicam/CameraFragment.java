/*
 * Runs the camera screen. onCreateView binds the buttons and the preview, puts the gesture and
 * focus listeners on the focus view and adds the filter strip as a hidden child fragment. The
 * camera follows the fragment's life: it is opened in onResume and when unhidden, paused in
 * onPause or when hidden, and released with the view. cameraFacing holds the id of the camera to
 * open; switchCamera flips it, and onCameraOpened writes back the id the preview reports. Static
 * accessors let the listener classes reach private state.
 */
package com.belribex.lolicam;

import android.hardware.Camera;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.Toast;

import com.ali.fixHelper;
import com.belribex.lolicam.camera.CameraEngine;
import com.belribex.lolicam.camera.CameraPreview;
import com.belribex.lolicam.camera.FocusView;
import com.belribex.lolicam.entity.FilterData;

/**
 * The camera: a live preview with the filter list, and the camera switch, flash and shutter.
 */
public class CameraFragment extends BaseFragment implements View.OnClickListener, CameraEngine.CameraListener {
    /**
     * Passed to the focus view with each autofocus result.
     */
    public static final int AUTO_FOCUS_DELAY = 2000;
    /**
     * Given to the preview in initLayout, as 1280 by 720, before onResume opens any camera.
     */
    public static final int PREVIEW_WIDTH = 1280;
    public static final int PREVIEW_HEIGHT = 720;
    public FilterListFragment filterListFragment;
    private ImageButton galleryButton;
    private ImageButton switchButton;
    private ImageButton captureButton;
    private ImageButton cutButton;
    private ImageButton filterButton;
    private ImageButton backButton;
    private CameraPreview cameraPreview;
    private DisplayMetrics displayMetrics;
    /**
     * Camera id handed to openCamera; it starts at 0, the int default, which equals
     * Camera.CameraInfo.CAMERA_FACING_BACK.
     */
    private int cameraFacing;
    private boolean isRecording;
    private boolean isFocusing;
    private boolean flashEnabled;
    private FilterListFragment.FilterListener filterListener;

    // Registers the hot-fix implementations of the native methods below.
    static {
        fixHelper.fixfunc(new int[]{4163, 4164, 4165, 4166, 4167, 4168, 4169, 4170, 4171, 4172, 4173, 4174, 4175, 4176, 4177, 4178, 4179, 4180});
    }

    static ImageButton getFilterButton(CameraFragment fragment) {
        return fragment.filterButton;
    }

    /**
     * Stores the filter and returns it, so a caller can store and use it in one expression;
     * setFilterName works the same way.
     */
    static FilterData setSelectedFilter(CameraFragment fragment, FilterData selectedFilter) {
        fragment.selectedFilter = selectedFilter;
        return selectedFilter;
    }

    static String setFilterName(CameraFragment fragment, String filterName) {
        fragment.filterName = filterName;
        return filterName;
    }

    static void capturePhoto(CameraFragment fragment) {
        fragment.capturePhoto();
    }

    static CameraPreview getCameraPreview(CameraFragment fragment) {
        return fragment.cameraPreview;
    }

    static String getFilterName(CameraFragment fragment) {
        return fragment.filterName;
    }

    private void initViews() {
        // The switch button is hidden when the device reports one camera or none.
        switchButton.setVisibility(CameraEngine.getCameraCount() > 1 ? View.VISIBLE : View.GONE);
    }

    private void initCamera() {
        // With this fragment as listener, the outcome comes back through onCameraOpened or
        // onCameraError.
        cameraPreview.openCamera(cameraFacing, this, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fragment resumed while hidden keeps the camera closed; onHiddenChanged opens it once
        // the fragment is shown.
        if (!isHidden()) {
            cameraPreview.onResume();
            initCamera();
        }
    }

    /**
     * Hidden behind the picker, the camera is let go; shown again, it is opened again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (hidden) {
            cameraPreview.onPause();
        } else {
            cameraPreview.onResume();
            initCamera();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        cameraPreview.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // onPause has already paused the preview by the time the view is destroyed, so release
        // follows a pause.
        cameraPreview.release();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_camera, container, false);
        // Must come first: initViews reads switchButton, which is bound here.
        initLayout(root);
        initViews();
        initFilters();
        return root;
    }

    /**
     * The filter strip, hidden until the filter button shows it.
     */
    private void initFilters() {
        filterListFragment = FilterListFragment.newInstance(null, true);
        filterListener = new CameraFragment$4(this);
        filterListFragment.setFilterListener(filterListener);
        // Adding and hiding happen in one transaction, so the strip starts hidden, matching the
        // unselected filter button.
        getChildFragmentManager().beginTransaction().add(R.id.camera_filter_container, filterListFragment)
                .hide(filterListFragment).commit();
    }

    /**
     * Nothing to undo: the preview opens the camera again when it is shown.
     */
    @Override
    public void onCameraReleased() {
    }

    /**
     * rotation is the camera's facing (its id); the front camera is shown mirrored.
     */
    @Override
    public void onCameraOpened(Camera camera, int rotation, boolean isFrontCamera) {
        // Keeps cameraFacing in line with the camera that was actually opened.
        cameraFacing = rotation;
        cameraPreview.setMirror(isFrontCamera);
    }

    @Override
    public void onCameraError(Exception e) {
        // cameraFacing is left as it was, so the next resume tries the same camera again.
        Toast.makeText(getActivity(), R.string.camera_open_failed, Toast.LENGTH_SHORT).show();
    }

    public native void setFlashEnabled(boolean enabled);

    private native void setRecording(boolean recording);

    public void switchCamera() {
        // Front becomes back, and any other id, back included, becomes front.
        cameraFacing = cameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT ? Camera.CameraInfo.CAMERA_FACING_BACK
                : Camera.CameraInfo.CAMERA_FACING_FRONT;
        initCamera();
    }

    protected void initLayout(View rootView) {
        galleryButton = rootView.findViewById(R.id.camera_gallery);
        switchButton = rootView.findViewById(R.id.camera_switch);
        captureButton = rootView.findViewById(R.id.camera_capture);
        filterButton = rootView.findViewById(R.id.camera_filter);
        backButton = rootView.findViewById(R.id.camera_back);
        // All five buttons share onClick and with it the half-second guard.
        for (View button : new View[]{galleryButton, switchButton, captureButton, filterButton, backButton}) {
            button.setOnClickListener(this);
        }
        cameraPreview = rootView.findViewById(R.id.camera_preview);
        cameraPreview.setPreviewSize(PREVIEW_WIDTH, PREVIEW_HEIGHT);
        FocusView focusView = rootView.findViewById(R.id.camera_focus);
        // Horizontal swipes, vertical swipes, taps and a long press on the focus view all go
        // through this listener; the true goes to its base class.
        focusView.setOnTouchListener(new CameraFragment$1(this, true));
        focusView.setOnFocusListener(new CameraFragment$2(this, focusView));
    }

    /**
     * A second click within half a second of the last is dropped.
     */
    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        // Example: clicks at 1000 ms and 1400 ms drop the second one; lastTimestamp stays 1000, so
        // a third click at 1600 ms goes through.
        if (now - lastTimestamp < 500) {
            return;
        }
        lastTimestamp = now;
        handleClick(v);
    }

    private void handleClick(View v) {
        if (v == galleryButton || v == backButton) {
            // Gallery and back both leave the camera through the activity.
            MainActivity.instance.switchFragment();
        } else if (v == switchButton) {
            switchCamera();
        } else if (v == captureButton) {
            capturePhoto();
        } else if (v == filterButton) {
            // The button's selected state is the only record of whether the strip shows; it is set
            // before the transaction runs.
            boolean show = !filterButton.isSelected();
            filterButton.setSelected(show);
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            (show ? transaction.show(filterListFragment) : transaction.hide(filterListFragment)).commit();
        }
    }

    /**
     * Name of the filter last chosen on the strip; while null, a swipe starts from an end of the
     * list.
     */
    private String filterName;
    private FilterData selectedFilter;

    private native void updateIntensity(int progress);

    private void capturePhoto() {
        cameraPreview.capture(new CameraFragment$3(this));
    }

    /**
     * Time of the last accepted click in elapsedRealtime milliseconds; dropped clicks leave it
     * unchanged.
     */
    private long lastTimestamp;

}
