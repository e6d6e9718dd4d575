/*
 * Background half of a save: it writes the edited photo off the UI thread, then passes the bitmap
 * and the resulting path (or null) to $12$1 on the UI thread.
 */
package com.belribex.lolicam;

import android.graphics.Bitmap;

import com.ali.fixHelper;

/**
 * Runnable queued by the activity.
 */
class CutpasteActivity$12 implements Runnable {
    final CutpasteActivity this$0;

    static {
        fixHelper.fixfunc(new int[]{2106, 1});
    }

    CutpasteActivity$12(final CutpasteActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void run() {
        Bitmap bitmap = CutpasteActivity.getEditedBitmap(this$0);
        String path = CutpasteActivity.savePhoto(this$0);
        this$0.runOnUiThread(new CutpasteActivity$12$1(this, bitmap, path));
    }
}
