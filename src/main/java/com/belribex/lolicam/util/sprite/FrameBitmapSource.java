/*
 * Cuts a sprite sheet into equal frames, laid out left to right and then row by row, and serves
 * them as animation frames, each with its own duration. Each constructor turns its source into
 * either an in-memory sheetBitmap or a BitmapRegionDecoder that decodes one frame at a time. It
 * then runs initSheet, which builds the frame grid, and sets sourceDescription last. The resource
 * constructor instead delegates to the stream constructor and then replaces the description.
 * getFrame later wraps either the shared sheet or a freshly decoded region in a SpriteFrame.
 */
package com.belribex.lolicam.util.sprite;

import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.annotation.RawRes;
import android.support.annotation.DrawableRes;

import com.ali.fixHelper;
import com.belribex.lolicam.util.animation.Frame;
import com.belribex.lolicam.util.animation.FrameDrawable;
import com.belribex.lolicam.util.animation.FrameSource;

import java.io.File;
import java.io.FileDescriptor;
import java.io.IOException;
import java.io.InputStream;

/**
 * @brief 动画的图片资源，即雪碧图，将 Bitmap 根据雪碧图信息提取为多个 SpriteFrame
 */
public class FrameBitmapSource implements FrameSource {
  private static final boolean DEBUG = false;

  private static final String TAG;

  static {
    fixHelper.fixfunc(new int[]{2094, 2095, 2096, 2097, 2098, 2099, 2100, 2101, 2102, 2103, 2104, 2105});
    // TAG holds FrameDrawable's simple name, not this class's.
    TAG = FrameDrawable.class.getSimpleName();
  }

  //动画的原始图片
  private Bitmap sheetBitmap;
  //子图缓存
  private Bitmap cachedBitmap;
  //子图区域列表，由雪碧图信息进行切割得到的
  private Rect[] frameBounds;
  //雪碧图中子图的列数
  private int columns;
  //雪碧图中子图的行数
  private int rows;
  //子图在原图中的宽度
  private int frameWidth;
  //子图在原图中的高度
  private int frameHeight;
  //雪碧图信息列表，对应每一个子图信息
  private int[] frameDurations;
  //子图对应的描述
  private String sourceDescription;
  //位图区域解码器
  private BitmapRegionDecoder decoder;
  //位图的解码选项
  private BitmapFactory.Options decodeOptions;

  /**
   * 用Bitmap作为帧的图片资源
   *
   * @param frameWidth   子图的宽度
   * @param frameHeight  子图的高度
   * @param frameDurations 子图的信息列表
   */
  public FrameBitmapSource(Bitmap drawableSheet, int frameWidth, int frameHeight, int[] frameDurations) {
    // With a bitmap there is no decoder, so every frame getFrame returns draws from this same
    // sheet bitmap.
    initSheet(null, drawableSheet, frameWidth, frameHeight, frameDurations, null);
    this.sourceDescription = "SpriteSheetImage#Bitmap@" + Integer.toHexString(drawableSheet.hashCode());
  }

  /**
   * 从文件加载Bitmap作为帧的图片资源
   *
   * @param frameWidth   子图的宽度
   * @param frameHeight  子图的高度
   * @param frameDurations 子图的信息列表
   * @param opts         加载参数
   */
  public FrameBitmapSource(File drawableSheetFile, int frameWidth, int frameHeight,
      int[] frameDurations, BitmapFactory.Options opts) {
    BitmapRegionDecoder decoder = null;
    try {
      // If newInstance throws, the exception is swallowed and decoder stays null, and this path
      // passes no bitmap either; initSheet reads its width from one of the two.
      decoder = BitmapRegionDecoder.newInstance(drawableSheetFile.getPath(), false);
    } catch (IOException e) { /* ignore */ }
    initSheet(decoder, null, frameWidth, frameHeight, frameDurations, opts);
    this.sourceDescription = "SpriteSheetImage#File@" + drawableSheetFile.getAbsolutePath();
  }

  /**
   * 从R资源加载Bitmap作为帧的图片资源
   *
   * @param frameWidth   子图的宽度
   * @param frameHeight  子图的高度
   * @param frameDurations 子图的信息列表
   * @param opts         加载参数
   */
  public FrameBitmapSource(Resources resources, @DrawableRes @RawRes int resId,
      int frameWidth, int frameHeight, int[] frameDurations, BitmapFactory.Options opts) {
    // The raw resource is read as a stream by the stream constructor; the description it sets is
    // then replaced, e.g. "SpriteSheetImage#res/drawable@" followed by the id.
    this(resources.openRawResource(resId), frameWidth, frameHeight, frameDurations, opts);
    this.sourceDescription =
        "SpriteSheetImage#res/" + resources.getResourceTypeName(resId) + "@" + resId;
  }

  /**
   * 从输入流加载Bitmap作为帧的图片资源
   *
   * @param frameWidth   子图的宽度
   * @param frameHeight  子图的高度
   * @param frameDurations 子图的信息列表
   * @param opts         加载参数
   */
  public FrameBitmapSource(InputStream inputStream, int frameWidth, int frameHeight,
      int[] frameDurations, BitmapFactory.Options opts) {
    BitmapRegionDecoder decoder = null;
    try {
      decoder = BitmapRegionDecoder.newInstance(inputStream, false);
    } catch (IOException e) { /* ignore */ }
    initSheet(decoder, null, frameWidth, frameHeight, frameDurations, opts);
    this.sourceDescription = "SpriteSheetImage#InputStream@" + Integer.toHexString(inputStream.hashCode());
  }

