/*
 * Click listener that holds a BelribexMubanAdapter and the position of the row it was made for,
 * both fixed when it is constructed.
 */
package com.belribex.lolicam.adapter;

import android.view.View;

import com.ali.fixHelper;

class BelribexMubanAdapter$2 implements View.OnClickListener {
   final BelribexMubanAdapter adapter;
   final int position;

   static {
      fixHelper.fixfunc(new int[]{2410, 1});
   }

   BelribexMubanAdapter$2(BelribexMubanAdapter adapter, int position) {
      this.adapter = adapter;
      this.position = position;
   }

   @Override
   public native void onClick(View view);
}
