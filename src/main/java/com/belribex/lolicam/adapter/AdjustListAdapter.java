/*
 * Binds a list of Adjustment items, each drawn from the one item_adjust layout with an icon and a
 * label. bindItem casts every item and hands it to the typed binder. That binder picks the
 * selected or the normal drawable by comparing the row's position with selectedPosition. select
 * stores a new position and redraws every row, so at most one row shows its selected icon.
 */
package com.belribex.lolicam.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ali.fixHelper;
import com.belribex.lolicam.AdjustListFragment;
import com.belribex.lolicam.R;
import com.belribex.lolicam.entity.Adjustment;
import com.belribex.lolicam.util.adapter.BaseItemAdapter;
import com.belribex.lolicam.util.adapter.ItemHolder;

public class AdjustListAdapter extends BaseItemAdapter {
   private Context context;
   private AdjustListFragment fragment;
   /**
    * -1 matches no row, so nothing shows selected until select is called.
    */
   private int selectedPosition = -1;

   static {
      fixHelper.fixfunc(new int[]{90, 91, 92, 93, 94, 95, 96});
   }

   public AdjustListAdapter(AdjustListFragment fragment, Context context) {
      super(context);
      this.fragment = fragment;
      this.context = context;
   }

   private native float a(Context context, int resId);

   /**
    * The adjustment's icon, the selected one on the selected row, and its label.
    */
   public void a(int viewType, View itemView, int position, Adjustment adjustment) {
      ((ImageView) itemView.findViewById(R.id.adjust_item_icon)).setImageResource(position == selectedPosition
              ? adjustment.getSelectedDrawableId() : adjustment.getNormalDrawableId());
      ((TextView) itemView.findViewById(R.id.adjust_item_label)).setText(adjustment.getResId());
   }

   @Override
   public void bindItem(int viewType, View itemView, int position, Object item) {
      // Items must be Adjustment objects; any other type fails this cast with a
      // ClassCastException.
      a(viewType, itemView, position, (Adjustment) item);
   }

   @Override
   public ItemHolder[] getItemHolders() {
      return new ItemHolder[]{new ItemHolder(0, R.layout.item_adjust)};
   }

   @Override
   public int getViewType(int position) {
      // There is one view type only, matching the single holder in getItemHolders.
      return 0;
   }

   @Override
   public void onItemViewCreated(View itemView, int viewType) {
      // The item layout holds all an item needs.
   }

   public void select(int position) {
      selectedPosition = position;
      // Redraws all rows, because the earlier selection is not kept and so can't be redrawn on its
      // own.
      notifyDataSetChanged();
   }
}
