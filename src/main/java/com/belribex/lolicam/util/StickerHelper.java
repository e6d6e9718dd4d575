/*
 * Stickers and templates are kept on disk under AppDirs.baseDir. The asset archives sticker.zip
 * and muban.zip are copied out and unpacked, and re-unpacked when the count of extracted files no
 * longer matches the integer resources. listStickers and listMubans run that extraction before
 * building their lists, so listing is also what refreshes the disk. Photos become trimmed,
 * size-bounded PNG stickers. Templates and stickers are prepared on
 * LoliCamApplication.instance.executor, and each result goes out as a
 * "cutpaststicker.android.USER_ACTION" broadcast limited to this app's package. The static counts
 * are read when the class loads, so LoliCamApplication.instance must already be set by then.
 */
package com.belribex.lolicam.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.ali.fixHelper;
import com.belribex.lolicam.AppDirs;
import com.belribex.lolicam.CutpasteActivity;
import com.belribex.lolicam.LoliCamApplication;
import com.belribex.lolicam.R;
import com.belribex.lolicam.entity.TuleEdtData;
import com.belribex.lolicam.entity.BelribexMuban;
import com.belribex.lolicam.entity.BelribexPhoto;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class StickerHelper {
	/**
	 * Expected number of plain files unpacked from sticker.zip. extractStickers uses it to detect
	 * a changed directory, and listStickers uses it as the number of entries to list.
	 */
	private static int stickerCount = getStickerSize();
	/**
	 * Expected number of plain files unpacked from muban.zip. It plays the same two roles for
	 * extractMubans and listMubans.
	 */
	private static int mubanCount = getStickerZipSize();
	/**
	 * Working area for trimmed or resized photos that are written without an explicit output path.
	 */
	public static String stickerTempDir = AppDirs.baseDir + "/sticker/temp";
	public static String stickerPhotoDir = AppDirs.baseDir + "/sticker/system/photo";
	public static String stickerTempZipDir = AppDirs.baseDir + "/sticker/temp/zip";
	public static String stickerZipDir = AppDirs.baseDir + "/sticker/system/zip";
	/**
	 * Largest side, in pixels, of a sticker made from a photo.
	 */
	public static final int STICKER_MAX = 1080;

	private static int getStickerSize() {
		return LoliCamApplication.instance.getResources().getInteger(R.integer.sticker_size);
	}

	private static int getStickerZipSize() {
		return LoliCamApplication.instance.getResources().getInteger(R.integer.sticker_zip_size);
	}

	/**
	 * 裁掉多余边缘并按需缩小贴纸图片
	 * 
	 * @return [图片路径, Bitmap]，分析失败时为 null
	 */
	public static List<Object> prepareStickerPhoto(String photoPath, String outputPathtemp, int width, int maxWidth, int maxHeight) {
		// The result holds the final PNG path at index 0 and a Bitmap at index 1.
		List<Object> result = new ArrayList<>();
		Bitmap bitmap = null;
		String outputPath = outputPathtemp;
		// With no output path, a random ten-letter name under stickerTempDir is used.
		// outputPathtemp takes that value too, so the later resize step writes to the same file.
		if (outputPath == null) {
			String outPhotoName = generateRandomLetters(10);
			outputPath = stickerTempDir + "/" + outPhotoName + ".png";
			outputPathtemp = outputPath;
		} else {
			outputPath = outputPathtemp;
		}
		List<Integer> nums_ = ImageUtils.getImageSize(photoPath);
		// getContentBounds is read as x at 0, y at 1, width at 4 and height at 5. A null result
		// makes the whole method return null, before any file is written.
		List<Integer> nums = ImageUtils.getContentBounds(photoPath, null);
		if (nums == null) {
			return null;
		}
		int sampleSize = 1;
		int width_ = nums.get(4).intValue();
		int height_ = nums.get(5).intValue();
		int x = nums.get(0).intValue();
		int y = nums.get(1).intValue();

		// 代表是否裁剪过
		boolean isOutSet = false;
		// The photo is cropped only when its content is more than 5 px narrower or shorter than
		// the image. For example, a 1000x800 image with 996x800 content is kept as it is, while
		// 990x800 content is cropped. The cropped PNG at outputPath then becomes the working
		// photo.
		if ((nums_.get(0).intValue() - width_ > 5) || ((nums_.get(1).intValue() - height_ > 5))) {
			isOutSet = true;
			Bitmap inbmp = BitmapFactory.decodeFile(photoPath);
			Bitmap outbmp = Bitmap.createBitmap(inbmp, x, y, width_, height_);
			ImageUtils.saveBitmap(outbmp, outputPath, Bitmap.CompressFormat.PNG);
			photoPath = outputPath;
		}

		// Sizes are read again, because the working photo may now be the cropped copy.
		nums = ImageUtils.getImageSize(photoPath);
		// 超出限定宽高时缩小
		if ((nums.get(0).intValue() > maxWidth) || (nums.get(1).intValue() > maxHeight)) {
			// Integer division on the larger side gives the sample size, and odd values are bumped
			// to the next even one. For example, with a 1080 limit, a width of 1500 gives
			// 1500/1080 = 1, which becomes 2. A width of 3300 gives 3, which becomes 4.
			if (nums.get(0).intValue() > nums.get(1).intValue()) {
				sampleSize = nums.get(0).intValue() / maxWidth;
			} else {
				sampleSize = nums.get(1).intValue() / maxHeight;
			}
			if (sampleSize % 2 != 0) {
				sampleSize++;
			}
			bitmap = ImageUtils.decodeBitmap(photoPath, sampleSize);
			// A cropped working file is deleted before the scaled bitmap is saved back to that
			// same path. An uncropped photo is written to outputPathtemp instead, so the source
			// file is never overwritten.
			if (isOutSet) {
				File file = new File(photoPath);
				file.delete();
			} else {
				photoPath = outputPathtemp;
			}
			ImageUtils.saveBitmap(bitmap, photoPath, Bitmap.CompressFormat.PNG);
		}

		result.add(photoPath);

		if (bitmap != null) {
			result.add(bitmap);
		} else {
			if (bitmap != null) {
				result.add(bitmap);
			} else {
				// When no downscale happened, the bitmap is decoded from the final path. Its
				// sample size comes from the file's byte size inside decodeSampledBitmap.
				result.add(decodeSampledBitmap(photoPath, width));
			}
		}
		return result;
	}

	/**
	 * The decoder first reads only the bounds. It then picks inSampleSize from the file size and
	 * decodes as ARGB_8888. Null is returned if the bounds decode throws, or if every decode
	 * attempt runs out of memory.
	 */
	private static Bitmap decodeSampledBitmap(String path, int sampleSize) {
		Bitmap resultBmp = null;
		int sSize = sampleSize;
		int iWidth = 0;
		int iHeight = 0;

		File file = new File(path);
		// The size is whole megabytes, truncated, so a 1.9 MB file counts as 1.
		int lengthM = (int) (file.length() / 1024 / 1024);
		BitmapFactory.Options opts = null;

		try {
			opts = new BitmapFactory.Options();
		} catch (OutOfMemoryError e) {
			opts = null;
		} catch (Exception e) {
			return null;
		}

		if (opts != null) {

			opts.inJustDecodeBounds = true;
			try {
				BitmapFactory.decodeFile(path, opts);
			} catch (OutOfMemoryError e) {
				return null;
			} catch (Exception e) {
				return null;
			}

			iWidth = opts.outWidth;
			iHeight = opts.outHeight;

			sSize = 1;
			opts.inJustDecodeBounds = false;

			// For example, a 3 MB file gives 3 * 2 = 6, a 600 KB file gives 2, and a file of 500
			// KB or less keeps 1.
			if (lengthM >= 1) {
				sSize = lengthM * 2;
			} else if ((int) (file.length() / 1024) > 500) { // 大于500k
				sSize = 2;
			} else if ((int) (file.length() / 1024) > 700) { // 大于700k
				sSize = 2;
			}

			if (iWidth > sampleSize) {
				opts.inSampleSize = 2;
			}

			if (iHeight > sampleSize) {
				opts.inSampleSize = 2;
			}

			// This is the sample size actually used for decoding.
			opts.inSampleSize = sSize;
			opts.inPreferredConfig = Bitmap.Config.ARGB_8888;

			opts.inPurgeable = true;
			opts.inInputShareable = true;

			try {
				resultBmp = BitmapFactory.decodeFile(path, opts);
			} catch (OutOfMemoryError e) {
				try {
					opts.inSampleSize = sSize + 2;
					resultBmp = BitmapFactory.decodeFile(path, opts);
				} catch (OutOfMemoryError e2) {
					try {
						opts.inSampleSize = sSize + 4;
						resultBmp = BitmapFactory.decodeFile(path, opts);
					} catch (OutOfMemoryError e3) {
						try {
							opts.inSampleSize = sSize + 6;
							resultBmp = BitmapFactory.decodeFile(path, opts);
						} catch (OutOfMemoryError e4) {
							try {
								opts.inSampleSize = sSize + 8;
								resultBmp = BitmapFactory.decodeFile(path, opts);
							} catch (OutOfMemoryError e5) {
								// 最终还是没内存
							}
						}
					}
				}
			}
		}

		return resultBmp;
	}

	private static String generateRandomLetters(int nums) {
		String alphabet = "abcdefghijklmnopqrstuvwxyz";
		String letters = "";
		for (int i = 0; i < nums; i++) {
			// Math.random() * 26 truncates to 0..25, so each character is a lowercase letter.
			int r = (int) (Math.random() * 26);
			letters += alphabet.charAt(r);
		}
		return letters;
	}

	public static void sendPhotoBroadcast(Context context, String photoPath) {
		// The same path is sent under both the "photoPath" and "phototiezhi" extras. setPackage
		// keeps the broadcast inside this app.
		Intent intent = new Intent("cutpaststicker.android.USER_ACTION");
		intent.putExtra("photoPath", photoPath);
		intent.putExtra("phototiezhi", photoPath);
		intent.setPackage(LoliCamApplication.instance.getPackageName());
		context.sendBroadcast(intent);
	}

	public static void sendTemplateBroadcast(Context context, String zipPath, String name) {
		// The template folder goes under both "template" and "zipPath", and the caller's name goes
		// under "id".
		Intent intent = new Intent("cutpaststicker.android.USER_ACTION");
		intent.putExtra("template", zipPath);
		intent.putExtra("zipPath", zipPath);
		intent.putExtra("id", name);
		intent.setPackage(LoliCamApplication.instance.getPackageName());
		context.sendBroadcast(intent);
	}

	/**
	 * 解压压缩包
	 * 
	 * @param context
	 *            Context
	 */
	public static void extractStickers(Context context) {
		// 把目标目录下的 sticker.zip 复制.
		String zipPath = stickerPhotoDir + "/sticker.zip";
		// If sticker.zip is missing from the assets, the method returns before anything on disk is
		// touched.
		InputStream is;
		try {
			is = context.getResources().getAssets().open("sticker.zip");
		} catch (IOException e) {
			return;
		}

		try {
			// A copied zip whose length equals is.available() is taken to be the unchanged asset.
			// In that case the files other than the zip and .DS_Store are counted. When the count
			// differs from stickerCount, everything except the zip is deleted, directories
			// recursively, and the zip is unpacked again. An empty directory is left as it is.
			if (new File(zipPath).exists() && new File(zipPath).length() == is.available()) {
				// 判断是否发生改变
				File[] list = new File(stickerPhotoDir).listFiles();
				if (list != null && list.length != 0) {
					int count = 0;
					for (File file : list) {
						String f = file.getPath();
						if (new File(f).isDirectory()) {
							continue;
						}
						if (f.contains("sticker.zip")) {
							continue;
						}
						if (".DS_Store".equals(file.getName())) {
							continue;
						}
						count++;
					}
					if (count != stickerCount) {
						for (int i = 0; i < list.length; i++) {
							String f = list[i].getPath();
							if (new File(f).isDirectory()) {
								FileUtils.deleteDirectory(f);
								continue;
							}
							if (f.contains("sticker.zip")) {
								continue;
							}
							new File(f).delete();
						}
						try {
							ZipExtractor.unzip(zipPath, stickerPhotoDir);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
				// The stream is closed here only on the unchanged-zip path; the copy loop below
				// closes it otherwise.
				is.close();
				return;
			}
		} catch (IOException e) {
		}

		// This full refresh runs when the zip is absent or its length differs, or when the check
		// above throws IOException. It wipes the directory, recreates it, copies the asset in 1 KB
		// chunks and then unpacks it.
		if (new File(stickerPhotoDir).isDirectory()) {
			try {
				FileUtils.deleteDirectory(stickerPhotoDir);
			} catch (IOException e1) {
			}
		}
		new File(stickerPhotoDir).mkdirs();
		try {
			File file = new File(zipPath);
			OutputStream out = new FileOutputStream(file);
			int byteCount = 0;
			byte[] bytes = new byte[1024];
			while ((byteCount = is.read(bytes)) > 0) {
				out.write(bytes, 0, byteCount);
			}
			is.close();
			out.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return;
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}
		try {
			ZipExtractor.unzip(zipPath, stickerPhotoDir);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 图贴列表
	 */
	public static List<BelribexPhoto> listStickers(Context context) {
		// The sticker archive is extracted first, so the directory is refreshed before it is
		// listed.
		extractStickers(context);
		List<BelribexPhoto> stickers = new ArrayList<>();
		File[] files = new File(stickerPhotoDir).listFiles();
		if (files == null) {
			return stickers;
		}
		long length = files.length;
		// An empty list is returned unless the directory holds more entries than stickerCount,
		// that is, the expected files plus the zip.
		if (length <= stickerCount) {
			return stickers;
		}
		for (int i = 1; i < stickerCount + 1; i++) {
			String photoPath = stickerPhotoDir + "/0" + i + "@2x.png";
			if (i > 9) {
				photoPath = stickerPhotoDir + "/" + i + "@2x.png";
			}
			if (photoPath.contains(".zip")) {
				continue;
			}
			if (new File(photoPath).isDirectory()) {
				continue;
			}
			BelribexPhoto belribexPhoto = new BelribexPhoto();
			belribexPhoto.setPhotoPath(photoPath);
			stickers.add(belribexPhoto);
		}
		return stickers;
	}

	/**
	 * 解压需要的资源模板
	 * 
	 * @param context
	 *            Context
	 */
	public static void extractMubans(Context context) {
		// The template archive is handled exactly like extractStickers, but with muban.zip,
		// stickerZipDir and mubanCount.
		InputStream is = null;
		try {
			is = context.getResources().getAssets().open("muban.zip");
		} catch (IOException e) {
		}
		if (is == null) {
			return;
		}

		// 把目标目录下的 muban.zip 复制.
		String zipPath = stickerZipDir + "/muban.zip";
		try {
			if (new File(zipPath).exists() && new File(zipPath).length() == is.available()) {
				File[] list = new File(stickerZipDir).listFiles();
				if (list == null || list.length == 0) {

				} else {
					int count = 0;
					for (File file : list) {
						String f = file.getPath();
						if (new File(f).isDirectory()) {
							continue;
						}
						if (f.contains("muban.zip")) {
							continue;
						}
						if (".DS_Store".equals(file.getName())) {
							continue;
						}
						count++;
					}
					if (count != mubanCount) {
						for (int i = 0; i < list.length; i++) {
							String f = list[i].getPath();
							if (new File(f).isDirectory()) {
								FileUtils.deleteDirectory(f);
								continue;
							}
							if (f.contains("muban.zip")) {
								continue;
							}
							new File(f).delete();
						}
						try {
							ZipExtractor.unzip(zipPath, stickerZipDir);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
				is.close();
				return;
			}
		} catch (IOException e) {

		}

		if (new File(stickerZipDir).isDirectory()) {
			try {
				FileUtils.deleteDirectory(stickerZipDir);
			} catch (IOException e1) {
			}
		}
		new File(stickerZipDir).mkdirs();
		try {
			File file = new File(zipPath);
			OutputStream out = new FileOutputStream(file);
			int byteCount = 0;
			byte[] bytes = new byte[1024];
			while ((byteCount = is.read(bytes)) > 0) {
				out.write(bytes, 0, byteCount);
			}
			is.close();
			out.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return;
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}
		try {
			ZipExtractor.unzip(zipPath, stickerZipDir);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 模板列表
	 */
	public static List<BelribexMuban> listMubans(Context context) {
		// Templates are extracted before stickerZipDir is read, so the list reflects a refreshed
		// directory.
		extractMubans(context);
		List<BelribexMuban> mubans = new ArrayList<>();
		File[] list = new File(stickerZipDir).listFiles();

		if (list == null) {
			return mubans;
		}
		int length = list.length;
		if (length <= mubanCount) {
			return mubans;
		}

		// 本包从 001 起并多取一个，其他包从 000 起
		int s = 1;
		int e = mubanCount;
		String packageName = LoliCamApplication.instance.getPackageName();
		if (packageName.equals("com.belribex.lolicam")) {
			e += 1;
		} else {
			s = 0;
		}
		for (int i = s; i < e; i++) {
			BelribexMuban belribexMuban = new BelribexMuban();
			// Names are padded to three digits. For example, 7 gives "007.png" and 23 gives
			// "023.png".
			String photoPath = stickerZipDir + "/00" + i + ".png";
			if (i > 9) {
				photoPath = stickerZipDir + "/0" + i + ".png";
			}
			if (photoPath.contains(".zip")) {
				continue;
			}
			if (new File(photoPath).isDirectory()) {
				continue;
			}
			String photoName = photoPath.split("/")[photoPath.split("/").length - 1];
			String photoName1 = null;
			String photoName2 = null;
			try {
				// Each dot is turned into a slash and the result split, so "001.png" yields "001"
				// and "png".
				photoName1 = photoName.replace(".", "/").split("/")[0]; // 001
				photoName2 = photoName.replace(".", "/").split("/")[1]; // png
			} catch (Exception e1) {

			}
			// The preview is renamed to the ".a" extension, and that renamed path is the one
			// stored on the template.
			FileUtils.renameFile(stickerZipDir, photoName1 + "." + photoName2, photoName1 + ".a");
			belribexMuban.setPhotoPath(stickerZipDir + "/" + photoName1 + ".a");

			// The template folder is the directory named after the number, for example
			// stickerZipDir/001.
			String zipFloder = stickerZipDir + "/" + photoName1;

			// A template folder is attached only when a directory of the same name holds a readable
			// meta.json.
			if (isValidMubanDir(zipFloder)) {
				belribexMuban.setZipFolder(zipFloder);
			}
			mubans.add(belribexMuban);
		}

		return mubans;
	}

	/**
	 * 判断zip文件夹是否可用
	 * 
	 * @param zipDir
	 *            模板文件夹
	 * @return 含有可解析的 meta.json 时为 true
	 */
	public static boolean isValidMubanDir(String zipDir) {
		// The check fails on an empty or unreadable folder, a missing or zero-length meta.json,
		// empty text, or a parse that throws or returns null.
		boolean r = false;
		{
			File[] list = new File(zipDir).listFiles();
			if (list == null || list.length == 0) {
				return r;
			}
		}
		{
			String jsonPath = zipDir + "/meta.json";
			if (!new File(jsonPath).exists() || new File(jsonPath).length() == 0) {
				return r;
			}
			String fileText = FileUtils.readFileText(jsonPath);
			if (fileText == null || fileText.equals("")) {
				return r;
			}
			TuleEdtData tuleEditorData = null;
			try {
				tuleEditorData = JsonParser.parseTuleEdt(fileText);
			} catch (Exception e) {

			}
			if (tuleEditorData == null) {
				return r;
			}
		}
		return true;
	}

	/**
	 * zip包解压在zip文件夹当中
	 * 
	 * @param zipPath
	 *            zip 路径
	 */
	public static String unzipToMubanDir(String zipPath) {
		String zipName = "";
		try {
			// The name is taken up to the first dot of the file name. For example, "/x/abc.zip"
			// gives "abc", and the archive is unpacked into stickerZipDir/abczip.
			zipName = zipPath.split("/")[zipPath.split("/").length - 1].replace(".", "/").split("/")[0];
		} catch (Exception e) {
		}
		String unzipPath = stickerZipDir + "/" + zipName + "zip";
		try {
			new File(unzipPath).mkdirs();
			ZipExtractor.unzip(zipPath, unzipPath);
		} catch (Exception e) {
			// Any exception from creating the folder or unpacking returns null instead of a path.
			return null;
		}
		return unzipPath;
	}

	/**
	 * 解压到临时区
	 * 
	 * @param zipPath
	 *            zip 路径
	 */
	public static String unzipToTempDir(String zipPath) {
		String zipName = "";
		try {
			zipName = zipPath.split("/")[zipPath.split("/").length - 1].replace(".", "/").split("/")[0];
		} catch (Exception e1) {
		}
		// This is the same naming as unzipToMubanDir, but under stickerTempZipDir, which is
		// created first.
		new File(stickerTempZipDir).mkdirs();
		String unzipPath = stickerTempZipDir + "/" + zipName + "zip";
		try {
			new File(unzipPath).mkdirs();
			ZipExtractor.unzip(zipPath, unzipPath);
		} catch (Exception e2) {
			return null;
		}
		return unzipPath;
	}

	/**
	 * 在应用线程池中启动任务，不支持时退回 execute()
	 */
	public static void loadMubanAsync(String packPath) {
		// The task runs on the shared application executor. If executeOnExecutor is missing at
		// runtime, it falls back to AsyncTask's default execute().
		try {
			new MubanLoadTask().executeOnExecutor(LoliCamApplication.instance.executor, packPath);
		} catch (NoSuchMethodError e) {
			new MubanLoadTask().execute(packPath);
		}
	}

	/**
	 * 在应用线程池中启动任务，不支持时退回 execute()
	 */
	public static void startStickerTask(String srcPath, String outPath) {
		// The progress indicator shown here is hidden again in broadcastSticker, whatever the
		// outcome.
		if (CutpasteActivity.instance != null) {
			CutpasteActivity.instance.showProgress(true);
		}
		try {
			new StickerImageTask().executeOnExecutor(LoliCamApplication.instance.executor, srcPath, outPath);
		} catch (NoSuchMethodError e) {
			new StickerImageTask().execute(srcPath, outPath);
		}
	}

	/**
	 * This is a raw AsyncTask. doInBackground delegates to unzipTemplate, and onPostExecute hands
	 * the folder to broadcastTemplate, which broadcasts only a non-null folder.
	 */
	private static class MubanLoadTask extends AsyncTask {

		String zipPath;

		static {
			fixHelper.fixfunc(new int[]{2214, 2215, 2216, 2217, 2218});
		}

		/**
		 * Unpacks the template zip into the template folder; null when it fails or holds no usable meta.json.
		 */
		@SuppressLint("NewApi")
		protected String unzipTemplate(Object... params) {
			zipPath = (String) params[0];
			String folder = unzipToMubanDir(zipPath);
			return folder != null && isValidMubanDir(folder) ? folder : null;
		}

		protected void broadcastTemplate(String result) {
			if (result != null) {
				// The id broadcast is the folder's name, for example "abczip".
				sendTemplateBroadcast(LoliCamApplication.instance, result, new File(result).getName());
			}
		}

		@Override
		@SuppressLint("NewApi")
		protected Object doInBackground(Object[] params) {
			return unzipTemplate(params);
		}

		@Override
		protected void onPostExecute(Object result) {
			broadcastTemplate((String) result);
		}

		@Override
		protected void onPreExecute() {
		}
	}

	/**
	 * This is a raw AsyncTask that delegates doInBackground to prepareSticker and onPostExecute to
	 * broadcastSticker.
	 */
	private static class StickerImageTask extends AsyncTask {

		String srcPath;
		String targetPath;

		static {
			fixHelper.fixfunc(new int[]{1738, 1739, 1740, 1741, 1742});
		}

		/**
		 * Trims the photo's transparent edges and bounds it to STICKER_MAX pixels; the sticker's
		 * file, or null when the photo can't be read or shows nothing.
		 */
		@SuppressLint("NewApi")
		protected String prepareSticker(Object... params) {
			srcPath = (String) params[0];
			targetPath = (String) params[1];
			// STICKER_MAX serves as the width passed to decodeSampledBitmap as well as both size
			// limits.
			List<Object> result = prepareStickerPhoto(srcPath, targetPath, STICKER_MAX, STICKER_MAX, STICKER_MAX);
			// Only the path at index 0 is kept; the Bitmap at index 1 is dropped.
			return result == null ? null : (String) result.get(0);
		}

		protected void broadcastSticker(String result) {
			if (CutpasteActivity.instance != null) {
				CutpasteActivity.instance.showProgress(false);
			}
			if (result != null) {
				sendPhotoBroadcast(LoliCamApplication.instance, result);
			}
		}

		@Override
		@SuppressLint("NewApi")
		protected Object doInBackground(Object[] params) {
			return prepareSticker(params);
		}

		@Override
		protected void onPostExecute(Object result) {
			broadcastSticker((String) result);
		}

		@Override
		protected void onPreExecute() {
		}
	}
}
