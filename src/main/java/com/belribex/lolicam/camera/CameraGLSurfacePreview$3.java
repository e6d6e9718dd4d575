/*
 * Posted to the camera thread by onSurfaceCreated, so startPreview runs once the SurfaceTexture
 * exists; it does nothing without an open camera.
 */
package com.belribex.lolicam.camera;

import com.ali.fixHelper;

class CameraGLSurfacePreview$3
  implements Runnable
{
  final CameraGLSurfacePreview preview;
  
  static
  {
    fixHelper.fixfunc(new int[] { 276, 1 });
  }
  
  CameraGLSurfacePreview$3(CameraGLSurfacePreview preview)
  {
    this.preview = preview;
  }
  
  @Override
  public void run()
  {
    preview.startPreview();
  }
}
