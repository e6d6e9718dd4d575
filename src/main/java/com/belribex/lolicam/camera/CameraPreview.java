/*
 * Adds a filter pass and photo capture to the GL camera preview. It registers itself as its own
 * frame callback, so every drawn frame reaches onDrawFrame, which runs the frame through the
 * FilterRenderer when a filter is set and returns the texture to show. The filter and intensity
 * are kept here and handed to the renderer on the GL thread. onSurfaceCreated hands them over
 * again because a new GL context starts the renderer empty. A pending BitmapCallback makes the
 * next drawn frame be read back and delivered once.
 */
package com.belribex.lolicam.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.Log;

import com.ali.fixHelper;
import com.belribex.lolicam.AppDirs;
import com.belribex.lolicam.entity.FilterData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

public class CameraPreview extends CameraGLSurfacePreview implements CameraGLSurfacePreview.FrameCallback {
  private static final String TAG_PREVIEW = "CameraPreview";
  
  private static final String TAG = "CameraEngine";
  
  private FilterRenderer filterRenderer;
  
  private FilterData filterData;
  
  private float intensity;
  
  private BitmapCallback bitmapCallback;
  
  /**
   * Only an alias of the frame buffer passed to onDrawFrame during a capture; nothing allocates it
   * here.
   */
  private ByteBuffer captureBuffer;
  
  public interface BitmapCallback {
    void onBitmapReady(Bitmap bitmap);
  }
  
  static {
    fixHelper.fixfunc(new int[]{4280, 4281, 4282, 4283, 4284, 4285, 4286, 4287, 4288, 4289, 4290, 4291, 4292, 4293});
  }
  
  /**
   * Calls the superclass constructor first, so the base preview is set up before init(context) runs.
   */
  public CameraPreview(Context context) {
    super(context);
    init(context);
  }
  
  public CameraPreview(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }
  
  private void init(Context context) {
    filterRenderer = new FilterRenderer(context);
    // Starts at full strength; onSurfaceCreated passes it on again with the filter.
    intensity = 1f;
    setFrameCallback(this);
  }
  
  /**
   * The filter for the live frames; null for none.
   */
  public void setFilter(FilterData filterData) {
    this.filterData = filterData;
    filterRenderer.setFilter(this, filterData);
    requestRender();
  }
  
  public void setIntensity(float intensity) {
    this.intensity = intensity;
    filterRenderer.setIntensity(this, intensity);
    requestRender();
  }
  
  /**
   * The next frame drawn, filtered as shown, goes to the callback as a Bitmap (on the main thread).
   */
  public void capture(BitmapCallback bitmapCallback) {
    this.bitmapCallback = bitmapCallback;
    requestRender();
  }
  
  @Override
  protected native void a();
  
  @Override
  public int onDrawFrame(int targetId, ByteBuffer frameBuffer, int width, int height, int angle, int orientation) {
    int texture = targetId;
    // With no filter, the incoming texture passes through unchanged.
    if (filterData != null) {
      filterRenderer.drawFrame(targetId);
      texture = filterRenderer.getOutputTexture();
    }
    if (bitmapCallback != null) {
      // The base view sizes this buffer at width*height*4 bytes in onSurfaceChanged, which is
      // exactly one ARGB_8888 bitmap of the surface; for example, 1080x1920 gives 8294400 bytes.
      captureBuffer = frameBuffer;
      readPixels(texture, width, height, captureBuffer);
      // Rewinds so copyPixelsFromBuffer starts at the first pixel.
      captureBuffer.position(0);
      final Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
      bitmap.copyPixelsFromBuffer(captureBuffer);
      final BitmapCallback callback = bitmapCallback;
      // Cleared before posting, so each capture call takes only one frame.
      bitmapCallback = null;
      post(() -> callback.onBitmapReady(bitmap));
    }
    return texture;
  }
  
  /**
   * Saves the photo as a JPEG under the app's folder; returns its path, or null when it can't.
   */
  public String saveBitmap(Bitmap bitmap) {
    File file = new File(AppDirs.baseDir, "camera/" + System.currentTimeMillis() + ".jpg");
    // The result of mkdirs is ignored; if the folder can't be made, opening the stream throws and
    // null is returned.
    file.getParentFile().mkdirs();
    try (FileOutputStream out = new FileOutputStream(file)) {
      bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
      return file.getPath();
    } catch (IOException e) {
      Log.e(TAG_PREVIEW, "Could not save " + file, e);
      return null;
    }
  }
  
  @Override
  public void onSurfaceChanged(int width, int height) {
    filterRenderer.onSurfaceChanged(width, height);
  }
  
  @Override
  public native void a(int i, int format, boolean upright, int rotation);
  
  @Override
  public native void b();
  
  /**
   * GL is (re)made: so is the filter, and the chosen one is loaded again.
   */
  @Override
  public void onSurfaceCreated() {
    filterRenderer.onSurfaceCreated();
    if (filterData != null) {
      filterRenderer.setFilter(this, filterData);
      filterRenderer.setIntensity(this, intensity);
    }
  }
  
  @Override
  public void onSurfaceDestroyed() {
    filterRenderer.onSurfaceDestroyed();
  }

  @Override
  public void onPause() {
    super.onPause();
  }

  @Override
  public void onResume() {
    super.onResume();
  }
}
