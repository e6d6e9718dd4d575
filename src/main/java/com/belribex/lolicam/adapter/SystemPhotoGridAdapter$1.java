/*
 * Tap handler for a photo cell: it starts CutpasteActivity with the photo's data path. It casts
 * the adapter's context to Activity, so the adapter must be created with an Activity.
 */
package com.belribex.lolicam.adapter;

import android.app.Activity;
import android.view.View;

import com.ali.fixHelper;
import com.belribex.lolicam.CutpasteActivity;
import com.belribex.lolicam.entity.SystemPhoto;

class SystemPhotoGridAdapter$1 implements View.OnClickListener {
   final SystemPhotoGridAdapter adapter;
   final SystemPhoto photo;

   static {
      fixHelper.fixfunc(new int[]{905, 1});
   }

   SystemPhotoGridAdapter$1(SystemPhotoGridAdapter adapter, SystemPhoto photo) {
      this.adapter = adapter;
      this.photo = photo;
   }

   @Override
   public void onClick(View view) {
      CutpasteActivity.start((Activity) SystemPhotoGridAdapter.contextOf(adapter), photo.getData());
   }
}
