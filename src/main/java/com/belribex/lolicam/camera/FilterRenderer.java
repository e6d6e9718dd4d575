package com.belribex.lolicam.camera;

import android.content.Context;
import android.opengl.GLSurfaceView;

import com.ali.fixHelper;
import com.belribex.lolicam.entity.FilterData;

import java.nio.FloatBuffer;

/**
 * Draws a filter pass on top of an input texture, using offscreen framebuffers and textures.
 */
public class FilterRenderer implements GLRenderView.Renderer {
  private Context context;
  
  private GpuFilter gpuFilter;
  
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

  /**
   * The vertex and texture-coordinate buffers are built once here and reused for every draw.
   */
  public FilterRenderer(Context context) {
    this.context = context;
    vertexBuffer = GlUtils.createFloatBuffer(VertexAdjuster.positionCoords);
    texCoordBuffer = GlUtils.createFloatBuffer(VertexAdjuster.textureCoordsStandard);
  }

  public native void a(GLSurfaceView view, float intensity);
  
  public native void a(GLSurfaceView view, FilterData filterData);
  
  private native void a(byte[] data, int size);
  
  private native void a(float intensity);

  private native void a(byte[] data);
  
  private native byte[] b(byte[] data);
  
  public native void a(int filterType);
  
  public native void a();
  
  @Override
  public native void onSurfaceChanged(int width, int height);
  
  @Override
  public native void onSurfaceCreated();
  
  @Override
  public native void onDrawFrame();

  @Override
  public native void onSurfaceDestroyed();

  public native int d();
  
  static {
    // Runs once, when the class loads, before any native method here can be called.
    fixHelper.fixfunc(new int[]{263, 264, 265, 266, 267, 268, 269, 270, 271, 272, 273, 274, 275});
  }
}
