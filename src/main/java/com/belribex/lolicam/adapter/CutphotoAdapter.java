package com.belribex.lolicam.adapter;

import android.content.Context;
import android.view.View;

import com.ali.fixHelper;
import com.belribex.lolicam.entity.Cutphotoment;
import com.belribex.lolicam.util.adapter.BaseItemAdapter;
import com.belribex.lolicam.util.adapter.ItemHolder;

/**
 * Adapter for Cutphotoment items, with one selected position.
 */
public class CutphotoAdapter extends BaseItemAdapter {
   private Context context;
   /**
    * -1 means nothing is selected; valid positions start at 0.
    */
   private int selectedPosition = -1;

   static {
      fixHelper.fixfunc(new int[]{113, 114, 115, 116, 117, 118, 119});
   }

   /**
    * The context is kept here as well as being passed to the base adapter.
    */
   public CutphotoAdapter(Context context) {
      super(context);
      this.context = context;
   }

   private native float a(Context context, int resId);

   public native void a(int viewType, View itemView, int position, Cutphotoment cutphoto);

   @Override
   public native void a(int viewType, View itemView, int position, Object item);

   @Override
   public native ItemHolder[] e();

   @Override
   public native int f(int position);

   @Override
   public native void a(View itemView, int viewType);

   public native void g(int position);
}
