/*
 * Resolves folders on external storage named after the app's label. `getAppDir` returns "<external
 * storage root>/<label>", creating it if needed, when storage is mounted, and null otherwise. The
 * other methods append "/" or "images/" to that path, and `getImagesDir` and `createDownloadDir`
 * also create the resulting folder.
 */
package com.dorrevia.frame.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import java.io.File;

public class FileUtils {

	/**
	 * 取程序外部文件目录
	 */
	public static String getAppDir(Context context) {
		PackageManager packageManager = null;
		ApplicationInfo applicationInfo = null;
		String appDir = null;
		if (DeviceUtil.isSdcardMounted()) {
			try {
				packageManager = context.getPackageManager();
				applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
			} catch (PackageManager.NameNotFoundException e) {
			}
			// The label is cast to String, so the app label must be a plain string.
			String applicationName = (String) packageManager.getApplicationLabel(applicationInfo);
			File file = new File(Environment.getExternalStorageDirectory() + "/" + applicationName);
			// The result of `mkdirs` is not checked, so the returned path may not exist.
			if (!file.exists()) {
				file.mkdirs();
			}
			appDir = file.getPath();
		}
		return appDir;
	}

	/**
	 * Creates the "images" subfolder of the app dir if needed. The path ends with a separator.
	 */
	public static String getImagesDir(Context context) {
		String imagesDir = null;
		File file = new File(getAppDir(context) + "/images/");
		if (!file.exists()) {
			file.mkdirs();
		}
		// `File` drops the trailing slash from the path, so the separator is appended again here.
		imagesDir = file.getPath() + File.separator;

		return imagesDir;
	}
	

	/**
	 * 取程序外部目录(带"/")
	 */
	public static String getAppDirWithSlash(Context context) {
		return getAppDir(context) + "/";
	}

	/**
	 * 创建程序下载目录
	 * 
	 * @return boolean返回创建是否成功
	 */
	public static boolean createDownloadDir(Context context) {
		// Returns true only when this call created the directory; it returns false when the folder
		// already existed or could not be made.
		boolean f = false;
		String downloadPath = getAppDirWithSlash(context);
		if (!ImageUrlUtil.isEmpty(downloadPath)) {
			File file = new File(downloadPath);
			if (!file.isDirectory()) {
				f = file.mkdirs();
				if (f) {
					Logger.i("FileUtils", "创建程序目录下下载目录成功！");
				} else {
					Logger.i("FileUtils", "创建程序目录下下载目录失败！");
				}
			}
		}
		return f;
	}
}
