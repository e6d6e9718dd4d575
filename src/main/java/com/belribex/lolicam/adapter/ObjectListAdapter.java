package com.belribex.lolicam.adapter;

import android.content.Context;
import android.view.View;

import com.ali.fixHelper;
import com.belribex.lolicam.util.adapter.BaseItemAdapter;
import com.belribex.lolicam.util.adapter.ItemHolder;

import java.util.List;

/**
 * Adapter over plain Object items, with one selected position.
 */
public class ObjectListAdapter extends BaseItemAdapter<Object> {
   private Context context;
   /**
    * -1 means nothing is selected; valid positions start at 0.
    */
   private int selectedPosition = -1;

   static {
      fixHelper.fixfunc(new int[]{145, 146, 147, 148, 149, 150});
   }

   /**
    * The context is kept here as well as being passed to the base adapter.
    */
   public ObjectListAdapter(Context context) {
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

   public native void g(int position);

   @Override
   public native void a(List<Object> items, boolean refresh);
}
