package com.belribex.lolicam.adapter;

import android.view.View;

import com.ali.fixHelper;

/**
 * Click listener that holds a SettingsAdapter.
 */
class SettingsAdapter$12 implements View.OnClickListener {
   final SettingsAdapter adapter;

   static {
      fixHelper.fixfunc(new int[]{2212, 1});
   }

   /**
    * The adapter is needed to reach its private members through its static bridges.
    */
   SettingsAdapter$12(SettingsAdapter adapter) {
      this.adapter = adapter;
   }

   @Override
   public native void onClick(View view);
}
