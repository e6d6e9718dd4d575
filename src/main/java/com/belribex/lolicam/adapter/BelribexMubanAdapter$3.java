package com.belribex.lolicam.adapter;

import android.view.View;

import com.ali.fixHelper;
import com.belribex.lolicam.entity.BelribexMuban;
import com.belribex.lolicam.util.StickerHelper;

import java.io.File;

/**
 * Click listener that carries the position and the BelribexMuban captured when the item was bound.
 */
class BelribexMubanAdapter$3 implements View.OnClickListener {
   final BelribexMubanAdapter adapter;
   final int position;
   final BelribexMuban muban;

   static {
      fixHelper.fixfunc(new int[]{2441, 1});
   }

   /**
    * All three values are fixed at construction.
    */
   BelribexMubanAdapter$3(BelribexMubanAdapter adapter, int position, BelribexMuban muban) {
      this.adapter = adapter;
      this.position = position;
      this.muban = muban;
   }

   /**
    * Sends the template's folder to the open StickerFragment, which applies it.
    */
   @Override
   public void onClick(View view) {
      StickerHelper.sendTemplateBroadcast(BelribexMubanAdapter.contextOf(adapter), muban.getZipFolder(),
              new File(muban.getZipFolder()).getName());
   }
}
