/*
 * Click handler that reports a camera open to the fragment's panel listener; with no listener set,
 * the tap does nothing.
 */
package com.belribex.lolicam;

import android.view.View;

import com.ali.fixHelper;

class SelectPhotoFragment$4 implements View.OnClickListener {
    final SelectPhotoFragment this$0;

    static {
        fixHelper.fixfunc(new int[]{30, 1});
    }

    SelectPhotoFragment$4(SelectPhotoFragment fragment) {
        this$0 = fragment;
    }

    @Override
    public void onClick(View view) {
        // The camera tab: the host switches to the camera.
        if (SelectPhotoFragment.getPanelListener(this$0) != null) {
            // The true argument is isCamera, where toggleAlbumList always passes false.
            SelectPhotoFragment.getPanelListener(this$0).onPanelOpened(true);
        }
    }
}
