/*
 * Listener on the category tab list. A tap marks that tab as selected in the category adapter,
 * then shows that category's templates, always asking for page 1.
 */
package com.belribex.lolicam;

import android.view.View;

import com.ali.fixHelper;
import com.belribex.lolicam.entity.TemplateConfig;
import com.belribex.lolicam.util.adapter.BaseItemAdapter;

class TemplateCategoryFragment$1
  implements BaseItemAdapter.OnItemClickListener
{
  final TemplateCategoryFragment fragment;

  static
  {
    fixHelper.fixfunc(new int[] { 3699, 1 });
  }

  TemplateCategoryFragment$1(TemplateCategoryFragment paramTemplateCategoryFragment)
  {
    fragment = paramTemplateCategoryFragment;
  }

  /**
   * The tapped category becomes the current one and its templates show.
   */
  @Override
  public void onItemClick(View view, int position)
  {
    TemplateCategoryFragment.getCategoryAdapter(fragment).select(position);
    TemplateConfig.ListBean category = (TemplateConfig.ListBean) TemplateCategoryFragment.getCategoryAdapter(fragment)
            .getItem(position);
    // Goes to the fragment's a, which reuses templates kept in templateInfos and sends a request
    // only when none are kept for this id.
    TemplateCategoryFragment.showCategory(fragment, category.getLszcId(), 1);
  }
}
