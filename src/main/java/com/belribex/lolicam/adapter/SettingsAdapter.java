package com.belribex.lolicam.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.WindowManager;

import com.ali.fixHelper;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.belribex.lolicam.R;
import com.belribex.lolicam.util.DimenUtils;
import com.belribex.lolicam.util.DrawableBuilders;
import com.belribex.lolicam.util.adapter.BaseItemAdapter;
import com.belribex.lolicam.util.adapter.ItemHolder;
import com.belribex.lolicam.widget.LogoutButton;

import java.util.List;

/**
 * Settings list adapter. It builds its backgrounds and logout button once and shares one share
 * listener across every item.
 */
public class SettingsAdapter extends BaseItemAdapter<Object> {
   private Context context;
   private Drawable loginBackground;
   private LogoutButton logoutButton;
   private Drawable logoutBackground;
   private int screenWidth;
   private Drawable topBackground;
   /**
    * One listener instance is created per adapter and handed out through access$2700.
    */
   private UMShareListener shareListener = new UMShareListener() {
      static {
         // Runs once when the anonymous listener class loads.
         fixHelper.fixfunc(new int[]{4299, 4300, 4301, 4302});
      }

      @Override
      public native void onCancel(SHARE_MEDIA platform);

      @Override
      public native void onError(SHARE_MEDIA platform, Throwable throwable);

      @Override
      public native void onResult(SHARE_MEDIA platform);

      @Override
      public native void onStart(SHARE_MEDIA platform);
   };

   static {
      fixHelper.fixfunc(new int[]{283, 284, 285, 286, 287, 288, 289, 290});
   }

   // accessors used by the click listener classes
   static com.umeng.socialize.media.j access$2400(SettingsAdapter adapter, String title, String url) {
      // Static bridges that let listener classes reach the private members and fields.
      return adapter.a(title, url);
   }

   static LogoutButton access$2500(SettingsAdapter adapter) {
      return adapter.logoutButton;
   }

   static Context access$2600(SettingsAdapter adapter) {
      return adapter.context;
   }

   static UMShareListener access$2700(SettingsAdapter adapter) {
      return adapter.shareListener;
   }

   public SettingsAdapter(Context context) {
      super(context);
      this.context = context;
      // 6 dp is converted to pixels for the bottom corner radius of the top background.
      int cornerRadius = DimenUtils.dpToPx(this.context, 6.0F);
      // In the radii array, the first four values (the top corners) are 0 and the last four (the
      // bottom corners) use cornerRadius, so only the bottom is rounded.
      topBackground = DrawableBuilders.gradient().color(this.context.getResources().getColor(R.color.set_ad_list_bg))
            .cornerRadii(this.context, new float[]{0.0F, 0.0F, 0.0F, 0.0F, cornerRadius, cornerRadius, cornerRadius, cornerRadius}).build();
      WindowManager windowManager = (WindowManager) context.getSystemService("window");
      float buttonRadius = a(this.context, R.dimen.setting_btn_radius);
      float strokeWidth = a(this.context, R.dimen.setting_btn_stroke);
      loginBackground = DrawableBuilders.gradient().color(this.context.getResources().getColor(R.color.set_login_bg))
            .cornerRadius(this.context, buttonRadius)
            .stroke(this.context, strokeWidth, this.context.getResources().getColor(R.color.set_login_line)).build();
      // "#00000000" has alpha 0, so the logout button shows only its stroke.
      logoutBackground = DrawableBuilders.gradient().colorHex("#00000000").cornerRadius(this.context, buttonRadius)
            .stroke(this.context, strokeWidth, this.context.getResources().getColor(R.color.set_txt)).build();
      // Screen width is read once here and is not updated on rotation.
      screenWidth = windowManager.getDefaultDisplay().getWidth();
      // The logout button is created once per adapter, so every access returns the same instance.
      logoutButton = new LogoutButton(context, context.getResources().getString(R.string.login_out_tit));
   }

   private native com.umeng.socialize.media.j a(String title, String url);

   private native float a(Context context, int resId);

   private native String g(int position);

   @Override
   public native void a(int viewType, View itemView, int position, Object item);

   @Override
   public native ItemHolder[] e();

   @Override
   public native int f(int position);

   @Override
   public native void a(View itemView, int viewType);

   @Override
   public native void a(List<Object> items, boolean refresh);
}
