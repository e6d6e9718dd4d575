/*
 * Animation listener for the album list's fade: toggleAlbumList makes the list visible before
 * every fade, and this listener sets its final visibility once the fade ends.
 */
package com.belribex.lolicam;

import android.view.View;
import android.view.animation.Animation;

import com.ali.fixHelper;

class SelectPhotoFragment$6 implements Animation.AnimationListener {
    final SelectPhotoFragment this$0;
    final boolean val$visible;

    static {
        fixHelper.fixfunc(new int[]{87, 88, 89});
    }

    SelectPhotoFragment$6(SelectPhotoFragment fragment, boolean visible) {
        this$0 = fragment;
        val$visible = visible;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // A fade-out ends with the list GONE, so toggleAlbumList's next visibility check reads it
        // as closed; a fade-in leaves it VISIBLE.
        this$0.albumList.setVisibility(val$visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
