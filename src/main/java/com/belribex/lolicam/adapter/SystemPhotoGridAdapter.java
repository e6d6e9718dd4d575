/*
 * Shows device photos in a grid of COLUMNS columns from item_photo_grid; each cell is sized from
 * the screen width and ITEM_RATIO. Binding decodes a downsampled thumbnail of the photo's file and
 * attaches SystemPhotoGridAdapter$1 for the tap. The static thumbnail helper is also used by
 * SystemPhotoListAdapter.
 */
package com.belribex.lolicam.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.view.View;

import com.ali.fixHelper;
import com.belribex.lolicam.R;
import com.belribex.lolicam.entity.SystemPhoto;
import com.belribex.lolicam.util.adapter.BaseItemAdapter;
import com.belribex.lolicam.util.ImageUtils;
import com.belribex.lolicam.util.adapter.ItemHolder;

import java.util.List;

public class SystemPhotoGridAdapter extends BaseItemAdapter {
   public static final float ITEM_RATIO = 1.5F;
   public static final int COLUMNS = 3;
   private Context context;
   private int columnCount;
   private int gap;
   private int itemHeight;
   private int itemWidth;

   static {
      fixHelper.fixfunc(new int[]{445, 446, 447, 448, 449, 450});
   }

   // accessor used by the click listener class
   static Context contextOf(SystemPhotoGridAdapter adapter) {
      return adapter.context;
   }

   public SystemPhotoGridAdapter(Context context) {
      super(context);
      this.context = context;
      // Called after the context field is set, so computeItemSize() can use it.
      computeItemSize();
   }

   /**
    * Cells fill the screen's width in COLUMNS columns with gaps between them.
    */
   private void computeItemSize() {
      columnCount = COLUMNS;
      gap = context.getResources().getDimensionPixelSize(R.dimen.photo_grid_gap);
      // Example: a 1080 px screen with a 12 px gap gives (1080 - 12 * 4) / 3 = 344 px wide and 344
      // * 1.5 = 516 px tall.
      itemWidth = (context.getResources().getDisplayMetrics().widthPixels - gap * (columnCount + 1)) / columnCount;
      itemHeight = (int) (itemWidth * ITEM_RATIO);
   }

   /**
    * The thumbnail is decoded synchronously on each bind, sized for the cell width.
    */
   public void a(int viewType, View itemView, int position, SystemPhoto photo) {
      ((ImageView) itemView.findViewById(R.id.photo_image)).setImageBitmap(thumbnail(photo.getData(), itemWidth));
      itemView.setOnClickListener(new SystemPhotoGridAdapter$1(this, photo));
   }

   @Override
   public void bindItem(int viewType, View itemView, int position, Object item) {
      a(viewType, itemView, position, (SystemPhoto) item);
   }

   /**
    * The photo decoded at a size near width, or null when it can't be read.
    */
   static Bitmap thumbnail(String path, int width) {
      List<Integer> size = ImageUtils.getImageSize(path);
      int sample = 1;
      // size.get(0) is taken as the width. The sample doubles while halving once more still keeps
      // the width at or above the target. Example: 4000 px against 344 gives 2000, 1000 and 500,
      // then stops at 250, so sample is 8 and the result is about 500 px wide.
      while (size.get(0) / (sample * 2) >= width) {
         sample *= 2;
      }
      return ImageUtils.decodeBitmap(path, sample);
   }

   @Override
   public ItemHolder[] getItemHolders() {
      return new ItemHolder[]{new ItemHolder(0, R.layout.item_photo_grid)};
   }

   @Override
   public int getViewType(int position) {
      return 0;
   }

   @Override
   public void onItemViewCreated(View itemView, int viewType) {
      ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(itemWidth, itemHeight);
      // Half a gap on every side, so two neighbouring cells end up a full gap apart.
      params.setMargins(gap / 2, gap / 2, gap / 2, gap / 2);
      itemView.setLayoutParams(params);
   }
}
