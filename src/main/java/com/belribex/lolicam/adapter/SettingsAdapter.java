/*
 * Builds the settings list from three kinds of row: ApiAdInfo banners, settings rows keyed by a
 * string resource id, and a login row for the logout entry. setItems decides which rows appear and
 * in what order. getViewType maps each row to its layout, and onItemViewCreated styles each view
 * once when it is created. bindItem fills in the text and attaches one listener class per setting.
 * The listener classes, the logout prompt and the share callback reach the private context,
 * LogoutButton and share listener through the static accessors.
 */
package com.belribex.lolicam.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.ali.fixHelper;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.facebook.drawee.view.SimpleDraweeView;
import com.belribex.lolicam.LoliCamApplication;
import com.belribex.lolicam.R;
import com.belribex.lolicam.entity.ApiAdInfo;
import com.belribex.lolicam.util.DimenUtils;
import com.belribex.lolicam.util.DrawableBuilders;
import com.belribex.lolicam.util.PrefsStore;
import com.belribex.lolicam.util.adapter.BaseItemAdapter;
import com.belribex.lolicam.util.adapter.ItemHolder;
import com.belribex.lolicam.widget.LogoutButton;

import java.util.ArrayList;
import java.util.List;

public class SettingsAdapter extends BaseItemAdapter<Object> {
   /**
    * View types; each must match an ItemHolder in getItemHolders and a return in getViewType.
    */
   private static final int TYPE_AD = 0;
   private static final int TYPE_ITEM = 1;
   private static final int TYPE_LOGIN = 2;
   private Context context;
   private Drawable loginBackground;
   private LogoutButton logoutButton;
   private Drawable logoutBackground;
   private int screenWidth;
   private Drawable topBackground;
   /**
    * One listener instance is created per adapter and handed out through shareListenerOf.
    */
   private UMShareListener shareListener = new UMShareListener() {
      static {
         fixHelper.fixfunc(new int[]{4299, 4300, 4301, 4302});
      }

      // Each share result shows one short toast with the adapter's context, read when the callback
      // fires; onStart shows nothing.
      @Override
      public void onCancel(SHARE_MEDIA platform) {
         Toast.makeText(context, R.string.share_cancel, Toast.LENGTH_SHORT).show();
      }

      @Override
      public void onError(SHARE_MEDIA platform, Throwable throwable) {
         Toast.makeText(context, R.string.share_failed, Toast.LENGTH_SHORT).show();
      }

      @Override
      public void onResult(SHARE_MEDIA platform) {
         Toast.makeText(context, R.string.share_success, Toast.LENGTH_SHORT).show();
      }

      @Override
      public void onStart(SHARE_MEDIA platform) {
      }
   };

   static {
      fixHelper.fixfunc(new int[]{283, 284, 285, 286, 287, 288, 289, 290});
   }

   // accessors used by the click listener classes
   static com.umeng.socialize.media.j buildWebMedia(SettingsAdapter adapter, String title, String url) {
      // Bridge so SettingsAdapter$8 can use the private builder.
      return adapter.buildWebMedia(title, url);
   }

   /**
    * Every tap shares this one LogoutButton, created in the constructor.
    */
   static LogoutButton logoutButtonOf(SettingsAdapter adapter) {
      return adapter.logoutButton;
   }

   static Context contextOf(SettingsAdapter adapter) {
      return adapter.context;
   }

   static UMShareListener shareListenerOf(SettingsAdapter adapter) {
      return adapter.shareListener;
   }

   public SettingsAdapter(Context context) {
      super(context);
      this.context = context;
      // 6 dp converted to pixels, for the rounded corners of the ad rows' background.
      int cornerRadius = DimenUtils.dpToPx(this.context, 6.0F);
      // The first four radius values are zero and the last four are cornerRadius.
      topBackground = DrawableBuilders.gradient().color(this.context.getResources().getColor(R.color.set_ad_list_bg))
            .cornerRadii(this.context, new float[]{0.0F, 0.0F, 0.0F, 0.0F, cornerRadius, cornerRadius, cornerRadius, cornerRadius}).build();
      WindowManager windowManager = (WindowManager) context.getSystemService("window");
      // Dimension resources come back in pixels; both values are shared by the login and logout
      // button backgrounds.
      float buttonRadius = dimension(this.context, R.dimen.setting_btn_radius);
      float strokeWidth = dimension(this.context, R.dimen.setting_btn_stroke);
      loginBackground = DrawableBuilders.gradient().color(this.context.getResources().getColor(R.color.set_login_bg))
            .cornerRadius(this.context, buttonRadius)
            .stroke(this.context, strokeWidth, this.context.getResources().getColor(R.color.set_login_line)).build();
      // A fully transparent fill, so the logout button shows only its stroke.
      logoutBackground = DrawableBuilders.gradient().colorHex("#00000000").cornerRadius(this.context, buttonRadius)
            .stroke(this.context, strokeWidth, this.context.getResources().getColor(R.color.set_txt)).build();
      // Read once; it sets the ad image height.
      screenWidth = windowManager.getDefaultDisplay().getWidth();
      // Built once per adapter, with the prompt's title taken from resources.
      logoutButton = new LogoutButton(context, context.getResources().getString(R.string.login_out_tit));
   }

   private com.umeng.socialize.media.j buildWebMedia(String title, String url) {
      com.umeng.socialize.media.j web = new com.umeng.socialize.media.j(url);
      web.setTitle(title);
      return web;
   }

   private float dimension(Context context, int resId) {
      return context.getResources().getDimension(resId);
   }

