package com.belribex.lolicam;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ali.fixHelper;
import com.belribex.lolicam.adapter.ItemTextAdapter;
import com.belribex.lolicam.adapter.TemplateAdapter;
import com.belribex.lolicam.entity.TemplateInfo;

import java.util.Locale;
import java.util.Map;

/**
 * Shows a list of categories next to a list of templates, and handles clicks on its own views.
 */
public class TemplateCategoryFragment
  extends BaseFragment
  implements View.OnClickListener
{
  private RecyclerView categoryList;
  private ItemTextAdapter categoryAdapter;
  private RecyclerView stickerList;
  private TemplateAdapter stickerMap;
  /**
   * Maps keys to TemplateInfo for the category currently shown.
   */
  private Map<String, TemplateInfo> selectedCategory;
  /**
   * Read by nested classes through access$2900, so they can check whether a load is in progress.
   */
  private boolean loading;

  static
  {
    fixHelper.fixfunc(new int[] { 546, 547, 548, 549, 550, 551, 552, 553, 554 });
  }

  /**
   * These static accessors give nested listeners and callbacks access to private fields and to
   * a(String, int).
   */
  static ItemTextAdapter access$2400(TemplateCategoryFragment paramTemplateCategoryFragment)
  {
    return paramTemplateCategoryFragment.categoryAdapter;
  }

  static void access$2500(TemplateCategoryFragment paramTemplateCategoryFragment, String paramString, int paramInt)
  {
    paramTemplateCategoryFragment.a(paramString, paramInt);
  }

  static Map access$2600(TemplateCategoryFragment paramTemplateCategoryFragment)
  {
    return paramTemplateCategoryFragment.selectedCategory;
  }

  static TemplateAdapter access$2700(TemplateCategoryFragment paramTemplateCategoryFragment)
  {
    return paramTemplateCategoryFragment.stickerMap;
  }

  static RecyclerView access$2800(TemplateCategoryFragment paramTemplateCategoryFragment)
  {
    return paramTemplateCategoryFragment.stickerList;
  }

  static boolean access$2900(TemplateCategoryFragment paramTemplateCategoryFragment)
  {
    return paramTemplateCategoryFragment.loading;
  }

  private native void a();

  private native void a(String paramString, int paramInt);

  private native void b();

  private native void d(View paramView);

  @Override
  public native void L();

  @Override
  @Nullable
  public native View a(LayoutInflater paramLayoutInflater, @Nullable ViewGroup paramViewGroup, @Nullable Bundle paramBundle);

  @Override
  public native void a(Locale paramLocale);

  @Override
  public native void d(boolean paramBoolean);

  @Override
  public native void onClick(View paramView);
}
