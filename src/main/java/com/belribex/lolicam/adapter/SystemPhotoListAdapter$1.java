/*
 * Tap handler for an album row: it asks the fragment held in SelectPhotoFragment.instance to show
 * the album named by the photo's folder name. That static field must be set when the tap occurs.
 */
package com.belribex.lolicam.adapter;

import android.view.View;

import com.ali.fixHelper;
import com.belribex.lolicam.SelectPhotoFragment;
import com.belribex.lolicam.entity.SystemPhoto;

class SystemPhotoListAdapter$1 implements View.OnClickListener {
   final SystemPhotoListAdapter adapter;
   final SystemPhoto photo;

   static {
      fixHelper.fixfunc(new int[]{656, 1});
   }

   SystemPhotoListAdapter$1(SystemPhotoListAdapter adapter, SystemPhoto photo) {
      this.adapter = adapter;
      this.photo = photo;
   }

   @Override
   public void onClick(View view) {
      SelectPhotoFragment.instance.showAlbum(photo.getFolderName());
   }
}
