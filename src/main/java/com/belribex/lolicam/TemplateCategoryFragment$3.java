package com.belribex.lolicam;

import com.ali.fixHelper;

/**
 * HTTP callback tied to the fragment, with separate handlers for failure and for a response.
 */
class TemplateCategoryFragment$3
  extends com.zhy.http.okhttp.b.d_2
{
  final TemplateCategoryFragment fragment;

  static
  {
    fixHelper.fixfunc(new int[] { 3532, 3533, 3534 });
  }

  /**
   * Stores the fragment after the superclass constructor runs, so the handlers can reach it later.
   */
  TemplateCategoryFragment$3(TemplateCategoryFragment paramTemplateCategoryFragment)
  {
    super();
    fragment = paramTemplateCategoryFragment;
  }

  @Override
  public native void a(okhttp3.Call paramCall, Exception paramException, int paramInt);

  @Override
  public native void a(Object paramObject, int paramInt);

  public native void a(String paramString, int paramInt);
}
