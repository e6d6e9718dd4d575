package com.belribex.lolicam;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.ali.fixHelper;
import com.belribex.lolicam.widget.cropper.BgImageView;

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

    /**
     * The sticker panel is done: the photo can be moved again, and the panel closes as on back.
     */
    @Override
    public void onClose() {
        CutpasteActivity.getBgImageView(this$0).isLocked = false;
        this$0.onBackPressed();
    }

    @Override
    public native void onOpacityChanged(float opacity);

    /**
     * Carries the full transform at once: the photo's matrix on the sticker canvas. The photo
     * stays there, not draggable, while the stickers are placed on it.
     */
    @Override
    public void onMatrixChanged(float scaleX, float skewX, float transX, float skewY, float scaleY, float transY) {
        BgImageView bgImageView = CutpasteActivity.getBgImageView(this$0);
        bgImageView.setMatrixValues(scaleX, skewX, transX, skewY, scaleY, transY);
        bgImageView.isLocked = true;
    }

    /**
     * The photo rendered with its stickers becomes the edited photo.
     */
    @Override
    public void onPhotoSelected(String path) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        CutpasteActivity.setEditedBitmap(this$0, bitmap);
        this$0.releaseSession();
        CutpasteActivity.getBgImageView(this$0).setBitmap(bitmap);
    }

    /**
     * True while a sticker is being edited: the bottom bar hides meanwhile.
     */
    @Override
    public void onStateChanged(boolean editMode) {
        CutpasteActivity.getBottomBar(this$0).setVisibility(editMode ? View.INVISIBLE : View.VISIBLE);
    }
}
