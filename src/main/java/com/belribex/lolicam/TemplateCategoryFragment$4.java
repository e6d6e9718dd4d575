package com.belribex.lolicam;

import com.ali.fixHelper;

/**
 * HTTP callback that also keeps the key given at creation, so the response can be matched to that
 * key.
 */
class TemplateCategoryFragment$4
  extends com.zhy.http.okhttp.b.d_2
{
  final TemplateCategoryFragment fragment;
  final String key;

  static
  {
    fixHelper.fixfunc(new int[] { 3518, 3519, 3520 });
  }

  /**
   * The fragment and key are final and are both set here, before any response can arrive.
   */
  TemplateCategoryFragment$4(TemplateCategoryFragment paramTemplateCategoryFragment, String paramString)
  {
    super();
    fragment = paramTemplateCategoryFragment;
    key = paramString;
  }

  @Override
  public native void a(okhttp3.Call paramCall, Exception paramException, int paramInt);

  @Override
  public native void a(Object paramObject, int paramInt);

  public native void a(String paramString, int paramInt);
}
