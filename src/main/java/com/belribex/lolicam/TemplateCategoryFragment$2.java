package com.belribex.lolicam;

import android.view.View;

import com.ali.fixHelper;
import com.belribex.lolicam.util.adapter.BaseItemAdapter;

/**
 * Item click listener that holds the fragment it acts on.
 */
class TemplateCategoryFragment$2
  implements BaseItemAdapter.OnItemClickListener
{
  final TemplateCategoryFragment fragment;

  static
  {
    fixHelper.fixfunc(new int[] { 3569, 1 });
  }

  /**
   * Keeps the fragment so item clicks can reach its private state through the static accessors.
   */
  TemplateCategoryFragment$2(TemplateCategoryFragment paramTemplateCategoryFragment)
  {
    fragment = paramTemplateCategoryFragment;
  }

  @Override
  public native void onItemClick(View paramView, int paramInt);
}
