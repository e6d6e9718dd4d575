/*
 * Click handler for the album tab; like the title's handler, a tap opens or closes the album list
 * over the photo grid.
 */
package com.belribex.lolicam;

import android.view.View;

import com.ali.fixHelper;

class SelectPhotoFragment$3 implements View.OnClickListener {
    final SelectPhotoFragment this$0;

    static {
        fixHelper.fixfunc(new int[]{3, 1});
    }

    SelectPhotoFragment$3(SelectPhotoFragment fragment) {
        this$0 = fragment;
    }

    @Override
    public void onClick(View view) {
        SelectPhotoFragment.toggleAlbumList(this$0);
    }
}
