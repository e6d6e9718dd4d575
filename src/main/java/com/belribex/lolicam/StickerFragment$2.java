/*
 * Forwards a click on the template tab icon to showTab. That view is not stickerTabIcon, so
 * showTab shows the template list and marks the template tab as selected.
 */
package com.belribex.lolicam;

import android.view.View;

import com.ali.fixHelper;

class StickerFragment$2
  implements View.OnClickListener
{
  final StickerFragment fragment;

  static
  {
    fixHelper.fixfunc(new int[] { 3792, 1 });
  }

  StickerFragment$2(StickerFragment paramStickerFragment)
  {
    fragment = paramStickerFragment;
  }

  /**
   * Shows the template list.
   */
  @Override
  public void onClick(View paramView)
  {
    fragment.showTab(paramView);
  }
}
