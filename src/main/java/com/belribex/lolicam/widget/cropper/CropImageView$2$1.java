/*
 * Fades the crop guidelines. Each run lowers the grid paint's alpha by 32, redraws, and reposts
 * itself on the owning handler every 40 ms until alpha reaches 0. Starting from 160, that takes
 * five steps.
 */
package com.belribex.lolicam.widget.cropper;

import com.ali.fixHelper;

class CropImageView$2$1 implements Runnable {
    final CropImageView$2 owner;

    static {
        fixHelper.fixfunc(new int[]{3044, 1});
    }

    CropImageView$2$1(CropImageView$2 cropimageview2) {
        owner = cropimageview2;
    }

    @Override
    public void run() {
        CropImageView view = owner.view;
        int alpha = Math.max(0, view.gridPaint.getAlpha() - 32);
        view.gridPaint.setAlpha(alpha);
        view.invalidate();
        if (alpha > 0) {
            owner.postDelayed(this, 40);
        }
    }
}
