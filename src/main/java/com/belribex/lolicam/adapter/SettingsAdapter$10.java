package com.belribex.lolicam.adapter;

import android.view.View;

import com.ali.fixHelper;
import com.belribex.lolicam.LoliCamApplication;

/**
 * Click listener that holds a SettingsAdapter.
 */
class SettingsAdapter$10 implements View.OnClickListener {
   final SettingsAdapter adapter;

   static {
      fixHelper.fixfunc(new int[]{528, 1});
   }

   /**
    * The adapter is needed to reach its private members through its static bridges.
    */
   SettingsAdapter$10(SettingsAdapter adapter) {
      this.adapter = adapter;
   }

   @Override
   public void onClick(View view) {
      LoliCamApplication.instance.configureStats(SettingsAdapter.contextOf(adapter),
            !LoliCamApplication.instance.isCacheEnabled());
      adapter.notifyDataSetChanged();
   }
}
