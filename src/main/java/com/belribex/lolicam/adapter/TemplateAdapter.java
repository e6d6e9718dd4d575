package com.belribex.lolicam.adapter;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import com.ali.fixHelper;
import com.belribex.lolicam.entity.TemplateInfo;
import com.belribex.lolicam.util.DimenUtils;
import com.belribex.lolicam.util.adapter.BaseItemAdapter;
import com.belribex.lolicam.util.adapter.ItemHolder;

/**
 * 模板列表适配器
 */
public class TemplateAdapter extends BaseItemAdapter {
   /**
    * ITEM_SPACING_DP of 2.5 dp must match the literal used in the constructor.
    */
   public static final float ITEM_SPACING_DP = 2.5F;
   private int columnWidth;
   private int spacing;

   static {
      fixHelper.fixfunc(new int[]{523, 524, 525, 526, 527});
   }

   public TemplateAdapter(Context context) {
      super(context);
      // Two columns: each is half the screen width, using integer division. For example, 1080
      // gives 540.
      columnWidth = ((WindowManager) context.getSystemService("window")).getDefaultDisplay().getWidth() / 2;
      // This literal must stay equal to ITEM_SPACING_DP.
      spacing = DimenUtils.dpToPx(context, 2.5F);
   }

   @Override
   public native void a(int viewType, View itemView, int position, Object item);

   public native void a(int viewType, View itemView, int position, TemplateInfo.Template template);

   @Override
   public native ItemHolder[] e();

   @Override
   public native int f(int position);

   @Override
   public native void a(View itemView, int viewType);
}
