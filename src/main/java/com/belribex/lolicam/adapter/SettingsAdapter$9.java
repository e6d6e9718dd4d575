/*
 * Tap handler for the clear-cache row: it clears through the application's static instance, then
 * confirms with a short toast.
 */
package com.belribex.lolicam.adapter;

import android.view.View;
import android.content.Context;
import android.widget.Toast;

import com.ali.fixHelper;
import com.belribex.lolicam.LoliCamApplication;
import com.belribex.lolicam.R;

class SettingsAdapter$9 implements View.OnClickListener {
   final SettingsAdapter adapter;

   static {
      fixHelper.fixfunc(new int[]{4350, 1});
   }

   /**
    * The adapter is needed to reach its private members through its static bridges.
    */
   SettingsAdapter$9(SettingsAdapter adapter) {
      this.adapter = adapter;
   }

   @Override
   public void onClick(View view) {
      Context context = SettingsAdapter.contextOf(adapter);
      // The call runs on the click thread, so the toast appears only after clearCache returns.
      LoliCamApplication.instance.clearCache(context);
      Toast.makeText(context, R.string.cache_cleared, Toast.LENGTH_SHORT).show();
   }
}
