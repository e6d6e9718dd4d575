/*
 * Handles the delete button by passing the selected sticker to the fragment's b. b removes the
 * sticker from the canvas and from viewMap, clears the selection and refreshes the tools, which
 * hides the menu.
 */
package com.belribex.lolicam;

import android.view.View;

import com.ali.fixHelper;
import com.belribex.lolicam.widget.HSuperImageView;

class StickerFragment$6
  implements View.OnClickListener
{
  final StickerFragment fragment;

  static
  {
    fixHelper.fixfunc(new int[] { 3096, 1 });
  }

  StickerFragment$6(StickerFragment paramStickerFragment)
  {
    fragment = paramStickerFragment;
  }

  /**
   * Deletes the selected sticker.
   */
  @Override
  public void onClick(View paramView)
  {
    HSuperImageView view = StickerFragment.getCurrentSticker(fragment);
    if (view != null) {
      fragment.b(view);
    }
  }
}
