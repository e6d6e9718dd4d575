/*
 * Feeds a grid of saved templates, each drawn in the item_sticker layout as an ImageView. A null
 * item stands for the placeholder entry and gets a fixed drawable and the BelribexMubanAdapter$1
 * listener. Any other item is a BelribexMuban: its preview file is decoded onto the view, and a
 * tap on it goes to BelribexMubanAdapter$3. The static accessors let those listener classes read
 * the private context and call the private methods.
 */
package com.belribex.lolicam.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import com.ali.fixHelper;
import com.belribex.lolicam.R;
import com.belribex.lolicam.entity.BelribexMuban;
import com.belribex.lolicam.util.adapter.BaseItemAdapter;
import com.belribex.lolicam.util.adapter.ItemHolder;

public class BelribexMubanAdapter extends BaseItemAdapter<Object> {
   private Context context;
   private int selectedPosition = -1;

   static {
      fixHelper.fixfunc(new int[]{476, 477, 478, 479, 480, 481});
   }

   // accessors used by the click listener classes
   static Context contextOf(BelribexMubanAdapter adapter) {
      return adapter.context;
   }

   static boolean access$2500(BelribexMubanAdapter adapter, int position) {
      return adapter.g(position);
   }

   static boolean access$2600(BelribexMubanAdapter adapter, int position) {
      return adapter.i(position);
   }

   public BelribexMubanAdapter(Context context) {
      super(context);
      this.context = context;
   }

   private native boolean g(int position);

   private native boolean i(int position);

   /**
    * Shows the template's preview; a tap applies it. The entry with no template opens the online
    * ones.
    */
   @Override
   public void bindItem(int viewType, View itemView, int position, Object item) {
      // A null item is the placeholder; returning here skips the cast below, where
      // muban.getPhotoPath() would fail on null.
      if (item == null) {
         ((ImageView) itemView).setImageResource(R.drawable.sticker_more);
         itemView.setOnClickListener(new BelribexMubanAdapter$1(this));
         return;
      }
      BelribexMuban muban = (BelribexMuban) item;
      ((ImageView) itemView).setImageBitmap(BitmapFactory.decodeFile(muban.getPhotoPath()));
      // A new listener is made on each bind, so a recycled view never keeps the template of the
      // row it showed before.
      itemView.setOnClickListener(new BelribexMubanAdapter$3(this, position, muban));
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
