package com.belribex.lolicam.adapter;

import android.view.View;

import com.ali.fixHelper;

/**
 * Click listener that holds a SettingsAdapter.
 */
class SettingsAdapter$2 implements View.OnClickListener {
   final SettingsAdapter adapter;

   static {
      fixHelper.fixfunc(new int[]{4221, 1});
   }

   /**
    * The adapter is needed to reach its private members through the access$ bridges.
    */
   SettingsAdapter$2(SettingsAdapter adapter) {
      this.adapter = adapter;
   }

   @Override
   public native void onClick(View view);
}
