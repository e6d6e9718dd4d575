/*
 * Listener on the online template grid. A tap looks up the template at that position in the
 * adapter and hands the same object to both a TemplateLoadingDialog and that dialog's dismiss
 * listener.
 */
package com.belribex.lolicam;

import android.view.View;

import com.ali.fixHelper;
import com.belribex.lolicam.entity.TemplateInfo;
import com.belribex.lolicam.widget.TemplateLoadingDialog;
import com.belribex.lolicam.util.adapter.BaseItemAdapter;

class TemplateCategoryFragment$2
  implements BaseItemAdapter.OnItemClickListener
{
  final TemplateCategoryFragment fragment;

  static
  {
    fixHelper.fixfunc(new int[] { 3569, 1 });
  }

  TemplateCategoryFragment$2(TemplateCategoryFragment paramTemplateCategoryFragment)
  {
    fragment = paramTemplateCategoryFragment;
  }

  /**
   * The tapped template in TemplateLoadingDialog; it is applied once the dialog closes with its
   * zip downloaded.
   */
  @Override
  public void onItemClick(View view, int position)
  {
    TemplateInfo.Template template = (TemplateInfo.Template) TemplateCategoryFragment.getTemplateAdapter(fragment)
            .getItem(position);
    TemplateLoadingDialog dialog = new TemplateLoadingDialog(fragment.getActivity(), template);
    // The dismiss listener keeps the template so that onDismiss can rebuild the zip's file name
    // from its id after the dialog closes.
    dialog.setOnDismissListener(new TemplateCategoryFragment$2$1(this, template));
    dialog.show();
  }
}
