/*
 * Holds one frame of a sprite sheet: its index, its offset in the sheet, its duration, the bitmap
 * to draw and the rectangle of that bitmap to draw from. Every field is set once by the
 * constructor.
 */
package com.belribex.lolicam.util.sprite;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.ali.fixHelper;
import com.belribex.lolicam.util.animation.Frame;

/**
 * @brief 雪碧图中一帧子图的图像信息
 */
public class SpriteFrame implements Frame {

  //子图的帧ID
  private final int frameIndex; //frame Index
  //子图的x轴偏移距离，根据原图切割得到
  private final int offsetX; //x offset
  //子图的y轴偏移距离，根据原图切割得到
  private final int offsetY; //y offset
  //帧持续时长
  private final int delay; //frame duration
  //子图的图形数据
  private final Bitmap bitmap; //bitmap data
  //子图的宽高信息
  private final Rect bounds; //bitmap width and height

  static {
    fixHelper.fixfunc(new int[]{2123, 2124, 2125, 2126, 2127, 2128, 2129, 2130});
  }

  public SpriteFrame(int frameIndex, int offsetX, int offsetY, int delay,
      Bitmap bitmap, Rect bounds) {
    this.frameIndex = frameIndex;
    this.offsetX = offsetX;
    this.offsetY = offsetY;
    this.delay = delay;
    this.bitmap = bitmap;
    this.bounds = bounds;
  }

  @Override public int getDuration() {
    return delay;
  }

  @Override public int getWidth() {
    // Taken from bounds, not from the bitmap, so a frame that shares a whole sheet still reports
    // the frame's own size.
    return bounds.width();
  }

  @Override public int getHeight() {
    return bounds.height();
  }

  @Override public Bitmap getBitmap() {
    return bitmap;
  }

  @Override public native int getDisposal();

  @Override public Rect getBounds() {
    return bounds;
  }

  @Override public native void recycle();

  @Override public native void setBitmap(int width, int height, Bitmap bitmap);
}
