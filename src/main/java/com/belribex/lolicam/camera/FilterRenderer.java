/*
 * Runs a GpuFilter over the camera texture on the GL thread, drawing into one framebuffer whose
 * texture is the output. onSurfaceCreated makes the filter, framebuffer and texture.
 * onSurfaceChanged gives that texture storage at the frame's size, drawFrame fills it, and
 * onSurfaceDestroyed deletes all three. Filter and intensity changes made from other threads are
 * queued onto the view's GL thread.
 */
package com.belribex.lolicam.camera;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import com.ali.fixHelper;
import com.belribex.lolicam.entity.FilterData;

import java.nio.FloatBuffer;

public class FilterRenderer implements GLRenderView.Renderer {
  private Context context;
  
  /**
   * Package-visible so the queued runnables can test and use it; it is null before
   * onSurfaceCreated and after onSurfaceDestroyed.
   */
  GpuFilter gpuFilter;
  
  private int vertexShader;
  
  private int fragmentShader;
  
  private int[] framebufferIds;
  
  private int[] textureIds;
  
  private int outputTexture;
  
  private int textureWidth;
  
  private int textureHeight;
  
  private FloatBuffer vertexBuffer;
  
  private FloatBuffer texCoordBuffer;
  
  private int frameIndex;

  public FilterRenderer(Context context) {
    this.context = context;
    // Vertex positions and standard texture coordinates for the filter pass, made once and reused
    // by every drawFrame.
    vertexBuffer = GlUtils.createFloatBuffer(VertexAdjuster.positionCoords);
    texCoordBuffer = GlUtils.createFloatBuffer(VertexAdjuster.textureCoordsStandard);
  }

  /**
   * The strength is set on the GL thread, like the filter.
   */
  public void setIntensity(GLSurfaceView view, float intensity) {
    view.queueEvent(new FilterRenderer$2(this, intensity));
  }
  
  /**
   * The filter's images are loaded on the view's GL thread; null takes the filter off.
   */
  public void setFilter(GLSurfaceView view, FilterData filterData) {
    view.queueEvent(new FilterRenderer$1(this, filterData));
  }
  
  private native void a(byte[] data, int size);
  
  void setIntensity(float intensity) {
    // Runs on the GL thread; its queued caller checks gpuFilter for null first.
    gpuFilter.setIntensity(intensity);
  }

  private native void a(byte[] data);
  
  private native byte[] b(byte[] data);
  
  /**
   * The filter pass: draws the texture through the filter into the output texture (getOutputTexture()).
   */
  public void drawFrame(int textureId) {
    // Draws into framebufferIds[0], whose texture is outputTexture once onSurfaceChanged has
    // attached storage to it.
    gpuFilter.drawFrame(textureId, vertexBuffer, texCoordBuffer, textureWidth, textureHeight, framebufferIds[0], 4, null);
    frameIndex++;
  }
  
  /**
   * Takes the filter's images off: frames pass through unchanged.
   */
  public void clearFilter() {
    gpuFilter.loadImages(null);
  }
  
  /**
   * The output texture takes the frame's size.
   */
  @Override
  public void onSurfaceChanged(int width, int height) {
    // Storage is remade only when the size changes; onSurfaceCreated zeroes the stored size, so
    // the first call after it always attaches.
    if (width != textureWidth || height != textureHeight) {
      textureWidth = width;
      textureHeight = height;
      GlRenderer.attachTexture(framebufferIds[0], outputTexture, width, height);
    }
  }
  
  @Override
  public void onSurfaceCreated() {
    gpuFilter = new GpuFilter(GpuFilter.VERTEX_SHADER, GpuFilter.FRAGMENT_SHADER);
    framebufferIds = new int[1];
    textureIds = new int[1];
    GLES20.glGenFramebuffers(1, framebufferIds, 0);
    GLES20.glGenTextures(1, textureIds, 0);
    outputTexture = textureIds[0];
    textureWidth = 0;
    textureHeight = 0;
  }
  
  @Override
  public native void onDrawFrame();

  @Override
  public void onSurfaceDestroyed() {
    // Images are unloaded while gpuFilter still exists, before it is dropped.
    clearFilter();
    GLES20.glDeleteFramebuffers(1, framebufferIds, 0);
    GLES20.glDeleteTextures(1, textureIds, 0);
    gpuFilter = null;
  }

  public int getOutputTexture() {
    return outputTexture;
  }
  
  static {
    fixHelper.fixfunc(new int[]{263, 264, 265, 266, 267, 268, 269, 270, 271, 272, 273, 274, 275});
  }
}
