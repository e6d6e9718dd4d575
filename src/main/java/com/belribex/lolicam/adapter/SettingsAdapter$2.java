package com.belribex.lolicam.adapter;

import android.view.View;

import com.ali.fixHelper;
import com.belribex.lolicam.SettingActivity;

/**
 * Click listener that holds a SettingsAdapter.
 */
class SettingsAdapter$2 implements View.OnClickListener {
   final SettingsAdapter adapter;

   static {
      fixHelper.fixfunc(new int[]{4221, 1});
   }

   /**
    * The adapter is needed to reach its private members through its static bridges.
    */
   SettingsAdapter$2(SettingsAdapter adapter) {
      this.adapter = adapter;
   }

   @Override
   public void onClick(View view) {
      ((SettingActivity) SettingsAdapter.contextOf(adapter)).c(true);
   }
}
