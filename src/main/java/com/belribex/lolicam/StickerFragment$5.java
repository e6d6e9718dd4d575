/*
 * Handles the reset button by reading the fragment's selected sticker and calling resetPosition on
 * it.
 */
package com.belribex.lolicam;

import android.view.View;

import com.ali.fixHelper;
import com.belribex.lolicam.widget.HSuperImageView;

class StickerFragment$5
  implements View.OnClickListener
{
  final StickerFragment fragment;

  static
  {
    fixHelper.fixfunc(new int[] { 3721, 1 });
  }

  StickerFragment$5(StickerFragment paramStickerFragment)
  {
    fragment = paramStickerFragment;
  }

  /**
   * Puts the selected sticker back where it was placed.
   */
  @Override
  public void onClick(View paramView)
  {
    HSuperImageView view = StickerFragment.getCurrentSticker(fragment);
    // currentStickerView is null until a sticker is selected and again after the selected one is
    // deleted, so in those cases the click does nothing.
    if (view != null) {
      view.resetPosition();
    }
  }
}
