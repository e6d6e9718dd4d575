package com.belribex.lolicam.adapter;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import com.ali.fixHelper;
import com.belribex.lolicam.entity.StickerInfo;
import com.belribex.lolicam.util.DimenUtils;
import com.belribex.lolicam.util.adapter.BaseItemAdapter;
import com.belribex.lolicam.util.adapter.ItemHolder;

/**
 * Sticker adapter with square items, laid out in four columns with SPACING_DP of 3 dp.
 */
public class StickerAdapter extends BaseItemAdapter {
   public static final float SPACING_DP = 3.0F;
   private int itemSize;
   private int spacing;

   static {
      fixHelper.fixfunc(new int[]{368, 369, 370, 371, 372});
   }

   public StickerAdapter(Context context) {
      super(context);
      WindowManager windowManager = (WindowManager) context.getSystemService("window");
      // This literal must stay equal to SPACING_DP.
      spacing = DimenUtils.dpToPx(context, 3.0F);
      // four columns across the screen minus the outer spacing
      itemSize = (windowManager.getDefaultDisplay().getWidth() - spacing * 2) / 4;
   }

   @Override
   public native void a(int viewType, View itemView, int position, Object item);

   public native void a(int viewType, View itemView, int position, StickerInfo.Sticker sticker);

   @Override
   public native ItemHolder[] e();

   @Override
   public native int f(int position);

   @Override
   public native void a(View itemView, int viewType);
}
