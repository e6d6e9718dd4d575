package com.belribex.lolicam.adapter;

import android.view.View;

import com.ali.fixHelper;

/**
 * Click listener that holds only the adapter.
 */
class BelribexMubanAdapter$1 implements View.OnClickListener {
   final BelribexMubanAdapter adapter;

   static {
      fixHelper.fixfunc(new int[]{2469, 1});
   }

   BelribexMubanAdapter$1(BelribexMubanAdapter adapter) {
      this.adapter = adapter;
   }

   @Override
   public native void onClick(View view);
}
