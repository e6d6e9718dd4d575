package com.belribex.lolicam;

import com.ali.fixHelper;

/**
 * Crop listener. A reported ratio can reach the activity's cropRatio through setCropRatio.
 */
class CutpasteActivity$7 implements CutPhotoFragment.OnCropChangeListener {
    final CutpasteActivity this$0;

    static {
        fixHelper.fixfunc(new int[]{2904, 2905});
    }

    CutpasteActivity$7(final CutpasteActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onRatioChanged(float ratio) {
        CutpasteActivity.setCropRatio(this$0, ratio);
    }

    /**
     * Called with the lock state of the crop ratio.
     */
    @Override
    public void onLockChanged(boolean locked) {
        // The lock holds the crop box's ratio only; the editor keeps nothing of it (the panel
        // keeps isLocked while it lives).
    }
}
