package com.belribex.lolicam.adapter;

import android.view.View;
import android.app.Activity;

import com.ali.fixHelper;
import com.belribex.lolicam.FeedbackActivity;

/**
 * Click listener that holds a SettingsAdapter.
 */
class SettingsAdapter$5 implements View.OnClickListener {
   final SettingsAdapter adapter;

   static {
      fixHelper.fixfunc(new int[]{4294, 1});
   }

   /**
    * The adapter is needed to reach its private members through its static bridges.
    */
   SettingsAdapter$5(SettingsAdapter adapter) {
      this.adapter = adapter;
   }

   @Override
   public void onClick(View view) {
      FeedbackActivity.start((Activity) SettingsAdapter.contextOf(adapter));
   }
}
