/*
 * Static helpers for file work in the app: renaming, copying a file, a folder tree or an asset
 * folder, reading and appending text, recursive deletion, MD5 hashing, media scanning, saving a
 * URL to a file, and handing a downloaded APK to the system installer. Most methods catch their
 * own exceptions and print or drop them, so callers get no failure signal. The exceptions are
 * deleteDirectory, deleteMp3Files and the two download methods, which declare throws.
 * installDownloadedApk calls launchApkInstaller, which uses fileMd5 to check the package before
 * starting the install screen.
 */
package com.belribex.lolicam.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import com.belribex.lolicam.AppDirs;
import com.belribex.lolicam.LoliCamApplication;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FileUtils {
	private static SimpleDateFormat dateFormat = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss");// 设置日期格式
	private static Date lastDate = null;
	private static Date cachedDate = null;

	/**
	 * Builds both paths as path + "/" + name and does nothing when the names are equal. The
	 * boolean from renameTo is discarded, so callers cannot tell whether the rename happened.
	 */
	public static void renameFile(String path, String oldName, String newName) {
		if (!oldName.equals(newName)) {// 新的文件名和以前文件名不同时,才有必要进行重命名
			File oldfile = new File(path + "/" + oldName);
			File newfile = new File(path + "/" + newName);
			oldfile.renameTo(newfile);
		}
	}

	/**
	 * 复制单个文件
	 *
	 * @param oldPath
	 *            String 原文件路径
	 * @param newPath
	 *            String 复制后路径
	 */
	public static void copyFile(String oldPath, String newPath) {
		try {
			int bytesum = 0;
			int byteread = 0;
			File oldfile = new File(oldPath);
			File newfile = new File(newPath);
			// The destination is created before the source is checked, so a missing oldPath still
			// leaves an empty file at newPath.
			if (!newfile.exists()) {
				newfile.createNewFile();
			}
			if (oldfile.exists()) { // 文件存在时
				// Try-with-resources closes both streams even when a read or write throws, and the
				// outer catch then reports the error.
				try (InputStream inStream = new FileInputStream(oldPath); // 读入原文件
						FileOutputStream fs = new FileOutputStream(newPath)) {
					byte[] buffer = new byte[1444];
					while ((byteread = inStream.read(buffer)) != -1) {
						bytesum += byteread; // 字节数 文件大小
						System.out.println(bytesum);
						fs.write(buffer, 0, byteread);
					}
				}
			}
		} catch (Exception e) {
			System.out.println("复制单个文件操作出错");
			e.printStackTrace();
		}
	}

	/**
	 * 复制整个文件夹内容
	 *
	 * @param oldPath
	 *            String 原文件路径
	 * @param newPath
	 *            String 复制后路径
	 */
	public static void copyDirectory(String oldPath, String newPath) {
		try {
			(new File(newPath)).mkdirs(); // 如果文件夹不存在 则建立新文件夹
			File oldfile = new File(oldPath);
			// list() gives null when oldPath is not a readable directory; the loop then throws
			// NullPointerException, which the outer catch prints.
			String[] file = oldfile.list();
			File temp = null;
			for (int i = 0; i < file.length; i++) {
				// Avoids a doubled separator when oldPath already ends with one, e.g. "/a/" + "b"
				// rather than "/a//b".
				if (oldPath.endsWith(File.separator)) {
					temp = new File(oldPath + file[i]);
				} else {
					temp = new File(oldPath + File.separator + file[i]);
				}

				if (temp.isFile()) {
					FileInputStream input = new FileInputStream(temp);
					FileOutputStream output = new FileOutputStream(newPath + "/"
							+ temp.getName());
					byte[] b = new byte[1024 * 5];
					int len;
					while ((len = input.read(b)) != -1) {
						output.write(b, 0, len);
					}
					output.flush();
					output.close();
					input.close();
				}
				// Each call's mkdirs creates the matching target folder first, e.g. "/a" with
				// child "b" recurses into copyDirectory("/a/b", newPath + "/b").
				if (temp.isDirectory()) {// 如果是子文件夹
					copyDirectory(oldPath + "/" + file[i], newPath + "/"
							+ file[i]);
				}
			}
		} catch (Exception e) {
			System.out.println("复制整个文件夹内容操作出错");
			e.printStackTrace();

		}
	}

	/**
	 * Returns the whole file with every line ending in "\n", so a last line without a newline
	 * gains one and "\r\n" endings become "\n". Directories and missing files give "". An
	 * IOException partway through returns the lines read so far. The reader uses the platform
	 * default charset.
	 */
	public static String readFileText(String fileName) {
		String data = "";

		File f = new File(fileName);
		if (f.isDirectory()) {
			return data;
		}

		InputStream in = null;
		String line;
		try {
			in = new FileInputStream(f);

			if (in != null) {
				InputStreamReader inputStreamReader = new InputStreamReader(
						in);
				try (BufferedReader reader = new BufferedReader(inputStreamReader)) {
					while ((line = reader.readLine()) != null) {
						data += (line + "\n");
					}
				}
			}

		} catch (FileNotFoundException e) {
			return data;
		} catch (IOException e) {
			return data;
		}

		return data;
	}

	public static void writeTextToExternalFile(String fileName, String path,
			String data) {
		String state = Environment.getExternalStorageState();
		// Nothing is written unless external storage is mounted, and the call returns without any
		// signal.
		if (state.equals(Environment.MEDIA_MOUNTED)) {
			try {
				File path1 = new File(path);
				if (!path1.exists()) {
					// mkdir makes only the last path segment, so the parent of path must already
					// exist.
					path1.mkdir();
				}
				File file = new File(path1 + File.separator + fileName);
				if (!file.exists()) {
					file.createNewFile();
				}
				// Opened in append mode, so repeated calls add to the end of the file rather than
				// replacing it.
				FileOutputStream outputStream = new FileOutputStream(file,
						true);
				outputStream.write(data.getBytes());
				outputStream.close();
			} catch (Exception e) {
				e.getStackTrace();
			}
		}
	}

	/**
	 * 删除一个目录，一并该目录下的文件
	 *
	 * @param sPath
	 *            String 要删除的目录
	 * @throws IOException
	 */
	public static void deleteDirectory(String sPath) throws IOException {
		// Returns quietly when sPath is missing or is a plain file.
		File dirFile = new File(sPath);

		if (!dirFile.exists() || !dirFile.isDirectory()) {
			return;
		}
		if (dirFile != null && dirFile.listFiles() != null
				&& dirFile.listFiles().length == 0) {
			dirFile.delete();
		} else {

			File[] files = dirFile.listFiles();
			int length = dirFile.listFiles().length;
			for (int i = 0; i < length; i++) {
				if (files[i].isDirectory()) {
					// File.delete only removes empty folders, so each subfolder is emptied and
					// removed by recursion before its parent is deleted.
					deleteDirectory(files[i].getAbsolutePath());
				}
				files[i].delete();
			}
		}
		// 删除当前目录
		dirFile.delete();
	}

	/**
	 * Walks the tree recursively and deletes each entry whose absolute path contains ".mp3"
	 * anywhere, so "/m/a.mp3.tmp" matches too. Folders without that text are kept.
	 */
	public static void deleteMp3Files(String sPath) throws IOException {
		File dirFile = new File(sPath);
		if (!dirFile.exists() || !dirFile.isDirectory()) {
			return;
		}
		if (dirFile != null && dirFile.listFiles() != null
				&& dirFile.listFiles().length == 0) {
		} else {
			File[] files = dirFile.listFiles();
			int length = dirFile.listFiles().length;
			for (int i = 0; i < length; i++) {
				if (files[i].isDirectory()) {
					deleteMp3Files(files[i].getAbsolutePath());
				}
				if (files[i].getAbsolutePath().contains(".mp3")) {
					files[i].delete();
				}
			}
		}
	}

	/**
	 * Recursively copies an asset folder into targetDir. An empty assetDir means the asset root,
	 * and targetDir must end with "/" because child folder names are appended to it directly.
	 */
	public static void copyAssetsDirectory(Context context, String assetDir,
			String targetDir) {

		String[] fileList;
		try {
			fileList = context.getResources().getAssets().list(assetDir);
		} catch (IOException e) {
			// If the asset folder cannot be listed, nothing is copied.
			return;
		}

		File targetDirectory = new File(targetDir);
		if (!targetDirectory.exists()) {
			if (!targetDirectory.mkdirs()) {
				Log.e("--CopyAssets--", "cannot create directory.");
			}
		}

		for (int i = 0; i < fileList.length; i++) {
			try {
				String fileName = fileList[i];

				// A name containing "." is handled as a file; any other name is handled as a
				// subfolder and recursed into.
				if (fileName.contains(".")) {

					InputStream in;
					File outFile = new File(targetDirectory, fileName);

					// Any existing output file is deleted first, so its content is fully replaced.
					if (outFile.exists()) {
						outFile.delete();
					}

					if (assetDir.length() != 0) {
						in = context.getAssets().open(
								assetDir + "/" + fileName);
					} else {
						in = context.getAssets().open(fileName);
					}

					OutputStream out = new FileOutputStream(outFile);

					// Transfer bytes from in to out
					byte[] buf = new byte[1024];
					int len;
					while ((len = in.read(buf)) > 0) {
						out.write(buf, 0, len);
					}
					in.close();
					out.close();
				} else {

					if (assetDir.length() == 0) {
						// e.g. targetDir "/sd/x/" and folder "img" gives the new target
						// "/sd/x/img/".
						copyAssetsDirectory(context, fileName,
								targetDir + fileName + "/");
					} else {
						copyAssetsDirectory(context, assetDir
								+ "/" + fileName, targetDir
								+ fileName + "/");
					}
				}
			} catch (FileNotFoundException e) {
				// A failure on one entry is printed and the loop goes on to the next entry.
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public static void scanMediaFile(Context context, File photoFile) {
		Intent mediaScanIntent = new Intent(
				Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		Uri photoURI = Uri.fromFile(photoFile);
		mediaScanIntent.setData(photoURI);
		context.sendBroadcast(mediaScanIntent);
	}

	/**
	 * 输出MD5值
	 */
	public static String fileMd5(String path) {
		// Returns the file's MD5 as lowercase hex. If the file cannot be opened or hashing fails,
		// the result is "", because md5Str is only filled after the digest is complete.
		InputStream inputStream = null;
		String md5Str = "";
		try {
			inputStream = new FileInputStream(path);
			byte[] buffer = new byte[1024];
			int numRead = 0;
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			while ((numRead = inputStream.read(buffer)) > 0) {
				md5.update(buffer, 0, numRead);
			}
			byte[] digest = md5.digest();
			for (int i = 0; i < digest.length; i++) {
				// Adding 0x100 forces three hex digits, and substring(1) keeps two zero-padded
				// ones: byte 0x0a gives 10+256=266, "10a", then "0a".
				md5Str += Integer.toString((digest[i] & 0xff) + 0x100, 16)
						.substring(1);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (Exception e2) {
					e2.printStackTrace();
				}
			}
		}
		return md5Str;
	}

	/**
	 * A non-empty result from launchApkInstaller means the APK was missing or its MD5 did not
	 * match. In that case the app is marked initialized, and a new thread runs copyAssets(path)
	 * with the copyAssets flag set false while it runs and true afterwards.
	 */
	public static void installDownloadedApk(final String path, final Context context,
			String md5) {// 安装
		String result = launchApkInstaller(path, context, md5);
		// 安装包不存在或校验失败时返回非空路径
		if (!"".equals(result)) {
			if (LoliCamApplication.instance != null) {
				LoliCamApplication.instance.initialized = true;
			}
			new Thread(new Runnable() {

				@Override
				public void run() {
					if (LoliCamApplication.instance != null) {
						LoliCamApplication.instance.copyAssets = false;
					}
					if (LoliCamApplication.instance != null) {
						LoliCamApplication.instance.copyAssets(path);
					}
					LoliCamApplication.instance.initialized = true;
					if (LoliCamApplication.instance != null) {
						LoliCamApplication.instance.copyAssets = true;
					}

				}
			}).start();
		}
	}

	/**
	 * Checks the APK at AppDirs.getApkPath(), not the path argument. It starts the installer and
	 * returns "" only when the file exists and its MD5 equals md5; otherwise it returns the APK
	 * path. md5 must not be null.
	 */
	public static String launchApkInstaller(String path, Context context,
			String md5) {
		String apkPath = AppDirs.getApkPath();
		File file = new File(apkPath);
		if (file.exists() && md5.equals(fileMd5(apkPath))) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			// NEW_TASK lets the install activity start from a Context that is not an Activity.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setDataAndType(Uri.parse("file://" + apkPath),
					"application/vnd.android.package-archive");
			context.startActivity(intent);
			return "";
		}
		return apkPath;
	}

	public static boolean downloadFile(String url, String path,
			String saveFilename) throws Exception {
		// 下载函数
		return FileUtils.saveUrlToFile(url, path, saveFilename);
	}

	/**
	 * Streams the response body into path + "/" + filename, overwriting any existing file, and
	 * returns true once the stream ends. Connection and I/O errors propagate to the caller.
	 */
	public static boolean saveUrlToFile(String url, String path,
			String filename) throws Exception {
		URL myURL = new URL(url);
		URLConnection conn = myURL.openConnection();
		conn.connect();
		InputStream is = conn.getInputStream();
		int fileSize = conn.getContentLength();
		if (fileSize <= 0) {

		}
		if (is == null) {
			throw new RuntimeException("stream is null");
		}
		// Both streams are closed by try-with-resources even when a read or write fails.
		try (InputStream in = is; FileOutputStream fos = new FileOutputStream(path + "/" + filename)) {
			byte[] buf = new byte[1024];
			int size1 = 0;
			int downLoadFileSize = 0;
			while ((size1 = in.read(buf)) != -1) {
				fos.write(buf, 0, size1);
				downLoadFileSize += size1;
			}
		}
		return true;
	}
}
