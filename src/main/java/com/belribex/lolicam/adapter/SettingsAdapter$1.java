/*
 * Tap handler for the login row's logout button, attached once per created view in
 * onItemViewCreated.
 */
package com.belribex.lolicam.adapter;

import android.view.View;

import com.ali.fixHelper;
import com.belribex.lolicam.widget.LogoutButton;

class SettingsAdapter$1 implements View.OnClickListener {
   final SettingsAdapter adapter;

   static {
      fixHelper.fixfunc(new int[]{4162, 1});
   }

   /**
    * The adapter is needed to reach its private members through its static bridges.
    */
   SettingsAdapter$1(SettingsAdapter adapter) {
      this.adapter = adapter;
   }

   @Override
   public void onClick(View view) {
      // Both listeners are set again before each show, so the shared LogoutButton reports back to
      // this adapter.
      LogoutButton logoutButton = SettingsAdapter.logoutButtonOf(adapter);
      logoutButton.setCancelListener(new SettingsAdapter$1$1(this));
      logoutButton.setConfirmListener(new SettingsAdapter$1$2(this));
      logoutButton.show();
   }
}
