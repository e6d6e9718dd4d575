/*
 * Passes the photo panel's open and close events to MainActivity: each event that concerns the
 * camera toggles between camera and photo picker, and the rest are ignored.
 */
package com.belribex.lolicam;

import com.ali.fixHelper;

class MainActivity$2 implements SelectPhotoFragment.OnPhotoPanelListener {
    final MainActivity this$0;

    static {
        fixHelper.fixfunc(new int[]{4189, 4190});
    }

    MainActivity$2(final MainActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onPanelOpened(final boolean isCamera) {
        if (isCamera) {
            this$0.switchFragment();
        }
    }

    @Override
    public void onPanelClosed(final boolean isCamera) {
        if (isCamera) {
            this$0.switchFragment();
        }
    }
}
