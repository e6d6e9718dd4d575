/*
 * Tap handler for an ad row, made in bindItem with that row's ApiAdInfo. A tap parses the ad's
 * link id as a URI and starts an ACTION_VIEW activity for it from the adapter's context.
 */
package com.belribex.lolicam.adapter;

import android.view.View;
import android.content.Intent;
import android.net.Uri;

import com.ali.fixHelper;
import com.belribex.lolicam.entity.ApiAdInfo;

class SettingsAdapter$3 implements View.OnClickListener {
   final SettingsAdapter adapter;
   final ApiAdInfo info;

   static {
      fixHelper.fixfunc(new int[]{4209, 1});
   }

   SettingsAdapter$3(SettingsAdapter adapter, ApiAdInfo info) {
      this.adapter = adapter;
      this.info = info;
   }

   @Override
   public void onClick(View view) {
      SettingsAdapter.contextOf(adapter).startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(info.getLinkId())));
   }
}
