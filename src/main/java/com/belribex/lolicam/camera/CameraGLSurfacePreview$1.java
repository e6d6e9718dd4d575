package com.belribex.lolicam.camera;

import com.ali.fixHelper;

/**
 * Task that holds a preview and an int, both captured when it is created, for later posting to a
 * handler.
 */
class CameraGLSurfacePreview$1
  implements Runnable
{
  final CameraGLSurfacePreview preview;
  final int value;
  
  static
  {
    fixHelper.fixfunc(new int[] { 933, 1 });
  }
  
  /**
   * Both fields are final, so the task sees the values from the moment it was created.
   */
  CameraGLSurfacePreview$1(CameraGLSurfacePreview preview, int value)
  {
    this.preview = preview;
    this.value = value;
  }
  
  /**
   * On the main thread: camera value has been set up, so the view takes its shape, unless another
   * camera has been asked for since.
   */
  @Override
  public void run()
  {
    if (preview.getCameraId() == value) {
      preview.requestLayout();
    }
  }
}
