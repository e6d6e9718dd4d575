/*
 * Click handler for the picker's title: a tap opens or closes the album list through the
 * fragment's static toggleAlbumList accessor.
 */
package com.belribex.lolicam;

import android.view.View;

import com.ali.fixHelper;

class SelectPhotoFragment$1 implements View.OnClickListener {
    final SelectPhotoFragment this$0;

    static {
        fixHelper.fixfunc(new int[]{651, 1});
    }

    SelectPhotoFragment$1(SelectPhotoFragment fragment) {
        this$0 = fragment;
    }

    @Override
    public void onClick(View view) {
        SelectPhotoFragment.toggleAlbumList(this$0);
    }
}
