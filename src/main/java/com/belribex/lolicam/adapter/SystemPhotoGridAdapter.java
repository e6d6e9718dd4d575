package com.belribex.lolicam.adapter;

import android.content.Context;
import android.view.View;

import com.ali.fixHelper;
import com.belribex.lolicam.entity.SystemPhoto;
import com.belribex.lolicam.util.adapter.BaseItemAdapter;
import com.belribex.lolicam.util.adapter.ItemHolder;

/**
 * Grid adapter for SystemPhoto items. ITEM_RATIO is 1.5, and the column count, gap and item size
 * are held in fields.
 */
public class SystemPhotoGridAdapter extends BaseItemAdapter {
   public static final float ITEM_RATIO = 1.5F;
   private Context context;
   private int columnCount;
   private int gap;
   private int itemHeight;
   private int itemWidth;

   static {
      fixHelper.fixfunc(new int[]{445, 446, 447, 448, 449, 450});
   }

   // accessor used by the click listener class
   static Context access$2400(SystemPhotoGridAdapter adapter) {
      // Static bridge so the click listener class can read the private context.
      return adapter.context;
   }

   public SystemPhotoGridAdapter(Context context) {
      super(context);
      this.context = context;
      // Called after the context field is set, so f() can use it.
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
