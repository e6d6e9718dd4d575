/*
 * Handles the response to the category request sent by loadCategories. A failure shows a network
 * error. A success parses the JSON into TemplateConfig, fills the category tabs and opens the
 * first category.
 */
package com.belribex.lolicam;

import com.ali.fixHelper;
import com.belribex.lolicam.c.ApiClient;
import com.belribex.lolicam.entity.TemplateConfig;
import com.belribex.lolicam.util.JsonParser;

import java.util.ArrayList;
import java.util.List;

class TemplateCategoryFragment$3
  extends com.zhy.http.okhttp.b.d_2
{
  final TemplateCategoryFragment fragment;

  static
  {
    fixHelper.fixfunc(new int[] { 3532, 3533, 3534 });
  }

  TemplateCategoryFragment$3(TemplateCategoryFragment paramTemplateCategoryFragment)
  {
    super();
    fragment = paramTemplateCategoryFragment;
  }

  @Override
  public void a(okhttp3.Call call, Exception exception, int id)
  {
    // After a failure the tab list stays empty, and that empty list is what lets onHiddenChanged
    // retry when the panel is shown again.
    ApiClient.showNetError(fragment.getActivity());
  }

  @Override
  public void a(Object response, int id)
  {
    a((String) response, id);
  }

  /**
   * The categories become the tabs; the first one's templates show.
   */
  public void a(String response, int id)
  {
    List<TemplateConfig.ListBean> list = JsonParser.parseJson(response, TemplateConfig.class).getData().getList();
    TemplateCategoryFragment.getCategoryAdapter(fragment).setItems(new ArrayList<Object>(list), true);
    // An empty list leaves the grid empty and sends no template request.
    if (!list.isEmpty()) {
      TemplateCategoryFragment.showCategory(fragment, list.get(0).getLszcId(), 1);
    }
  }
}
