/*
 * Handles the select button by asking the fragment to select the next sticker. With stickers A, B
 * and C and C selected, (2 + 1) % 3 wraps back to A.
 */
package com.belribex.lolicam;

import android.view.View;

import com.ali.fixHelper;

class StickerFragment$4
  implements View.OnClickListener
{
  final StickerFragment fragment;

  static
  {
    fixHelper.fixfunc(new int[] { 3729, 1 });
  }

  StickerFragment$4(StickerFragment paramStickerFragment)
  {
    fragment = paramStickerFragment;
  }

  /**
   * Selects the next sticker.
   */
  @Override
  public void onClick(View paramView)
  {
    fragment.selectNextSticker();
  }
}
