/*
 * Handles the photo tab icon by starting a StickerHelper sticker task on the fragment's
 * currentPath. currentPath is the photo path from the arguments until an export replaces it with
 * the saved JPEG.
 */
package com.belribex.lolicam;

import android.view.View;

import com.ali.fixHelper;
import com.belribex.lolicam.util.StickerHelper;

class StickerFragment$3
  implements View.OnClickListener
{
  final StickerFragment fragment;

  static
  {
    fixHelper.fixfunc(new int[] { 3763, 1 });
  }

  StickerFragment$3(StickerFragment paramStickerFragment)
  {
    fragment = paramStickerFragment;
  }

  /**
   * Makes the photo a sticker, trimmed of its transparent edges.
   */
  @Override
  public void onClick(View paramView)
  {
    StickerHelper.startStickerTask(StickerFragment.getCurrentPath(fragment), null);
  }
}
