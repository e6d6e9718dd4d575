/*
 * Handles the response to one category's template request, bound to that category id in key. A
 * failure shows a network error. A success is parsed into TemplateInfo, cached, and possibly
 * shown.
 */
package com.belribex.lolicam;

import com.ali.fixHelper;
import com.belribex.lolicam.c.ApiClient;
import com.belribex.lolicam.entity.TemplateInfo;
import com.belribex.lolicam.util.JsonParser;

import java.util.ArrayList;

class TemplateCategoryFragment$4
  extends com.zhy.http.okhttp.b.d_2
{
  final TemplateCategoryFragment fragment;
  final String key;

  static
  {
    fixHelper.fixfunc(new int[] { 3518, 3519, 3520 });
  }

  TemplateCategoryFragment$4(TemplateCategoryFragment paramTemplateCategoryFragment, String paramString)
  {
    super();
    fragment = paramTemplateCategoryFragment;
    key = paramString;
  }

  @Override
  public void a(okhttp3.Call call, Exception exception, int id)
  {
    ApiClient.showNetError(fragment.getActivity());
  }

  @Override
  public void a(Object response, int id)
  {
    a((String) response, id);
  }

  /**
   * The category's templates, kept in templateInfos; shown if the grid still waits for them
   * and they are the chosen category's.
   */
  public void a(String response, int id)
  {
    TemplateInfo info = JsonParser.parseJson(response, TemplateInfo.class);
    // The result is cached even when it is not shown, so tapping this category later fills the
    // grid at once without another request.
    TemplateCategoryFragment.getTemplateInfos(fragment).put(key, info);
    // Both checks are needed. If the user moved from category A to B while both were pending,
    // category is B, and A's response must not fill B's grid. After onDestroy, loading is false,
    // so nothing is shown.
    if (TemplateCategoryFragment.isLoading(fragment) && key.equals(TemplateCategoryFragment.getCategory(fragment))) {
      TemplateCategoryFragment.setLoading(fragment, false);
      TemplateCategoryFragment.getTemplateAdapter(fragment).setItems(new ArrayList<Object>(info.getData().getList()), true);
    }
  }
}
