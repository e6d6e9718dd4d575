/*
 * Lists photo albums from item_album, one SystemPhoto per row giving the cover's file and the
 * album's folder name. The cover is a thumbnail decoded by SystemPhotoGridAdapter.thumbnail at the
 * item width. A tap goes through SystemPhotoListAdapter$1 to the photo fragment.
 */
package com.belribex.lolicam.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;
import android.view.View;

import com.ali.fixHelper;
import com.belribex.lolicam.R;
import com.belribex.lolicam.entity.SystemPhoto;
import com.belribex.lolicam.util.adapter.BaseItemAdapter;
import com.belribex.lolicam.util.adapter.ItemHolder;

public class SystemPhotoListAdapter extends BaseItemAdapter {
   private Context context;
   private int itemHeight;
   private int itemWidth;

   static {
      fixHelper.fixfunc(new int[]{190, 191, 192, 193, 194, 195});
   }

   public SystemPhotoListAdapter(Context context) {
      super(context);
      this.context = context;
      // Called last, after the context field is set, so computeItemSize() can read it.
      computeItemSize();
   }

   private void computeItemSize() {
      // A square cover: the width equals the album_item_height dimension in pixels.
      itemHeight = context.getResources().getDimensionPixelSize(R.dimen.album_item_height);
      itemWidth = itemHeight;
   }

   /**
    * An album's row: its newest photo and its name.
    */
   public void a(int viewType, View itemView, int position, SystemPhoto photo) {
      ((ImageView) itemView.findViewById(R.id.album_cover)).setImageBitmap(
            SystemPhotoGridAdapter.thumbnail(photo.getData(), itemWidth));
      ((TextView) itemView.findViewById(R.id.album_name)).setText(photo.getFolderName());
      itemView.setOnClickListener(new SystemPhotoListAdapter$1(this, photo));
   }

   @Override
   public void bindItem(int viewType, View itemView, int position, Object item) {
      // Items must be SystemPhoto objects, or the cast fails.
      a(viewType, itemView, position, (SystemPhoto) item);
   }

   @Override
   public ItemHolder[] getItemHolders() {
      return new ItemHolder[]{new ItemHolder(0, R.layout.item_album)};
   }

   @Override
   public int getViewType(int position) {
      return 0;
   }

   @Override
   public void onItemViewCreated(View itemView, int viewType) {
      // Sets the cover width to match the width thumbnails are decoded for.
      itemView.findViewById(R.id.album_cover).getLayoutParams().width = itemWidth;
   }
}
