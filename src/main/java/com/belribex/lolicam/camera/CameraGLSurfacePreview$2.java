/*
 * Runnable that openCamera posts to the camera thread. It opens the requested camera through
 * CameraEngine with the listener and preview callback, then hands it to setupCamera, which sizes,
 * focuses and starts the preview.
 */
package com.belribex.lolicam.camera;

import android.hardware.Camera;

import com.ali.fixHelper;

class CameraGLSurfacePreview$2
  implements Runnable
{
  final CameraGLSurfacePreview preview;
  final int cameraId;
  final CameraEngine.CameraListener listener;
  final Camera.PreviewCallback previewCallback;
  
  static
  {
    fixHelper.fixfunc(new int[] { 359, 1 });
  }
  
  CameraGLSurfacePreview$2(CameraGLSurfacePreview preview, int cameraId, CameraEngine.CameraListener listener, Camera.PreviewCallback previewCallback)
  {
    this.preview = preview;
    this.cameraId = cameraId;
    this.listener = listener;
    this.previewCallback = previewCallback;
  }
  
  /**
   * On the camera thread. A camera that fails to open is reported to the listener.
   */
  @Override
  public void run()
  {
    Camera camera = CameraEngine.open(cameraId, listener, previewCallback);
    // A null camera means opening failed, so setupCamera is skipped and the view keeps no camera.
    if (camera != null) {
      preview.setupCamera(camera);
    }
  }
}
