/*
 * Click listener for the sticker list's placeholder entry; it reaches the fragment through the
 * static StickerFragment.instance, which therefore must be set when the tap happens.
 */
package com.belribex.lolicam.adapter;

import android.view.View;

import com.ali.fixHelper;
import com.belribex.lolicam.StickerFragment;

class BelribexPhotoAdapter$1 implements View.OnClickListener {
   final BelribexPhotoAdapter adapter;

   static {
      fixHelper.fixfunc(new int[]{967, 1});
   }

   BelribexPhotoAdapter$1(BelribexPhotoAdapter adapter) {
      this.adapter = adapter;
   }

   /**
    * Opens the online stickers.
    */
   @Override
   public void onClick(View view) {
      StickerFragment.instance.a(true);
   }
}
