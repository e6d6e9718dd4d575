package com.belribex.lolicam.widget.cropper;

import android.view.MotionEvent;
import android.view.View;

import com.ali.fixHelper;

class CropImageView$1 extends CropImageTouchListener {
    final CropImageView cropImageView;

    static {
        // Runs once at class load, before any touch is handled.
        fixHelper.fixfunc(new int[]{4075, 1});
    }

    CropImageView$1(CropImageView cropImageView1, CropImageView cropimageview) {
        // The superclass keeps its own reference to the view, and this class keeps another, so
        // both can reach it.
        super(cropimageview);
        cropImageView = cropImageView1;
    }

    @Override
    public native boolean a(View view, MotionEvent event);
}
