/*
 * Uploads one saved crash log and then stops itself. `start` puts the app name, server base URL
 * and preferences name into static fields before starting the service, and `onStartCommand` reads
 * them. The log file path is read from "crashLogPaht" in those preferences. The file's text is
 * then posted with device, system, version and phone details. The stored path is cleared when the
 * log is missing, empty or unreadable, or when the upload succeeds. On upload error the path is
 * kept, so a later start sends the same file again.
 */
package com.dorrevia.frame.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.telephony.TelephonyManager;

import com.dorrevia.frame.http.HttpParams;
import com.dorrevia.frame.http.HttpRequest;
import com.dorrevia.frame.http.ResponseType;
import com.dorrevia.frame.http.ResultCallback;
import com.dorrevia.frame.utils.DeviceUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

import org.apache.commons.lang.StringUtils;

public class UploadCrashLogService extends Service {

	/**
	 * The static fields are shared between `start` and the running service, and they stay empty
	 * strings until `start` has set them.
	 */
	private static String appName = "";

	private static String baseUrl = "";

	private static String prefsName = "";

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Each start command runs a fresh read and upload, even while an earlier upload is still
		// in flight.
		uploadCrashLog(this.getApplicationContext());
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	public void uploadCrashLog(final Context context) {
		HttpParams httpParams = new HttpParams();
		String url = baseUrl + "/appe/saveAction.action?entranceType=APP";
		httpParams.setUrl(url);
		SharedPreferences prefs = getApplicationContext().getSharedPreferences(prefsName, MODE_PRIVATE);
		String prefsCrashFilePath = prefs.getString("crashLogPaht", "");
		String logContent = null;
		// With no stored path, `logContent` stays null and takes the clear-and-stop branch below.
		if (StringUtils.isNotBlank(prefsCrashFilePath)) {
			logContent = readCrashLog(prefsCrashFilePath);
		}
		// Null covers an unreadable file and blank covers an empty one; either way the path is
		// cleared so the next start does not retry it.
		if (StringUtils.isBlank(logContent)) {
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString("crashLogPaht", "");
			editor.commit();
			stopSelf();
		} else {
			httpParams.addParam("content", logContent);
			httpParams.addParam("deviceName", android.os.Build.MODEL);
			String systemName = "系统版本" + android.os.Build.VERSION.RELEASE + ";SDK版本:" + android.os.Build.VERSION.SDK;
			httpParams.addParam("systemName", systemName);
			try {
				// The app name is joined directly to the version name, e.g. "Demo" and "1.2" give
				// "Demo1.2"; if the package lookup fails, the parameter is left out.
				httpParams.addParam("appVersion", appName + DeviceUtil.getVersionName(context));
			} catch (PackageManager.NameNotFoundException e1) {
				e1.printStackTrace();
			}
			httpParams.addParam("mobile", getPhoneNumber());
			// Runs asynchronously. The service stays alive until one of the callbacks calls
			// `stopSelf`.
			HttpRequest request = new HttpRequest(httpParams, context, null, ResponseType.JSON);
			request.executeAsync(new ResultCallback() {
				@Override
				public void onSuccess(Object obj) {
					SharedPreferences prefs = getApplicationContext().getSharedPreferences(prefsName,
							MODE_PRIVATE);
					SharedPreferences.Editor editor = prefs.edit();
					editor.putString("crashLogPaht", "");
					editor.commit();
					stopSelf();
				}

				@Override
				public void onError(Exception error) {
					// The path is not cleared here, which is what makes a later retry possible.
					stopSelf();
				}
			});
		}
	}

	/**
	 * Lines are appended with no separator between them. An `IOException` yields null, which the
	 * caller treats like an empty log.
	 */
	private String readCrashLog(String path) {
		String logContent = null;
		BufferedReader br;
		try {
			br = new BufferedReader(new InputStreamReader(new FileInputStream(new File(path))));
			StringBuffer buffer = new StringBuffer();
			String tmp = br.readLine();
			while (tmp != null) {
				buffer.append(tmp);
				tmp = br.readLine();
			}
			logContent = buffer.toString();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return logContent;
	}

	public String getPhoneNumber() {
		TelephonyManager telMngr = (TelephonyManager) getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
		return telMngr.getLine1Number();
	}

	/**
	 * The fields must be assigned before `startService`, because `onStartCommand` reads them.
	 */
	public static void start(Context context, String name, String apiBaseUrl, String sprefsName) {
		appName = name;
		baseUrl = apiBaseUrl;
		prefsName = sprefsName;
		context.startService(new Intent(context, UploadCrashLogService.class));
	}
}
