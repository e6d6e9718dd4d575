package com.belribex.lolicam;

import com.ali.fixHelper;

/**
 * Crop listener. A reported ratio can reach the activity's cropRatio through access$2400.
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
    public native void onRatioChanged(float ratio);

    /**
     * Called with the lock state of the crop ratio.
     */
    @Override
    public native void onLockChanged(boolean locked);
}
