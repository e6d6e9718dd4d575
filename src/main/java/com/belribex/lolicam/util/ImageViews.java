package com.belribex.lolicam.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.belribex.lolicam.LoliCamApplication;
import com.belribex.lolicam.util.animation.FrameDrawable;
import com.belribex.lolicam.util.frame.resource.ResourceFrameSource;
import com.belribex.lolicam.util.sprite.FrameBitmapSource;

import java.io.File;

/**
 * 将 ImageView 的各种行为抽象和封装起来
 * <ul>
 * <li>帧动画播放和停止</li>
 * <li>设置播放帧</li>
 * </ul>
 */
public class ImageViews {
	private ImageViews() {
	}

	/**
	 * 默认帧率
	 */
	private static final float DEFAULT_FPS = 24.0F;

	/**
	 * 默认帧数
	 */
	private static final int DEFAULT_FRAME_COUNT = 1;

	/**
	 * 开始播放 目标 ImageView 的动画
	 * 
	 * @param imageView
	 *            ImageView
	 */
	public static void startAnimation(ImageView imageView) {
		Drawable d = imageView.getDrawable();
		// The instanceof test is already false for null, so the null check adds no case of its
		// own.
		if (d != null && d instanceof Animatable) {
			Animatable anim = (Animatable) d;
			// Calling start only when not running keeps a playing animation from being restarted
			// at its first frame.
			if (!anim.isRunning()) {
				anim.start();
			}
		}

	}

	/**
	 * 停止播放目标 ImageView 的动画
	 * 
	 * @param imageView
	 *            ImageView
	 */
	public static void stopAnimation(ImageView imageView) {
		Drawable d = imageView.getDrawable();
		if (d != null && d instanceof Animatable) {
			Animatable anim = (Animatable) d;
			// Stopping only a running animation makes repeated calls a no-op.
			if (anim.isRunning()) {
				anim.stop();
			}
		}
	}

	/**
	 * 设置 ImageView 的动画帧
	 * 
	 * @param imageView
	 *            ImageView
	 * @param srcBmp
	 *            编码图
	 * @param perFrameWidth
	 *            每帧宽度
	 * @param perFrameHeight
	 *            每帧高度
	 * @param frameDurations
	 *            每帧的时间
	 */
	public static void setBitmapFrames(ImageView imageView, Bitmap srcBmp, int perFrameWidth,
			int perFrameHeight, int[] frameDurations) {

		// The whole bitmap is handed to the source, which cuts it into perFrameWidth by
		// perFrameHeight frames shown for the matching frameDurations.
		FrameBitmapSource source = new FrameBitmapSource(
				srcBmp,
				perFrameWidth, perFrameHeight, frameDurations);
		FrameDrawable drawable = new FrameDrawable(
				source);
		// Replaces any drawable already on the view; the animation does not start until
		// startAnimation is called.
		imageView.setImageDrawable(drawable);

	}

	/**
	 * 设置一个Resource资源图片作为 ImageView 的动画帧
	 * 
	 * @param imageView
	 *            ImageView
	 * @param bmpResId
	 *            编码图
	 * @param perFrameWidth
	 *            每帧宽度
	 * @param perFrameHeight
	 *            每帧高度
	 * @param frameDurations
	 *            每帧的时间
	 * @param opts
	 *            读取流文件， null 不设置
	 */
	public static void setResourceFrames(ImageView imageView, int bmpResId, int perFrameWidth,
			int perFrameHeight, int[] frameDurations, BitmapFactory.Options opts) {

		// The bitmap is read from resources with opts, which may be null to use default decoding.
		FrameBitmapSource source = new FrameBitmapSource(
				imageView.getResources(), bmpResId,
				perFrameWidth, perFrameHeight, frameDurations, opts);
		FrameDrawable drawable = new FrameDrawable(
				source);
		imageView.setImageDrawable(drawable);

	}

	/**
	 * 设置一个 file编码图片作为 ImageView 的动画帧
	 * 
	 * @param imageView
	 *            ImageView
	 * @param imageFile
	 *            编码图
	 * @param perFrameWidth
	 *            每帧宽度
	 * @param perFrameHeight
	 *            每帧高度
	 * @param frameDurations
	 *            每帧的时间
	 * @param opts
	 *            读取流文件， null 不设置
	 */
	public static void setFileFrames(ImageView imageView, File imageFile, int perFrameWidth,
			int perFrameHeight, int[] frameDurations, BitmapFactory.Options opts) {

		// Same as setResourceFrames, but the frame sheet is read from imageFile.
		FrameBitmapSource source = new FrameBitmapSource(
				imageFile, perFrameWidth, perFrameHeight,
				frameDurations, opts);
		FrameDrawable drawable = new FrameDrawable(
				source);
		imageView.setImageDrawable(drawable);

	}

