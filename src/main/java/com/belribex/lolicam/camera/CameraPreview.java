package com.belribex.lolicam.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import com.ali.fixHelper;
import com.belribex.lolicam.entity.FilterData;

import java.nio.ByteBuffer;

/**
 * Adds filtering and bitmap output to the GL preview and supplies its own frame callbacks.
 */
public class CameraPreview extends CameraGLSurfacePreview implements CameraGLSurfacePreview.FrameCallback {
  private static final String TAG_PREVIEW = "CameraPreview";
  
  private static final String TAG = "CameraEngine";
  
  private FilterRenderer filterRenderer;
  
  private FilterData filterData;
  
  private float intensity;
  
  private BitmapCallback bitmapCallback;
  
  /**
   * Kept apart from the superclass frameBuffer, which is private and cannot be reached from here.
   */
  private ByteBuffer frameBuffer2;
  
  /**
   * Receives a Bitmap built from a frame.
   */
  public interface BitmapCallback {
    void onBitmapReady(Bitmap bitmap);
  }
  
  static {
    // Runs once, when the class loads, before any native method here can be called.
    fixHelper.fixfunc(new int[]{4280, 4281, 4282, 4283, 4284, 4285, 4286, 4287, 4288, 4289, 4290, 4291, 4292, 4293});
  }
  
  /**
   * Calls the superclass constructor first, so the base preview is set up before a(context) runs.
   */
  public CameraPreview(Context context) {
    super(context);
    a(context);
  }
  
  public CameraPreview(Context context, AttributeSet attrs) {
    super(context, attrs);
    a(context);
  }
  
  private native void a(Context context);
  
  public native void setFilter(FilterData filterData);
  
  public native void setIntensity(float intensity);
  
  public native void a(BitmapCallback bitmapCallback);
  
  @Override
  protected native void a();
  
  @Override
  public native int a(int targetId, ByteBuffer frameBuffer, int width, int height, int angle, int orientation);
  
  public native String a(Bitmap bitmap);
  
  @Override
  public native void a(int width, int height);
  
  @Override
  public native void a(int i, int format, boolean upright, int rotation);
  
  @Override
  public native void b();
  
  @Override
  public native void c();
  
  @Override
  public native void d();

  @Override
  public native void onPause();

  @Override
  public native void onResume();
}
