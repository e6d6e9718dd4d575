/*
 * Cancel handler for the logout prompt: it hides the adapter's LogoutButton through the static
 * bridge and leaves the stored login values untouched.
 */
package com.belribex.lolicam.adapter;

import android.view.View;

import com.ali.fixHelper;

class SettingsAdapter$1$1 implements View.OnClickListener {
   final SettingsAdapter$1 parent;

   static {
      fixHelper.fixfunc(new int[]{1852, 1});
   }

   SettingsAdapter$1$1(SettingsAdapter$1 parent) {
      this.parent = parent;
   }

   @Override
   public void onClick(View view) {
      SettingsAdapter.logoutButtonOf(parent.adapter).dismiss();
   }
}
