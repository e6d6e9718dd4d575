/*
 * Queued to the GL thread by setIntensity; with no GpuFilter (before onSurfaceCreated or after
 * onSurfaceDestroyed) the strength is dropped.
 */
package com.belribex.lolicam.camera;

import com.ali.fixHelper;

class FilterRenderer$2 implements Runnable {
  final FilterRenderer renderer;
  final float intensity;
  
  static {
    fixHelper.fixfunc(new int[]{2219, 1});
  }
  
  FilterRenderer$2(FilterRenderer renderer, float intensity) {
    this.renderer = renderer;
    this.intensity = intensity;
  }
  
  @Override
  public void run() {
    if (renderer.gpuFilter != null) {
      renderer.setIntensity(intensity);
    }
  }
}
