package com.belribex.lolicam;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ali.fixHelper;
import com.belribex.lolicam.adapter.CutphotoAdapter;
import com.belribex.lolicam.widget.cropper.BgImageView;
import com.belribex.lolicam.widget.cropper.CropImageView;

import java.util.Locale;

/**
 * Crop screen; the public flags hold the current flip, rotate, lock and ratio state for other
 * classes to read.
 */
public class CutPhotoFragment
        extends BaseFragment {
    private RelativeLayout rootLayout;
    private RecyclerView recyclerView;
    private BgImageView bgImageView;
    private CropImageView cropImageView;
    private ImageView flipButton;

    public static CutPhotoFragment instance;
    private ImageView rotateButton;
    private ImageView lockButton;
    private ImageView ratioButton;
    private OnCropChangeListener listener;
    public boolean isFlipped = false;
    public boolean isRotated = false;
    /**
     * A ratio of 0 is the initial value before any ratio has been set.
     */
    public float ratio = 0.0F;
    public boolean isLocked = false;

    // Registers the hot-fix implementations of the native methods below.
    static {
        fixHelper.fixfunc(new int[]{1856, 1857, 1858, 1859, 1860, 1861, 1862, 1863, 1864, 1865, 1866, 1867, 1868, 1869, 1870});
        // Runs after fixfunc, so instance is cleared each time the class is loaded.
        initStatic();
    }

    static CutphotoAdapter access$2400(CutPhotoFragment fragment) {
        return fragment.adapter;
    }

    /**
     * Lets nested classes call the private rotate method.
     */
    static void access$2500(CutPhotoFragment fragment, int degrees) {
        fragment.rotate(degrees);
    }

    static BgImageView access$2600(CutPhotoFragment fragment) {
        return fragment.bgImageView;
    }

    static CropImageView access$2700(CutPhotoFragment fragment) {
        return fragment.cropImageView;
    }

    static OnCropChangeListener access$2800(CutPhotoFragment fragment) {
        return fragment.listener;
    }

    static void initStatic() {
        instance = null;
    }

    /**
     * The bitmap argument is not used; the returned fragment gets no image here, so the image has
     * to be supplied later, for example through setImage.
     */
    public static CutPhotoFragment newInstance(Bitmap bitmap) {
        return new CutPhotoFragment();
    }

    private native void initViews();

    private native void initData();

    private CutphotoAdapter adapter;

    private native void applyRatio(float newRatio);

    private native void updateLockState();

    private native void rotate(int degrees);

    @Nullable
    @Override
    public native View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    private native void handleClick(View v);

    public native void setRatio(float ratio);

    public native void setListener(OnCropChangeListener listener);

    public native void setImage(BgImageView bgImageView, boolean hasFlipped);

    @Override
    public native void updateLocale(Locale locale);

    public native void setLocked(boolean locked);

    public native void setScale(float scale);

    protected native void initLayout(View rootView);

    private boolean isLoaded = false;

    @Override
    public native void refresh();

    /**
     * Callback for crop setting changes; the fragment keeps one listener in its listener field.
     */
    public interface OnCropChangeListener {
        void onRatioChanged(float ratio);

        void onLockChanged(boolean locked);
    }
}