  /**
   * 从二进制数组加载Bitmap作为帧的图片资源
   *
   * @param frameWidth   子图的宽度
   * @param frameHeight  子图的高度
   * @param frameDurations 子图的信息列表
   * @param opts         加载参数
   */
  public FrameBitmapSource(byte[] drawableSheetBuffer, int frameWidth, int frameHeight,
      int[] frameDurations, BitmapFactory.Options opts) {
    BitmapRegionDecoder decoder = null;
    try {
      // Decodes the whole buffer, from offset 0 to its length.
      decoder = BitmapRegionDecoder.newInstance(drawableSheetBuffer, 0, drawableSheetBuffer.length, false);
    } catch (IOException e) { /* ignore */ }
    initSheet(decoder, null, frameWidth, frameHeight, frameDurations, opts);
    this.sourceDescription = "SpriteSheetImage#byte[]";
  }

  /**
   * 从Asset资源加载Bitmap作为帧的图片资源
   *
   * @param frameWidth   子图的宽度
   * @param frameHeight  子图的高度
   * @param frameDurations 子图的信息列表
   * @param opts         加载参数
   */
  public FrameBitmapSource(AssetManager assetManager, String assetName,
      int frameWidth, int frameHeight, int[] frameDurations, BitmapFactory.Options opts) {
    BitmapRegionDecoder decoder = null;
    InputStream is = null;
    try {
      is = assetManager.open(assetName);
      // Whether opening or decoding fails, the finally block closes the stream if it was opened,
      // and close errors are ignored.
      decoder = BitmapRegionDecoder.newInstance(is, false);
    } catch (IOException e) {
    } finally {
      try {
        if (is != null) {
          is.close();
        }
      } catch (Exception e) { /* ignore */ }
    }
    initSheet(decoder, null, frameWidth, frameHeight, frameDurations, opts);
    this.sourceDescription = "SpriteSheetImage#Asset@" + assetName;
  }

  /**
   * 从文件描述加载Bitmap作为帧的图片资源
   *
   * @param frameWidth   子图的宽度
   * @param frameHeight  子图的高度
   * @param frameDurations 子图的信息列表
   * @param opts         加载参数
   */
  public FrameBitmapSource(FileDescriptor fileDescriptor, int frameWidth, int frameHeight,
      int[] frameDurations, BitmapFactory.Options opts) {
    BitmapRegionDecoder decoder = null;
    try {
      decoder = BitmapRegionDecoder.newInstance(fileDescriptor, false);
    } catch (IOException e) { /* ignore */ }
    initSheet(decoder, null, frameWidth, frameHeight, frameDurations, opts);
    this.sourceDescription = "SpriteSheetImage#FileDescriptor@" + Integer.toHexString(fileDescriptor.hashCode());
  }

  /**
   * Needs either sheetDecoder or drawableSheet non-null, and frameWidth must be positive and no
   * wider than the sheet; otherwise the divisions below throw ArithmeticException. Any pixels left
   * over at the sheet's right edge belong to no frame, and frameHeight is not checked against the
   * sheet's height.
   */
  private void initSheet(BitmapRegionDecoder sheetDecoder, Bitmap drawableSheet,
      int frameWidth, int frameHeight,
      int[] frameDurations, @Nullable BitmapFactory.Options opts) {
    this.decoder = sheetDecoder;
    this.sheetBitmap = drawableSheet;
    this.frameWidth = frameWidth;
    this.frameHeight = frameHeight;
    this.frameDurations = frameDurations;
    this.decodeOptions = opts;
    // frames run left to right, then row by row
    columns = (decoder != null ? decoder.getWidth() : sheetBitmap.getWidth()) / frameWidth;
    // Rounds up so a partly filled last row still counts: 12 frames in 5 columns give (12 + 4) / 5
    // = 3 rows.
    rows = (frameDurations.length + columns - 1) / columns;
    frameBounds = new Rect[frameDurations.length];
    for (int i = 0; i < frameBounds.length; i++) {
      // A sheet 500 wide with 100×100 frames has 5 columns, so frame 7 sits at left 7 % 5 × 100 =
      // 200 and top 7 / 5 × 100 = 100, giving rect (200, 100, 300, 200).
      int left = i % columns * frameWidth;
      int top = i / columns * frameHeight;
      frameBounds[i] = new Rect(left, top, left + frameWidth, top + frameHeight);
    }
  }

  native private void initBitmap(Bitmap drawableSheet, BitmapFactory.Options opts);

  @Override
  public Frame getFrame(int index) {
    // index must be from 0 to getFrameCount() - 1, otherwise the array access throws.
    Rect rect = frameBounds[index];
    if (decoder == null) {
      // In the bitmap path the frame holds the whole sheet, and its bounds are the frame's
      // rectangle inside it.
      return new SpriteFrame(index, rect.left, rect.top, frameDurations[index], sheetBitmap, rect);
    }
    // Each call decodes a new bitmap of just this region and stores it in cachedBitmap, replacing
    // the previous one; the bounds are then rebased to the origin of that small bitmap.
    cachedBitmap = decoder.decodeRegion(rect, decodeOptions);
    return new SpriteFrame(index, rect.left, rect.top, frameDurations[index], cachedBitmap,
        new Rect(0, 0, frameWidth, frameHeight));
  }

  @Override
  public int getFrameCount() {
    // One frame per duration, so the durations array alone fixes the count.
    return frameDurations.length;
  }

  @Override
  public native int[] getDurations();

  @Override
  public native int getTotalDuration();

  /**
   * A sprite sheet plays once.
   */
  @Override
  public int getLoopCount() {
    return 1;
  }

  @Override
  public int getWidth() {
    return frameWidth;
  }

  @Override
  public int getHeight() {
    return frameHeight;
  }

  @Override
  public int getFormat() {
    // Reports frames as possibly having transparent pixels.
    return PixelFormat.TRANSLUCENT;
  }

  @Override
  public native String getName();

  @Override
  public native void release();
}