   /**
    * The text of the row at position: the ad's name or the row's title.
    */
   private String rowText(int position) {
      Object item = getItem(position);
      if (item instanceof ApiAdInfo) {
         return ((ApiAdInfo) item).getName();
      }
      // Non-ad rows hold an Integer string resource id, so this resolves the title; any other type
      // fails the cast.
      return context.getString((Integer) item);
   }

   @Override
   public void bindItem(int viewType, View itemView, int position, Object item) {
      // The view type picks the branch; it agrees with item because getViewType reads the same
      // item.
      if (viewType == TYPE_AD) {
         ((SimpleDraweeView) itemView.findViewById(R.id.adImage)).setImageURI(((ApiAdInfo) item).getImage());
         ((TextView) itemView.findViewById(R.id.adName)).setText(rowText(position));
         itemView.setOnClickListener(new SettingsAdapter$3(this, (ApiAdInfo) item));
         return;
      }
      // The login row shows the static PrefsStore.U_NAME, read at bind time, and the logout title
      // on its button; the button's listener was set in onItemViewCreated.
      if (viewType == TYPE_LOGIN) {
         ((TextView) itemView.findViewById(R.id.accountText)).setText(PrefsStore.U_NAME);
         ((TextView) itemView.findViewById(R.id.logoutButton)).setText(rowText(position));
         return;
      }
      int title = (Integer) item;
      ((TextView) itemView.findViewById(R.id.titleText)).setText(rowText(position));
      TextView valueText = itemView.findViewById(R.id.valueText);
      // Cleared on every bind, because only the cache row fills it and views are recycled.
      valueText.setText("");
      View.OnClickListener listener;
      if (title == R.string.set_language) {
         listener = new SettingsAdapter$2(this);
      } else if (title == R.string.set_feedback) {
         listener = new SettingsAdapter$5(this);
      } else if (title == R.string.set_update) {
         listener = new SettingsAdapter$6(this);
      } else if (title == R.string.set_pro) {
         listener = new SettingsAdapter$7(this);
      } else if (title == R.string.set_share) {
         listener = new SettingsAdapter$8(this);
      } else if (title == R.string.set_clear_cache) {
         listener = new SettingsAdapter$9(this);
      } else {
         // Of the rows setItems adds, only set_cache reaches this branch; it shows on or off and
         // toggles through SettingsAdapter$10.
         valueText.setText(LoliCamApplication.instance.isCacheEnabled() ? R.string.set_on : R.string.set_off);
         listener = new SettingsAdapter$10(this);
      }
      // A listener is set on every bind, so a recycled view never keeps another row's action.
      itemView.setOnClickListener(listener);
   }

   @Override
   public ItemHolder[] getItemHolders() {
      return new ItemHolder[]{new ItemHolder(TYPE_AD, R.layout.item_setting_ad),
            new ItemHolder(TYPE_ITEM, R.layout.item_setting), new ItemHolder(TYPE_LOGIN, R.layout.item_setting_login)};
   }

   @Override
   public int getViewType(int position) {
      Object item = getItem(position);
      if (item instanceof ApiAdInfo) {
         return TYPE_AD;
      }
      // Integer.equals compares values, so the boxed R.string.set_logout matches the row's id;
      // setItems never adds null, because instanceof filters it out.
      return item.equals(R.string.set_logout) ? TYPE_LOGIN : TYPE_ITEM;
   }

   /**
    * Ads are a screen-wide banner on the list's top background; the login row shows the account
    * and the logout button.
    */
   @Override
   public void onItemViewCreated(View itemView, int viewType) {
      if (viewType == TYPE_AD) {
         // Backgrounds are set here, once per created view, not on each bind.
         DrawableBuilders.setBackground(itemView, topBackground);
         // The ad image is a quarter of the screen width high; for example, 1080 px gives 270 px.
         itemView.findViewById(R.id.adImage).getLayoutParams().height = screenWidth / 4;
      } else if (viewType == TYPE_LOGIN) {
         DrawableBuilders.setBackground(itemView.findViewById(R.id.accountText), loginBackground);
         DrawableBuilders.setBackground(itemView.findViewById(R.id.logoutButton), logoutBackground);
         // The logout listener is set once here, since it does not depend on the row's position.
         itemView.findViewById(R.id.logoutButton).setOnClickListener(new SettingsAdapter$1(this));
      }
   }

   /**
    * Shows the ads among items, then the settings rows; the logout row only while a login is
    * stored.
    */
   @Override
   public void setItems(List<Object> items, boolean refresh) {
      List<Object> rows = new ArrayList<Object>();
      for (Object item : items) {
         // Only the ApiAdInfo entries of the incoming list are kept, in their order; anything else
         // passed in is dropped, so callers can feed back a full row list.
         if (item instanceof ApiAdInfo) {
            rows.add(item);
         }
      }
      rows.add(R.string.set_language);
      rows.add(R.string.set_feedback);
      rows.add(R.string.set_update);
      // set_pro appears only when the pay_open boolean resource is true.
      if (context.getResources().getBoolean(R.bool.pay_open)) {
         rows.add(R.string.set_pro);
      }
      rows.add(R.string.set_share);
      rows.add(R.string.set_clear_cache);
      rows.add(R.string.set_cache);
      // The static PrefsStore.P_UID is tested at each call, so the logout row follows a change in
      // the login only when setItems runs again.
      if (!TextUtils.isEmpty(PrefsStore.P_UID)) {
         rows.add(R.string.set_logout);
      }
      // Example: two ads, pay_open false and no stored login give 2 ad rows plus 6 settings rows,
      // 8 in all.
      super.setItems(rows, refresh);
   }
}
