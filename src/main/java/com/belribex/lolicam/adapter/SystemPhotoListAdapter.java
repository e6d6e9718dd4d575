package com.belribex.lolicam.adapter;

import android.content.Context;
import android.view.View;

import com.ali.fixHelper;
import com.belribex.lolicam.entity.SystemPhoto;
import com.belribex.lolicam.util.adapter.BaseItemAdapter;
import com.belribex.lolicam.util.adapter.ItemHolder;

/**
 * Adapter for SystemPhoto items; the item size is held in itemWidth and itemHeight.
 */
public class SystemPhotoListAdapter extends BaseItemAdapter {
   private Context context;
   private int itemHeight;
   private int itemWidth;

   static {
      fixHelper.fixfunc(new int[]{190, 191, 192, 193, 194, 195});
   }

   public SystemPhotoListAdapter(Context context) {
      super(context);
      this.context = context;
      // Called last, after the context field is set, so f() can read it.
      f();
   }

   private native void f();

   public native void a(int viewType, View itemView, int position, SystemPhoto photo);

   @Override
   public native void a(int viewType, View itemView, int position, Object item);

   @Override
   public native ItemHolder[] e();

   @Override
   public native int f(int position);

   @Override
   public native void a(View itemView, int viewType);
}
