package com.belribex.lolicam;

import android.hardware.Camera;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.ali.fixHelper;
import com.belribex.lolicam.camera.CameraEngine;
import com.belribex.lolicam.camera.CameraPreview;
import com.belribex.lolicam.entity.FilterData;

/**
 * Most behaviour of this fragment lives in native methods registered by the static block, so the
 * Java bodies shown here are only field accessors and declarations.
 */
public class CameraFragment extends BaseFragment implements View.OnClickListener, CameraEngine.CameraListener {
    private static final int AUTO_FOCUS_DELAY = 2000;
    /**
     * Preview size is requested in landscape order, width before height.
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
    private int cameraFacing;
    private boolean isRecording;
    private boolean isFocusing;
    private boolean flashEnabled;
    private FilterListFragment.FilterListener filterListener;

    // Registers the hot-fix implementations of the native methods below.
    static {
        // The listed ids must be registered before any native method of this class runs; calling
        // one earlier leaves it without an implementation.
        fixHelper.fixfunc(new int[]{4163, 4164, 4165, 4166, 4167, 4168, 4169, 4170, 4171, 4172, 4173, 4174, 4175, 4176, 4177, 4178, 4179, 4180});
    }

    /**
     * Static accessors let the nested listener classes read and write private fields of this
     * fragment.
     */
    static ImageButton access$2400(CameraFragment fragment) {
        return fragment.filterButton;
    }

    /**
     * Stores the filter on the fragment and returns the same value, so a caller can assign and use
     * it in one expression.
     */
    static FilterData access$2500(CameraFragment fragment, FilterData selectedFilter) {
        fragment.selectedFilter = selectedFilter;
        return selectedFilter;
    }

    /**
     * Stores the name on the fragment and returns it unchanged.
     */
    static String access$2600(CameraFragment fragment, String filterName) {
        fragment.filterName = filterName;
        return filterName;
    }

    static void access$2700(CameraFragment fragment) {
        fragment.capturePhoto();
    }

    static CameraPreview access$2800(CameraFragment fragment) {
        return fragment.cameraPreview;
    }

    static String access$2900(CameraFragment fragment) {
        return fragment.filterName;
    }

    private native void initViews();

    private native void initCamera();

    @Override
    public native void onResume();

    @Override
    public native void onPause();

    @Override
    public native void onDestroyView();

    @Nullable
    @Override
    public native View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    private native void initFilters();

    @Override
    public native void onCameraReleased();

    @Override
    public native void onCameraOpened(Camera camera, int rotation, boolean isFrontCamera);

    @Override
    public native void onCameraError(Exception e);

    public native void setFlashEnabled(boolean enabled);

    private native void setRecording(boolean recording);

    public native void switchCamera();

    protected native void initLayout(View rootView);

    @Override
    public native void onClick(View v);

    private native void handleClick(View v);

    private String filterName;
    private FilterData selectedFilter;

    private native void updateIntensity(int progress);

    private native void capturePhoto();

    private long lastTimestamp;

}
