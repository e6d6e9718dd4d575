/*
 * Lays out online stickers as square cells, four across the screen, each an ImageView in
 * item_sticker. Each picture is loaded from the sticker's thumb URL by ImageViews.setUrlImage. The
 * cell size and padding are computed once in the constructor and applied when each view is
 * created.
 */
package com.belribex.lolicam.adapter;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.ali.fixHelper;
import com.belribex.lolicam.R;
import com.belribex.lolicam.entity.StickerInfo;
import com.belribex.lolicam.util.DimenUtils;
import com.belribex.lolicam.util.ImageViews;
import com.belribex.lolicam.util.adapter.BaseItemAdapter;
import com.belribex.lolicam.util.adapter.ItemHolder;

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
      // 3 dp in pixels, used both as the outer margin in the size and as each cell's padding.
      spacing = DimenUtils.dpToPx(context, SPACING_DP);
      // four columns across the screen minus the outer spacing
      itemSize = (windowManager.getDefaultDisplay().getWidth() - spacing * 2) / 4;
   }

   @Override
   public void bindItem(int viewType, View itemView, int position, Object item) {
      // Items must be StickerInfo.Sticker objects, or the cast fails.
      a(viewType, itemView, position, (StickerInfo.Sticker) item);
   }

   public void a(int viewType, View itemView, int position, StickerInfo.Sticker sticker) {
      ImageViews.setUrlImage((ImageView) itemView, sticker.getThumb());
   }

   @Override
   public ItemHolder[] getItemHolders() {
      return new ItemHolder[]{new ItemHolder(0, R.layout.item_sticker)};
   }

   @Override
   public int getViewType(int position) {
      return 0;
   }

   /**
    * A square of itemSize with spacing round the picture.
    */
   @Override
   public void onItemViewCreated(View itemView, int viewType) {
      // Example: a 1080 px screen with 9 px spacing gives (1080 - 18) / 4 = 265 px per side, since
      // integer division drops the remainder.
      itemView.getLayoutParams().width = itemSize;
      itemView.getLayoutParams().height = itemSize;
      itemView.setPadding(spacing, spacing, spacing, spacing);
   }
}
