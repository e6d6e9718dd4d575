package com.belribex.lolicam.adapter;

import android.view.View;
import android.app.Activity;

import com.ali.fixHelper;
import com.belribex.lolicam.PaymentActivity;

/**
 * Click listener that holds a SettingsAdapter.
 */
class SettingsAdapter$7 implements View.OnClickListener {
   final SettingsAdapter adapter;

   static {
      fixHelper.fixfunc(new int[]{4318, 1});
   }

   /**
    * The adapter is needed to reach its private members through its static bridges.
    */
   SettingsAdapter$7(SettingsAdapter adapter) {
      this.adapter = adapter;
   }

   @Override
   public void onClick(View view) {
      PaymentActivity.start((Activity) SettingsAdapter.contextOf(adapter));
   }
}
