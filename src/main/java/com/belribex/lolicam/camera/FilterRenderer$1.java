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
  
  /**
   * Before the GL context is made there is nothing to load into; CameraPreview hands the filter
   * over again once it is.
   */
  @Override
  public void run() {
    if (renderer.gpuFilter == null) {
      return;
    }
    renderer.gpuFilter.loadImages(filterData);
  }
}
