package com.belribex.lolicam.adapter;

import android.content.Context;
import android.view.View;

import com.ali.fixHelper;
import com.belribex.lolicam.util.adapter.BaseItemAdapter;
import com.belribex.lolicam.util.adapter.ItemHolder;

/**
 * Adapter over Object items that keeps its context for its click listeners.
 */
public class BelribexPhotoAdapter extends BaseItemAdapter<Object> {
   private Context context;

   static {
      fixHelper.fixfunc(new int[]{505, 506, 507, 508});
   }

   // accessor used by the click listener classes
   static Context access$2400(BelribexPhotoAdapter adapter) {
      // Static bridge so the listener classes can read the private context.
      return adapter.context;
   }

   public BelribexPhotoAdapter(Context context) {
      super(context);
      this.context = context;
   }

   @Override
   public native void a(int viewType, View itemView, int position, Object item);

   @Override
   public native ItemHolder[] e();

   @Override
   public native int f(int position);

   @Override
   public native void a(View itemView, int viewType);
}