	/**
	 * 设置单张rid图片为 ImageView 的动画帧
	 * 
	 * @param imageView
	 *            ImageView
	 * @param resId
	 *            单张图rid
	 */
	public static void setResourceImage(ImageView imageView, int resId) {
		// A single resource image, wrapped as a frame source so it can share the FrameDrawable
		// path.
		ResourceFrameSource source = new ResourceFrameSource(imageView.getContext(),
				resId, null);
		FrameDrawable drawable = new FrameDrawable(
				source);
		imageView.setImageDrawable(drawable);
	}

	/**
	 * 根据图片rid设置 ImageView 的帧动画
	 * 
	 * @param imageView
	 *            ImageView
	 * @param resId
	 *            单张图rid
	 * @param listener
	 *            添加监听
	 */
	public static void setResourceImageWithListener(ImageView imageView, int resId,
			FrameDrawable.FrameListener listener) {

		ResourceFrameSource source = new ResourceFrameSource(imageView.getContext(),
				resId, null);
		FrameDrawable drawable = new FrameDrawable(
				source);
		// The listener is attached before the drawable reaches the view, so no frame event is
		// missed.
		drawable.setFrameListener(listener);
		imageView.setImageDrawable(drawable);
	}

	/**
	 * 根据图片rid设置 ImageView 的帧动画
	 */
	public static void setArrayFrames(ImageView imageView, int[] imageIds, int[] fps) {
		// imageIds and fps are passed side by side; each image pairs with the value at the same
		// index.
		ResourceFrameSource source = new ResourceFrameSource(imageView.getContext(), imageIds,
				fps, null);
		FrameDrawable drawable = new FrameDrawable(
				source);
		imageView.setImageDrawable(drawable);
	}

	/**
	 * Shows the picture at url, downloaded once into the cache folder (kept there only while the
	 * image cache is on) and decoded here (Fresco can't decode on this host). Until then, or if it
	 * can't be had, the view stays empty.
	 */
	public static void setUrlImage(final ImageView imageView, final String url) {
		final File file = new File(PathUtil.CACHE_DIR, HashUtil.hash(url));
		imageView.setTag(url);
		if (file.exists()) {
			imageView.setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
			return;
		}
		imageView.setImageDrawable(null);
		LoliCamApplication.instance.executor.execute(() -> {
			File part = new File(file.getPath() + ".part");
			Bitmap bitmap;
			try {
				file.getParentFile().mkdirs();
				FileUtils.downloadFile(url, file.getParent(), part.getName());
				bitmap = BitmapFactory.decodeFile(part.getPath());
			} catch (Exception e) {
				return;
			}
			if (LoliCamApplication.instance.isImageCacheEnabled()) {
				part.renameTo(file);
			} else {
				part.delete();
			}
			// the view may show another item by now
			imageView.post(() -> {
				if (url.equals(imageView.getTag())) {
					imageView.setImageBitmap(bitmap);
				}
			});
		});
	}

	/**
	 * 创建帧率时间 单位：毫秒 每帧所占时间
	 * 
	 * @param frameCount
	 *            总帧数
	 * @param fps
	 *            帧率
	 * @return int[]
	 */
	public static int[] createFrameDurations(float fps, int frameCount) {

		// Zero would make 1000f / fps infinite, so it falls back to 24 fps. Negative values are
		// not caught and give negative durations.
		if (fps == 0) {
			fps = DEFAULT_FPS;
		}
		// A zero count would give an empty array; a negative count still throws
		// NegativeArraySizeException.
		if (frameCount == 0) {
			frameCount = DEFAULT_FRAME_COUNT;
		}

		// Milliseconds per frame, rounded: 24 fps gives round(41.67) = 42, 30 fps gives 33.
		int frameDuration = Math.round(1000f / fps);
		int[] fd = new int[frameCount];
		for (int i = 0; i < fd.length; i++) {
			fd[i] = frameDuration;
		}

		return fd;
	}

}
