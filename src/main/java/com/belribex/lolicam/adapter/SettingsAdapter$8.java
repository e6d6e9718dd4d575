/*
 * Tap handler for the share row: it shares a web link to the WEIXIN platform through the Umeng
 * ShareAction.
 */
package com.belribex.lolicam.adapter;

import android.view.View;
import android.app.Activity;
import android.content.Context;

import com.ali.fixHelper;
import com.belribex.lolicam.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

class SettingsAdapter$8 implements View.OnClickListener {
   final SettingsAdapter adapter;

   static {
      fixHelper.fixfunc(new int[]{4352, 1});
   }

   /**
    * The adapter is needed to reach its private members through its static bridges.
    */
   SettingsAdapter$8(SettingsAdapter adapter) {
      this.adapter = adapter;
   }

   @Override
   public void onClick(View view) {
      // The context is cast to Activity for ShareAction, so the adapter must be built with an
      // Activity.
      Context context = SettingsAdapter.contextOf(adapter);
      // The title and URL come from string resources. Results go to the adapter's single
      // shareListener, which shows a toast for cancel, error and success.
      new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.WEIXIN)
            .withMedia(SettingsAdapter.buildWebMedia(adapter, context.getString(R.string.share_app_title),
                  context.getString(R.string.share_url)))
            .setCallback(SettingsAdapter.shareListenerOf(adapter)).share();
   }
}
