/*
 * Runs on the UI thread for each render result. Each result replaces the edited photo, so a later
 * cut, sticker, save or share works on the filtered or adjusted image.
 */
package com.belribex.lolicam;

import android.graphics.Bitmap;

import com.ali.fixHelper;

class CutpasteActivity$9$1 implements Runnable {
    final CutpasteActivity$9 this$1;
    final Bitmap val$bitmap;

    static {
        fixHelper.fixfunc(new int[]{3248, 1});
    }

    CutpasteActivity$9$1(final CutpasteActivity$9 this$1, final Bitmap val$bitmap) {
        this.this$1 = this$1;
        this.val$bitmap = val$bitmap;
    }

    /**
     * The rendered photo becomes the edited one and is shown.
     */
    @Override
    public void run() {
        CutpasteActivity.setEditedBitmap(this$1.this$0, val$bitmap);
        CutpasteActivity.getBgImageView(this$1.this$0).setBitmap(val$bitmap);
    }
}
