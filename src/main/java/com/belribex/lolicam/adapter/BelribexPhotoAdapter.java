package com.belribex.lolicam.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import com.ali.fixHelper;
import com.belribex.lolicam.R;
import com.belribex.lolicam.entity.BelribexPhoto;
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
   static Context contextOf(BelribexPhotoAdapter adapter) {
      // Static bridge so the listener classes can read the private context.
      return adapter.context;
   }

   public BelribexPhotoAdapter(Context context) {
      super(context);
      this.context = context;
   }

   /**
    * Shows the sticker's picture; a tap adds it to the photo. The entry with no sticker opens the
    * online ones.
    */
   @Override
   public void bindItem(int viewType, View itemView, int position, Object item) {
      if (item == null) {
         ((ImageView) itemView).setImageResource(R.drawable.sticker_more);
         itemView.setOnClickListener(new BelribexPhotoAdapter$1(this));
         return;
      }
      BelribexPhoto photo = (BelribexPhoto) item;
      ((ImageView) itemView).setImageBitmap(BitmapFactory.decodeFile(photo.getPhotoPath()));
      itemView.setOnClickListener(new BelribexPhotoAdapter$2(this, position, photo));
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
    * The item layout sets the size; nothing else to set up.
    */
   @Override
   public void onItemViewCreated(View itemView, int viewType) {
   }
}
