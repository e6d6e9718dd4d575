/*
 * Shows a single-choice list of any objects in item_object; each row has the object's text and a
 * check icon. select sets the one checked row and redraws the whole list.
 */
package com.belribex.lolicam.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ali.fixHelper;
import com.belribex.lolicam.R;
import com.belribex.lolicam.util.adapter.BaseItemAdapter;
import com.belribex.lolicam.util.adapter.ItemHolder;

import java.util.List;

public class ObjectListAdapter extends BaseItemAdapter<Object> {
   private Context context;
   /**
    * -1 leaves every row unchecked.
    */
   private int selectedPosition = -1;

   static {
      fixHelper.fixfunc(new int[]{145, 146, 147, 148, 149, 150});
   }

   public ObjectListAdapter(Context context) {
      super(context);
      this.context = context;
   }

   /**
    * Shows the item's text, marked when it is the selected one.
    */
   @Override
   public void bindItem(int viewType, View itemView, int position, Object item) {
      ((TextView) itemView.findViewById(R.id.nameText)).setText(String.valueOf(item));
      // INVISIBLE rather than GONE keeps the icon's space, so the text does not shift when the
      // check moves.
      itemView.findViewById(R.id.checkIcon).setVisibility(position == selectedPosition ? View.VISIBLE : View.INVISIBLE);
   }

   @Override
   public ItemHolder[] getItemHolders() {
      return new ItemHolder[]{new ItemHolder(0, R.layout.item_object)};
   }

   @Override
   public int getViewType(int position) {
      return 0;
   }

   @Override
   public void onItemViewCreated(View itemView, int viewType) {
   }

   public void select(int position) {
      selectedPosition = position;
      notifyDataSetChanged();
   }

   @Override
   public void setItems(List<Object> items, boolean refresh) {
      // Passes the items straight through; selectedPosition is kept, so the same index stays
      // checked in the new list.
      super.setItems(items, refresh);
   }
}
