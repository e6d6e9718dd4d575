/*
 * Handles the flip icon. mirrorSticker replaces the selected sticker's bitmap with a horizontally
 * mirrored copy, so a second click restores the original orientation.
 */
package com.belribex.lolicam;

import android.view.View;

import com.ali.fixHelper;

class StickerFragment$8
  implements View.OnClickListener
{
  final StickerFragment fragment;

  static
  {
    fixHelper.fixfunc(new int[] { 3074, 1 });
  }

  StickerFragment$8(StickerFragment paramStickerFragment)
  {
    fragment = paramStickerFragment;
  }

  /**
   * Mirrors the selected sticker.
   */
  @Override
  public void onClick(View paramView)
  {
    fragment.mirrorSticker();
  }
}
