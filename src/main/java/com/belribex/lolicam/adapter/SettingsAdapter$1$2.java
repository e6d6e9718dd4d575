/*
 * Confirm handler for the logout prompt, attached by SettingsAdapter$1 each time the prompt is
 * shown.
 */
package com.belribex.lolicam.adapter;

import android.view.View;
import android.content.Context;

import com.ali.fixHelper;
import com.belribex.lolicam.util.PrefsStore;

import java.util.ArrayList;
import java.util.List;

class SettingsAdapter$1$2 implements View.OnClickListener {
   final SettingsAdapter$1 parent;

   static {
      fixHelper.fixfunc(new int[]{1846, 1});
   }

   SettingsAdapter$1$2(SettingsAdapter$1 parent) {
      this.parent = parent;
   }

   @Override
   public void onClick(View view) {
      // Forgets the stored login, then shows the rows without the logout row.
      Context context = SettingsAdapter.contextOf(parent.adapter);
      PrefsStore.saveString(context, PrefsStore.KEY_LOGIN_TYPE, "0");
      PrefsStore.saveString(context, PrefsStore.KEY_P_UID, "");
      PrefsStore.saveString(context, PrefsStore.KEY_U_NAME, "");
      PrefsStore.saveString(context, PrefsStore.KEY_USER_TYPE, "0");
      SettingsAdapter.logoutButtonOf(parent.adapter).dismiss();
      // The current rows are copied and fed back in. setItems keeps only the ApiAdInfo entries
      // from that list and rebuilds the settings rows. It adds the logout row only if
      // PrefsStore.P_UID is still non-empty.
      List<Object> rows = new ArrayList<Object>();
      for (int i = 0; i < parent.adapter.getItemCount(); i++) {
         rows.add(parent.adapter.getItem(i));
      }
      parent.adapter.setItems(rows, true);
   }
}
