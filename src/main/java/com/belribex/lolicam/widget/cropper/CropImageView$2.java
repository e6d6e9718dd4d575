package com.belribex.lolicam.widget.cropper;

import android.os.Handler;
import android.os.Message;

import com.ali.fixHelper;

/**
 * CropImageView's handler (javac's name for what was its anonymous Handler), named so that
 * CropImageView$2$1, the step it posts, can hold it.
 */
class CropImageView$2 extends Handler {
    final CropImageView view;

    static {
        fixHelper.fixfunc(new int[]{4042, 1});
    }

    /**
     * The view is kept so that CropImageView$2$1, made with this handler, can reach it.
     */
    CropImageView$2(CropImageView view) {
        this.view = view;
    }

    @Override public void handleMessage(Message message) {
        // Starts fading the guidelines out.
        post(new CropImageView$2$1(this));
    }
}
