/*
 * Copies the photo view's current width and height onto the crop view. refresh posts it to the
 * photo view instead of calling it directly, so the size is read only when the post runs.
 */
package com.belribex.lolicam;

import com.ali.fixHelper;
import com.belribex.lolicam.widget.cropper.BgImageView;

class CutPhotoFragment$2
        implements Runnable {
    final CutPhotoFragment fragment;

    static {
        fixHelper.fixfunc(new int[]{3459, 1});
    }


    CutPhotoFragment$2(CutPhotoFragment paramCutPhotoFragment) {
        fragment = paramCutPhotoFragment;
    }

    @Override
    public void run() {
        BgImageView bgImageView = CutPhotoFragment.getBgImageView(fragment);
        CutPhotoFragment.getCropImageView(fragment).setSize(bgImageView.getWidth(), bgImageView.getHeight());
    }
}
