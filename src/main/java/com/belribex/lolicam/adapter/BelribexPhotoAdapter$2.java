package com.belribex.lolicam.adapter;

import android.view.View;

import com.ali.fixHelper;
import com.belribex.lolicam.entity.BelribexPhoto;
import com.belribex.lolicam.util.StickerHelper;

/**
 * Click listener that carries the position and the BelribexPhoto captured when the item was bound.
 */
class BelribexPhotoAdapter$2 implements View.OnClickListener {
   final BelribexPhotoAdapter adapter;
   final int position;
   final BelribexPhoto photo;

   static {
      fixHelper.fixfunc(new int[]{1045, 1});
   }

   /**
    * The position is taken at bind time, so it may be stale if the list changes later.
    */
   BelribexPhotoAdapter$2(BelribexPhotoAdapter adapter, int position, BelribexPhoto photo) {
      this.adapter = adapter;
      this.position = position;
      this.photo = photo;
   }

   /**
    * Sends the sticker's file to the open StickerFragment, which adds it to the photo.
    */
   @Override
   public void onClick(View view) {
      StickerHelper.sendPhotoBroadcast(BelribexPhotoAdapter.contextOf(adapter), photo.getPhotoPath());
   }
}
