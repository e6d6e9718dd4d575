package com.belribex.lolicam;

import android.view.View;

import com.ali.fixHelper;

/**
 * Click handler that holds the fragment it acts on.
 */
class StickerFragment$9
  implements View.OnClickListener
{
  final StickerFragment fragment;

  static
  {
    fixHelper.fixfunc(new int[] { 3059, 1 });
  }

  /**
   * Keeps the fragment for later use in onClick.
   */
  StickerFragment$9(StickerFragment paramStickerFragment)
  {
    fragment = paramStickerFragment;
  }

  /**
   * Done: the photo with its stickers becomes the edited photo.
   */
  @Override
  public void onClick(View paramView)
  {
    fragment.exportPhoto();
  }
}
