/*
 * Drives a row of category tabs from item_online_tab, each a TextView. A tab shows the name of a
 * StickerConfig.ListBean; any other item is cast to TemplateConfig.ListBean, so other types throw.
 * Each tab's width is fixed when its view is created, from the screen width and the item count.
 * currentIndex marks the one tab shown selected; select moves it and redraws only the old and new
 * tabs. setItems resets it to the first tab.
 */
package com.belribex.lolicam.adapter;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.ali.fixHelper;
import com.belribex.lolicam.R;
import com.belribex.lolicam.entity.StickerConfig;
import com.belribex.lolicam.entity.TemplateConfig;
import com.belribex.lolicam.util.adapter.BaseItemAdapter;
import com.belribex.lolicam.util.adapter.ItemHolder;

import java.util.List;

public class ItemTextAdapter extends BaseItemAdapter<Object> {
   private int currentIndex = 0;
   private int lastIndex;
   /**
    * Read once in the constructor from the default display.
    */
   private int screenWidth;

   static {
      fixHelper.fixfunc(new int[]{252, 253, 254, 255, 256, 257, 258, 259});
   }

   public ItemTextAdapter(Context context) {
      super(context);
      screenWidth = ((WindowManager) context.getSystemService("window")).getDefaultDisplay().getWidth();
   }

   private native void a(TextView textView);

   /**
    * Up to four tabs share the screen's width; more scroll.
    */
   private void setTabWidth(View view) {
      // Example: a 1080 px screen with 3 tabs gives 360 px each; with 6 tabs the divisor stays 4,
      // giving 270 px.
      view.getLayoutParams().width = screenWidth / Math.min(getItemCount(), 4);
   }

   /**
    * The category's name; the current one shows selected.
    */
   @Override
   public void bindItem(int viewType, View itemView, int position, Object item) {
      ((TextView) itemView).setText(item instanceof StickerConfig.ListBean ? ((StickerConfig.ListBean) item).getName()
              : ((TemplateConfig.ListBean) item).getName());
      itemView.setSelected(position == currentIndex);
   }

   @Override
   public ItemHolder[] getItemHolders() {
      return new ItemHolder[]{new ItemHolder(0, R.layout.item_online_tab)};
   }

   @Override
   public int getViewType(int position) {
      return 0;
   }

   @Override
   public void onItemViewCreated(View itemView, int viewType) {
      setTabWidth(itemView);
   }

   /**
    * Makes the tab at position the current one.
    */
   public void select(int position) {
      lastIndex = currentIndex;
      currentIndex = position;
      // Example: select(2) while tab 0 is current redraws tabs 0 and 2 only.
      notifyItemChanged(lastIndex);
      notifyItemChanged(currentIndex);
   }

   /**
    * New categories start with the first one current.
    */
   @Override
   public void setItems(List<Object> items, boolean refresh) {
      // Reset before the base call, so the rows it binds show the first tab selected.
      currentIndex = 0;
      super.setItems(items, refresh);
   }
}
