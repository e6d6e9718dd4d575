/*
 * Click listener for the template list's placeholder entry, the null item; it acts through the
 * static StickerFragment.instance, which must be set when the tap happens.
 */
package com.belribex.lolicam.adapter;

import android.view.View;

import com.ali.fixHelper;
import com.belribex.lolicam.StickerFragment;

class BelribexMubanAdapter$1 implements View.OnClickListener {
   final BelribexMubanAdapter adapter;

   static {
      fixHelper.fixfunc(new int[]{2469, 1});
   }

   BelribexMubanAdapter$1(BelribexMubanAdapter adapter) {
      this.adapter = adapter;
   }

   /**
    * Opens the online templates.
    */
   @Override
   public void onClick(View view) {
      StickerFragment.instance.b(true);
   }
}
