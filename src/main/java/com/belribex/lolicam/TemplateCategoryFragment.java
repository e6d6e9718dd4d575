/*
 * Online template browser shown inside the sticker panel, with a horizontal list of category tabs
 * over a two-column template grid. onCreateView builds both lists and requests the categories at
 * once. The category response opens the first category, and each tab tap calls a, which shows
 * templates cached in templateInfos or requests them from the server. The loading flag and the
 * category field let a late response fill the grid only when it belongs to the category still
 * waiting. Tapping a template opens a download dialog whose dismissal applies it, and the close
 * view asks the parent StickerFragment to hide this fragment.
 */
package com.belribex.lolicam;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ali.fixHelper;
import com.belribex.lolicam.adapter.ItemTextAdapter;
import com.belribex.lolicam.adapter.TemplateAdapter;
import com.belribex.lolicam.c.ApiClient;
import com.belribex.lolicam.entity.TemplateInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class TemplateCategoryFragment
  extends BaseFragment
  implements View.OnClickListener
{
  private RecyclerView categoryList;
  private ItemTextAdapter categoryAdapter;
  private RecyclerView templateList;
  private TemplateAdapter templateAdapter;
  /**
   * Maps category ids to the TemplateInfo loaded for them.
   */
  private Map<String, TemplateInfo> templateInfos;
  /**
   * Read by nested classes through isLoading, so they can check whether a load is in progress.
   */
  private boolean loading;
  /**
   * The category whose templates the grid shows.
   */
  private String category;

  static
  {
    fixHelper.fixfunc(new int[] { 546, 547, 548, 549, 550, 551, 552, 553, 554 });
  }

  /**
   * Static accessors like this one give the nested listener classes $1 to $4 access to the
   * fragment's private fields and to its private method a.
   */
  static ItemTextAdapter getCategoryAdapter(TemplateCategoryFragment paramTemplateCategoryFragment)
  {
    return paramTemplateCategoryFragment.categoryAdapter;
  }

  static void showCategory(TemplateCategoryFragment paramTemplateCategoryFragment, String paramString, int paramInt)
  {
    paramTemplateCategoryFragment.a(paramString, paramInt);
  }

  static Map getTemplateInfos(TemplateCategoryFragment paramTemplateCategoryFragment)
  {
    return paramTemplateCategoryFragment.templateInfos;
  }

  static TemplateAdapter getTemplateAdapter(TemplateCategoryFragment paramTemplateCategoryFragment)
  {
    return paramTemplateCategoryFragment.templateAdapter;
  }

  static RecyclerView getTemplateList(TemplateCategoryFragment paramTemplateCategoryFragment)
  {
    return paramTemplateCategoryFragment.templateList;
  }

  static boolean isLoading(TemplateCategoryFragment paramTemplateCategoryFragment)
  {
    return paramTemplateCategoryFragment.loading;
  }

  static String getCategory(TemplateCategoryFragment fragment)
  {
    return fragment.category;
  }

  static void setLoading(TemplateCategoryFragment fragment, boolean loading)
  {
    fragment.loading = loading;
  }

  private void loadCategories()
  {
    // The category request sends the map from ApiClient.signedParams with no parameters added.
    Map<String, String> params = ApiClient.signedParams();
    ApiClient.postRequest(ApiClient.BASE_URL + "lolicam/getTemplateCategory.php", params,
            new TemplateCategoryFragment$3(this));
  }

  /**
   * Shows the templates of category categoryId: the ones kept in templateInfos, or an empty
   * grid until that page of them arrives.
   */
  private void a(String categoryId, int page)
  {
    // category is set first, so a pending response for an earlier category fails the key check in
    // TemplateCategoryFragment$4.
    category = categoryId;
    TemplateInfo info = templateInfos.get(categoryId);
    // When nothing is cached, the grid is emptied at once, so the previous category's templates do
    // not linger while the request runs.
    templateAdapter.setItems(info == null ? new ArrayList<Object>() : new ArrayList<Object>(info.getData().getList()), true);
    // loading becomes true only for an uncached category. Opening a cached category sets it to
    // false, so a request still pending for another category cannot replace the grid.
    loading = info == null;
    if (loading) {
      Map<String, String> params = ApiClient.signedParams();
      params.put("lszcId", categoryId);
      params.put("page", String.valueOf(page));
      ApiClient.postRequest(ApiClient.BASE_URL + "lolicam/getTemplateList.php", params,
              new TemplateCategoryFragment$4(this, categoryId));
    }
  }

  private native void b();

  private void initLayout(View view)
  {
    categoryList = view.findViewById(R.id.online_categories);
    templateList = view.findViewById(R.id.online_items);
    // Clicks on the close view go to this fragment's own onClick.
    view.findViewById(R.id.online_close).setOnClickListener(this);
  }

  /**
   * Templates that arrive after this are not shown.
   */
  @Override
  public void onDestroy()
  {
    super.onDestroy();
    loading = false;
  }

  /**
   * The category tabs over a grid of two columns; the categories load at once.
   */
  @Override
  @Nullable
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
  {
    View view = inflater.inflate(R.layout.fragment_online, container, false);
    initLayout(view);
    categoryAdapter = new ItemTextAdapter(getActivity());
    categoryAdapter.setOnItemClickListener(new TemplateCategoryFragment$1(this));
    categoryList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
    categoryList.setAdapter(categoryAdapter);
    templateAdapter = new TemplateAdapter(getActivity());
    templateAdapter.setOnItemClickListener(new TemplateCategoryFragment$2(this));
    templateList.setLayoutManager(new GridLayoutManager(getActivity(), 2));
    templateList.setAdapter(templateAdapter);
    // The map must exist before any category is opened, because a reads it.
    templateInfos = new HashMap<>();
    loadCategories();
    return view;
  }

  /**
   * Only the close label is re-translated. The category names are left as they were loaded from
   * the response.
   */
  @Override
  public void updateLocale(Locale locale)
  {
    ((TextView) getView().findViewById(R.id.online_close)).setText(R.string.online_close);
  }

  /**
   * Shown again after the categories failed to load: they load again.
   */
  @Override
  public void onHiddenChanged(boolean hidden)
  {
    // An empty category adapter means the first request failed or returned no categories. A filled
    // adapter is kept as it is, so showing the panel again does not fetch the categories again.
    if (!hidden && categoryAdapter.getItemCount() == 0) {
      loadCategories();
    }
  }

  /**
   * Close: the sticker panel hides this.
   */
  @Override
  public void onClick(View view)
  {
    ((StickerFragment) getParentFragment()).b(false);
  }
}
