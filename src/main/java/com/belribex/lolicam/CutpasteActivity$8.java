package com.belribex.lolicam;

import com.ali.fixHelper;

/**
 * Sticker callbacks from StickerFragment, covering transforms, scale, sticker path and edit mode.
 */
class CutpasteActivity$8 implements StickerFragment.StickerCallback {
    final CutpasteActivity this$0;

    static {
        fixHelper.fixfunc(new int[]{2888, 2889, 2890, 2891, 2892});
    }

    CutpasteActivity$8(final CutpasteActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public native void onClose();

    @Override
    public native void onOpacityChanged(float opacity);

    /**
     * Carries the full transform at once: position, rotation, mirror offsets and scale.
     */
    @Override
    public native void onMatrixChanged(float x, float y, float rotate, float mirrorDx, float mirrorDy, float scale);

    @Override
    public native void onPhotoSelected(String path);

    /**
     * True while a sticker is being edited.
     */
    @Override
    public native void onStateChanged(boolean editMode);
}
