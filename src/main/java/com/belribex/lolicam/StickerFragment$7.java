/*
 * One instance serves the move, scale and rotate icons. chooseTool tells them apart by the clicked
 * view, and any view other than scale or rotate means move.
 */
package com.belribex.lolicam;

import android.view.View;

import com.ali.fixHelper;

class StickerFragment$7
  implements View.OnClickListener
{
  final StickerFragment fragment;

  static
  {
    fixHelper.fixfunc(new int[] { 3092, 1 });
  }

  StickerFragment$7(StickerFragment paramStickerFragment)
  {
    fragment = paramStickerFragment;
  }

  /**
   * The move, scale and rotate tools.
   */
  @Override
  public void onClick(View view)
  {
    fragment.chooseTool(view);
  }
}
