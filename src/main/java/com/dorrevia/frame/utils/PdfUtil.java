/*
 * Opens a local PDF in another app after checking that the file exists and that some installed app
 * handles PDFs.
 */
package com.dorrevia.frame.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * 打开PDF文件
 */
public class PdfUtil {

	/**
	 * Opens the file in a PDF viewer. A missing file throws FileNotFoundException; no app that
	 * opens PDFs throws an Exception with the message "-1".
	 */
	public static void openPdf(Activity activity, String path) throws Exception {
		File file = new File(path);
		// The existence check comes first, so a missing file is reported as FileNotFoundException
		// even when no viewer is installed.
		if (!file.exists()) {
			throw new FileNotFoundException(path);
		}
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(file), "application/pdf");
		// Checked before starting, since startActivity with no matching app would throw
		// ActivityNotFoundException instead.
		if (intent.resolveActivity(activity.getPackageManager()) == null) {
			throw new Exception("-1");
		}
		activity.startActivity(intent);
	}
}
