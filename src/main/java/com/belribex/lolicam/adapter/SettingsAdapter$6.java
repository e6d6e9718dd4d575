package com.belribex.lolicam.adapter;

import android.view.View;

import com.ali.fixHelper;
import com.belribex.lolicam.c.AppInfoHelper;

/**
 * Click listener that holds a SettingsAdapter.
 */
class SettingsAdapter$6 implements View.OnClickListener {
   final SettingsAdapter adapter;

   static {
      fixHelper.fixfunc(new int[]{4325, 1});
   }

   /**
    * The adapter is needed to reach its private members through its static bridges.
    */
   SettingsAdapter$6(SettingsAdapter adapter) {
      this.adapter = adapter;
   }

   @Override
   public void onClick(View view) {
      new AppInfoHelper(SettingsAdapter.contextOf(adapter)).fetchInfo();
   }
}
