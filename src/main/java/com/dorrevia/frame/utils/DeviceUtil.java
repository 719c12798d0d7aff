/*
 * Static helpers for device and app facts: density conversion, external storage and network state,
 * subscriber and device ids, the version name, and text metrics derived from the display.
 * `initMetrics` is the only method that writes the three public static fields, so they stay zero
 * until it has run with an Activity.
 */
package com.dorrevia.frame.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.util.HashMap;
import java.util.Map;

public class DeviceUtil {

	public static float scaledDensity = 0;

	public static int textSize = 0;

	public static int lineSpacing = 0;

	public static int dpToPx(Context context, float dp) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Rounds to the nearest pixel, e.g. 3dp at density 1.5 gives 4.5 + 0.5 = 5.
		return (int) (dp * scale + 0.5f);
	}

	/**
	 ** 判断外部存储是否可用
	 */
	public static boolean isSdcardMounted() {
		// Any state other than `MEDIA_MOUNTED`, including a read-only mount, gives false.
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) ? true : false;
	}

	/**
	 * Returns false when there is no active network or when the lookup throws.
	 */
	public static boolean isNetworkAvailable(Context context) {
		try {
			ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			cm.getActiveNetworkInfo();
			if (cm.getActiveNetworkInfo() != null) {
				return cm.getActiveNetworkInfo().isAvailable();
			}
		} catch (Exception e) {
			Logger.e("DeviceUtil", e.getMessage());
			return false;
		}

		return false;
	}

	/**
	 * The map always has the keys "IMSI" and "IMEI"; their values are whatever `TelephonyManager`
	 * returns.
	 */
	public static Map<String, String> getSimAndImei(Context context) {
		Map<String, String> map = new HashMap<String, String>();
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String imsi = tm.getSubscriberId();
		String imei = tm.getDeviceId();
		map.put("IMSI", imsi);
		map.put("IMEI", imei);

		return map;
	}

	public static DisplayMetrics initMetrics(Activity context) {
		DisplayMetrics metrics = new DisplayMetrics();
		context.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		DeviceUtil.scaledDensity = metrics.scaledDensity;
		// A width divisible by 160 selects 75, otherwise 85, times `scaledDensity`, then
		// truncated. For example, 480px at 1.5 gives 112, and 1080px at 3.0 (remainder 120) gives
		// 255.
		DeviceUtil.textSize = (int) (metrics.widthPixels % 160 == 0 ? 75f * metrics.scaledDensity : 85 * metrics.scaledDensity);
		DeviceUtil.lineSpacing = (int) (2 * DeviceUtil.scaledDensity);

		return metrics;
	}

	/**
	 * Throws when the package lookup fails, so callers must catch `NameNotFoundException`.
	 */
	public static String getVersionName(Context context) throws PackageManager.NameNotFoundException {
		return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
	}
}
