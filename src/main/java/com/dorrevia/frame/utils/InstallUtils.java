/*
 * Starts the system package installer on an apk file through an ACTION_VIEW intent.
 */
package com.dorrevia.frame.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * 安装APK
 */
public class InstallUtils {

	/**
	 * Hands the downloaded apk to the system installer.
	 */
	public static void installApk(Activity activity, File apk) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// NEW_TASK lets the installer run in a task of its own.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// The package-archive MIME type is what routes the intent to the package installer.
		intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
		activity.startActivity(intent);
	}
}
