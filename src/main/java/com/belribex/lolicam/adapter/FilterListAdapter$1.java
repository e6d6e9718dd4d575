/*
 * Tap handler for one filter row, made at bind time with that row's position and FilterData. It
 * passes on the tapped view's selected state, which bindItem set from selectedIndex. It goes
 * through the adapter's static bridge to the private tap logic.
 */
package com.belribex.lolicam.adapter;

import android.view.View;

import com.ali.fixHelper;
import com.belribex.lolicam.entity.FilterData;

class FilterListAdapter$1 implements View.OnClickListener {
   final FilterListAdapter adapter;
   final FilterData data;
   final int position;

   static {
      fixHelper.fixfunc(new int[]{2731, 1});
   }

   FilterListAdapter$1(FilterListAdapter adapter, int position, FilterData data) {
      this.adapter = adapter;
      this.position = position;
      this.data = data;
   }

   /**
    * The item view is marked selected while its filter is the chosen one.
    */
   @Override
   public void onClick(View view) {
      FilterListAdapter.access$2400(adapter, position, data, view.isSelected());
   }
}
