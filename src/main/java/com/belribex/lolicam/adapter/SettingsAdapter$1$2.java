package com.belribex.lolicam.adapter;

import android.view.View;

import com.ali.fixHelper;

/**
 * Nested click listener that holds its enclosing SettingsAdapter$1 listener.
 */
class SettingsAdapter$1$2 implements View.OnClickListener {
   final SettingsAdapter$1 parent;

   static {
      fixHelper.fixfunc(new int[]{1846, 1});
   }

   /**
    * The parent reference is kept so this handler can reach the enclosing listener.
    */
   SettingsAdapter$1$2(SettingsAdapter$1 parent) {
      this.parent = parent;
   }

   @Override
   public native void onClick(View view);
}
