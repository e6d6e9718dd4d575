/*
 * Click handler for the photo tab: a tap returns the picker to the grid of all photos and closes
 * the album list if it is open.
 */
package com.belribex.lolicam;

import android.view.View;

import com.ali.fixHelper;

class SelectPhotoFragment$2 implements View.OnClickListener {
    final SelectPhotoFragment this$0;

    static {
        fixHelper.fixfunc(new int[]{26, 1});
    }

    SelectPhotoFragment$2(SelectPhotoFragment fragment) {
        this$0 = fragment;
    }

    @Override
    public void onClick(View view) {
        SelectPhotoFragment.showAllPhotos(this$0);
    }
}
