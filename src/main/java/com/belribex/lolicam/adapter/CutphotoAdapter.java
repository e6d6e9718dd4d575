/*
 * Binds Cutphotoment items into the item_cut_ratio layout, each with an icon and a label. The
 * typed binder compares the row's position with selectedPosition. That chooses the selected or
 * normal drawable and sets the label's selected state. select changes that position and redraws
 * all rows.
 */
package com.belribex.lolicam.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ali.fixHelper;
import com.belribex.lolicam.R;
import com.belribex.lolicam.entity.Cutphotoment;
import com.belribex.lolicam.util.adapter.BaseItemAdapter;
import com.belribex.lolicam.util.adapter.ItemHolder;

public class CutphotoAdapter extends BaseItemAdapter {
   private Context context;
   /**
    * -1 selects no row until select is called.
    */
   private int selectedPosition = -1;

   static {
      fixHelper.fixfunc(new int[]{113, 114, 115, 116, 117, 118, 119});
   }

   public CutphotoAdapter(Context context) {
      super(context);
      this.context = context;
   }

   private native float a(Context context, int resId);

   public void a(int viewType, View itemView, int position, Cutphotoment cutphoto) {
      boolean selected = position == selectedPosition;
      ((ImageView) itemView.findViewById(R.id.cut_item_icon)).setImageResource(
              selected ? cutphoto.getSelectedDrawableId() : cutphoto.getNormalDrawableId());
      TextView label = itemView.findViewById(R.id.cut_item_label);
      label.setText(cutphoto.getResId());
      // Setting the label's selected state lets any state-dependent text styling in the layout
      // follow the selection, as the icon does.
      label.setSelected(selected);
   }

   @Override
   public void bindItem(int viewType, View itemView, int position, Object item) {
      a(viewType, itemView, position, (Cutphotoment) item);
   }

   @Override
   public ItemHolder[] getItemHolders() {
      return new ItemHolder[]{new ItemHolder(0, R.layout.item_cut_ratio)};
   }

   @Override
   public int getViewType(int position) {
      return 0;
   }

   @Override
   public void onItemViewCreated(View itemView, int viewType) {
      // The item layout holds all an item needs.
   }

   public void select(int position) {
      selectedPosition = position;
      // Redraws every row, because the row selected before is not remembered and so can't be
      // targeted on its own.
      notifyDataSetChanged();
   }
}
