/*
 * Installs the filter pack bundled in the app's assets into AppDirs.baseDir/filter/system on a
 * background AsyncTask. extractFilters compares the saved filters.zip with the asset by size. When
 * the sizes match and FilterLoader finds every file listed in files.json, nothing is done; when
 * they match but files are missing, only the filters folder is wiped and unzipped again. Otherwise
 * the whole root is deleted, the zip is copied out again and unzipped through ZipExtractor.
 */
package com.belribex.lolicam.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;

import com.belribex.lolicam.AppDirs;
import com.belribex.lolicam.LoliCamApplication;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FilterInstaller {
	/**
	 * These paths are fixed when the class loads, so AppDirs.baseDir must be set before then.
	 */
	private static String filterRootDir = AppDirs.baseDir + "/filter/system";
	public static String filtersDir = filterRootDir + "/filters";
	private static String zipFileName = "filters.zip";

	public static void installFilters(final Context context) {
		if (context == null) {
			return;
		}

		// Runs on the application's executor, so LoliCamApplication.instance must be set.
		// NoSuchMethodError falls back to the default execute() where executeOnExecutor is not
		// available.
		try {
			new FilterInstallTask().executeOnExecutor(LoliCamApplication.instance.executor,
				context);
		} catch (NoSuchMethodError e) {
			new FilterInstallTask().execute(context);
		}
	}

	private static void extractFilters(Context context) {
		String path = filterRootDir + "/" + zipFileName;
		InputStream is;
		try {
			is = context.getResources().getAssets().open(zipFileName);
		} catch (IOException e) {
			return;
		}

		try {
			File zipFile = new File(path);
			// 压缩包未变化时只校验已解压的文件
			if (zipFile.exists() && zipFile.length() == is.available()) {
				if (FilterLoader.isFilterPackComplete(filtersDir)) {
					is.close();
					return;
				}

				// The saved zip is kept, and only the extracted folder is cleared and rebuilt from
				// it.
				FileUtils.deleteDirectory(filtersDir);
				unzipFilters(path);
				is.close();
				return;
			}
		} catch (IOException e) {
		}

		// Reached when the zip is missing, its size differs or the check threw, so the old zip and
		// all extracted files are removed.
		if (new File(filterRootDir).isDirectory()) {
			try {
				FileUtils.deleteDirectory(filterRootDir);
			} catch (IOException e) {
			}
		}

		(new File(filterRootDir)).mkdirs();

		try {
			File zipFile = new File(path);
			OutputStream out = new FileOutputStream(zipFile);
			byte[] buf = new byte[1024];

			int len;
			// The asset is first written to disk because ZipExtractor unzips from a file path.
			while ((len = is.read(buf)) > 0) {
				out.write(buf, 0, len);
			}

			is.close();
			out.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			// On a copy failure the method returns before unzipping.
			return;
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}

		unzipFilters(path);
	}

	private static void unzipFilters(String zipPath) {
		try {
			// Extracts into the root folder, so the archive's own folder layout decides where
			// files land below it; failures are only printed.
			ZipExtractor.unzip(zipPath, filterRootDir);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * doInBackground returns "fail" or "success", and onPostExecute passes that to a handler with
	 * an empty body.
	 */
	private static class FilterInstallTask extends AsyncTask<Object, Object, String> {
		private Context context;

		@Override
		@SuppressLint({"NewApi"})
		protected String doInBackground(Object... params) {
			this.context = (Context) params[0];

			try {
				this.runTask(new Object[]{this.context});
			} catch (Exception e) {
				e.printStackTrace();

				return "fail";
			}

			return "success";
		}

		@SuppressLint({"NewApi"})
		private void runTask(Object... params) {
			// A task cancelled before it starts skips extraction.
			if (this.isCancelled()) {
				return;
			}

			FilterInstaller.extractFilters((Context) params[0]);
		}

		@Override
		@SuppressLint({"NewApi"})
		protected void onPostExecute(String result) {
			this.handleResult(result);
		}

		private void handleResult(String result) {
		}

		@Override
		protected void onPreExecute() {
		}
	}
}
