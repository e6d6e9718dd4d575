/*
 * Runs on the UI thread once a background save has finished, and reports how it went. It hides the
 * busy indicator, then shows either a failure toast or a toast with the saved photo's width and
 * height.
 */
package com.belribex.lolicam;

import android.graphics.Bitmap;
import android.widget.Toast;

import com.ali.fixHelper;

class CutpasteActivity$12$1 implements Runnable {
    final CutpasteActivity$12 this$1;
    final Bitmap val$bitmap;
    /**
     * Where it was saved; null when it couldn't be written.
     */
    final String val$path;

    static {
        fixHelper.fixfunc(new int[]{3878, 1});
    }

    CutpasteActivity$12$1(final CutpasteActivity$12 this$1, final Bitmap val$bitmap, final String val$path) {
        this.this$1 = this$1;
        this.val$bitmap = val$bitmap;
        this.val$path = val$path;
    }

    @Override
    public void run() {
        CutpasteActivity activity = this$1.this$0;
        activity.showProgress(false);
        // A null path means savePhoto found an empty file, so nothing was written and the share
        // panel is left as it was.
        if (val$path == null) {
            Toast.makeText(activity, R.string.editor_save_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(activity, activity.getString(R.string.editor_saved, val$bitmap.getWidth(),
                val$bitmap.getHeight()), Toast.LENGTH_SHORT).show();
        // The path goes to the share panel only when that panel exists and is showing, so a plain
        // save from the save tab stops at the toast.
        if (activity.sharePhotoFragment != null && !activity.sharePhotoFragment.isHidden()) {
            activity.sharePhotoFragment.setSharePhoto(val$path);
        }
    }
}
