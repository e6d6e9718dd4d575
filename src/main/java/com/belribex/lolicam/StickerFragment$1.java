/*
 * Forwards a click on the sticker tab icon to the owning fragment's showTab. showTab compares the
 * clicked view with stickerTabIcon to decide which list to show.
 */
package com.belribex.lolicam;

import android.annotation.SuppressLint;
import android.view.View;

import com.ali.fixHelper;

class StickerFragment$1
  implements View.OnClickListener
{
  final StickerFragment fragment;

  static
  {
    fixHelper.fixfunc(new int[] { 3817, 1 });
  }

  StickerFragment$1(StickerFragment paramStickerFragment)
  {
    fragment = paramStickerFragment;
  }

  /**
   * Shows the sticker list.
   */
  @Override
  @SuppressLint({"NewApi"})
  public void onClick(View view)
  {
    fragment.showTab(view);
  }
}
