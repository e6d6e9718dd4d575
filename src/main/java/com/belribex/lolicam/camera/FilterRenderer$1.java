package com.belribex.lolicam.camera;

import com.ali.fixHelper;
import com.belribex.lolicam.entity.FilterData;

/**
 * Carries one FilterData value, captured at creation, so a filter change can be posted as a task.
 */
class FilterRenderer$1 implements Runnable {
  final FilterRenderer renderer;
  final FilterData filterData;
  
  static {
    fixHelper.fixfunc(new int[]{2211, 1});
  }
  
  FilterRenderer$1(FilterRenderer renderer, FilterData filterData) {
    this.renderer = renderer;
    this.filterData = filterData;
  }
  
  @Override
  public native void run();
}
