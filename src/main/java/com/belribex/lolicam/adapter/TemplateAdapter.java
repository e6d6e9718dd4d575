/*
 * Shows online templates in columns half the screen wide; each holds a template picture and its
 * author's nickname from item_online_template. The picture height follows each template's scale,
 * so items differ in height. Images are loaded from their URLs by ImageViews.setUrlImage.
 */
package com.belribex.lolicam.adapter;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.ali.fixHelper;
import com.belribex.lolicam.R;
import com.belribex.lolicam.entity.TemplateInfo;
import com.belribex.lolicam.util.DimenUtils;
import com.belribex.lolicam.util.ImageViews;
import com.belribex.lolicam.util.adapter.BaseItemAdapter;
import com.belribex.lolicam.util.adapter.ItemHolder;

/**
 * 模板列表适配器
 */
public class TemplateAdapter extends BaseItemAdapter {
   public static final float ITEM_SPACING_DP = 2.5F;
   private int columnWidth;
   private int spacing;

   static {
      fixHelper.fixfunc(new int[]{523, 524, 525, 526, 527});
   }

   public TemplateAdapter(Context context) {
      super(context);
      // Half the default display width, read once, so items are sized for two columns.
      columnWidth = ((WindowManager) context.getSystemService("window")).getDefaultDisplay().getWidth() / 2;
      spacing = DimenUtils.dpToPx(context, ITEM_SPACING_DP);
   }

   @Override
   public void bindItem(int viewType, View itemView, int position, Object item) {
      a(viewType, itemView, position, (TemplateInfo.Template) item);
   }

   /**
    * The template's picture, as tall as its scale makes it, and its author.
    */
   public void a(int viewType, View itemView, int position, TemplateInfo.Template template) {
      ImageView imageView = itemView.findViewById(R.id.template_image);
      // Height is the image width inside the padding times the scale, set on every bind because
      // recycled views carry the last template's height. Example: on a 1080 px screen with 7 px
      // spacing, (540 - 14) * 1.5 = 789 px.
      imageView.getLayoutParams().height = (int) ((columnWidth - 2 * spacing) * template.getScale());
      ImageViews.setUrlImage(imageView, template.getImage());
      ((TextView) itemView.findViewById(R.id.template_author)).setText(template.getUNickname());
   }

   @Override
   public ItemHolder[] getItemHolders() {
      return new ItemHolder[]{new ItemHolder(0, R.layout.item_online_template)};
   }

   @Override
   public int getViewType(int position) {
      return 0;
   }

   @Override
   public void onItemViewCreated(View itemView, int viewType) {
      itemView.getLayoutParams().width = columnWidth;
      // The same spacing pads all four sides, which is why the image width is columnWidth minus
      // twice the spacing.
      itemView.setPadding(spacing, spacing, spacing, spacing);
   }
}
