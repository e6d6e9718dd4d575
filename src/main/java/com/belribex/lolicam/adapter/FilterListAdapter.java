package com.belribex.lolicam.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.ali.fixHelper;
import com.belribex.lolicam.FilterListFragment;
import com.belribex.lolicam.R;
import com.belribex.lolicam.camera.CameraSession;
import com.belribex.lolicam.entity.FilterData;
import com.belribex.lolicam.util.DrawableBuilders;
import com.belribex.lolicam.util.PaymentVerifier;
import com.belribex.lolicam.util.adapter.BaseItemAdapter;
import com.belribex.lolicam.util.adapter.ItemHolder;

import java.util.List;

/**
 * Filter list adapter. It holds the owning fragment, the selection state, an optional thumbnail
 * bitmap and a layout flag.
 */
public class FilterListAdapter extends BaseItemAdapter<Object> {
   private CameraSession cameraSession;
   private Context context;
   private FilterListFragment fragment;
   private boolean isLoading;
   /**
    * lastSelected starts at -1, meaning there is no previous selection. selectedIndex starts at 0.
    */
   private int lastSelected = -1;
   private Drawable selectedBackground;
   private int selectedIndex = 0;
   private boolean showSelected;
   private Bitmap thumbnail;
   private boolean useCompactLayout;

   static {
      fixHelper.fixfunc(new int[]{430, 431, 432, 433, 434, 435, 436, 437, 438, 439, 440, 441, 442});
   }

   // accessor used by the click listener class
   static void access$2400(FilterListAdapter adapter, int position, FilterData data, boolean selected) {
      // Static bridge so the click listener class can reach the private three-argument a method.
      adapter.a(position, data, selected);
   }

   public FilterListAdapter(FilterListFragment fragment, Context context) {
      super(context);
      this.fragment = fragment;
      this.context = context;
      // The corner radius comes from an integer resource and is cast to float for the drawable
      // builder.
      int radius = context.getResources().getInteger(R.integer.filter_list_item_radius);
      // One background drawable is built here and shared by every item this adapter binds.
      selectedBackground = DrawableBuilders.gradient().colorRes(context, R.color.filter_list_front)
            .cornerRadius(context, (float) radius).build();
      // The layout flag is fixed at construction; a later change in verification state is not
      // picked up here.
      useCompactLayout = PaymentVerifier.verifyIdentity(context);
   }

   private native void a(int position, FilterData data, boolean selected);

   private native void a(FilterData data, int position);

   @Override
   public native void a(int viewType, View itemView, int position, Object item);

   public native void i();

   @Override
   public native ItemHolder[] e();

   @Override
   public native int f(int position);

   public native void a(String path, boolean refresh);

   @Override
   public native void a(View itemView, int viewType);

   public native void f();

   public native void g();

   public native void h();

   public native void a(Bitmap bitmap, boolean refresh);

   @Override
   public native void a(List<Object> items, boolean refresh);
}
