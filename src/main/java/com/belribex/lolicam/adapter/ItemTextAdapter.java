package com.belribex.lolicam.adapter;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.ali.fixHelper;
import com.belribex.lolicam.util.adapter.BaseItemAdapter;
import com.belribex.lolicam.util.adapter.ItemHolder;

import java.util.List;

/**
 * Text item adapter that tracks a current and a last index and the screen width.
 */
public class ItemTextAdapter extends BaseItemAdapter<Object> {
   /**
    * Starts at index 0. lastIndex keeps the default 0 until it is assigned.
    */
   private int currentIndex = 0;
   private int lastIndex;
   private int screenWidth;

   static {
      fixHelper.fixfunc(new int[]{252, 253, 254, 255, 256, 257, 258, 259});
   }

   public ItemTextAdapter(Context context) {
      super(context);
      // Screen width is read once here; a later rotation or resize does not update it.
      screenWidth = ((WindowManager) context.getSystemService("window")).getDefaultDisplay().getWidth();
   }

   private native void a(TextView textView);

   private native void a(View view);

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
