/*
 * A full-screen image viewer activity plus a click listener that opens it. An existing file behind
 * the "uri" extra is shown directly. Otherwise the "url" extra is looked up in the "file"
 * preferences, which map a URL to a local path; a cached non-empty file is shown, and any other
 * case downloads the image and records its path. `prefsEditor` is created in `onCreate` and reused
 * by the download callback, so `downloadImage` relies on `onCreate` having run.
 */
package com.dorrevia.frame.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.dorrevia.frame.R;
import com.dorrevia.frame.base.BaseActivity;
import com.dorrevia.frame.http.HttpParams;
import com.dorrevia.frame.http.HttpRequest;
import com.dorrevia.frame.http.ResponseType;
import com.dorrevia.frame.http.ResultCallback;
import com.dorrevia.frame.view.photoview.PhotoView;
import com.bumptech.glide.Glide;

import java.io.File;

import org.apache.commons.lang.StringUtils;

public class ShowImageUtil extends BaseActivity {

	private PhotoView photoView;

	private SharedPreferences.Editor prefsEditor;

	private String imageUrl;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Window window = getWindow();
		window.setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN, android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_showbigimage);
		SharedPreferences prefs = getSharedPreferences("file", MODE_PRIVATE);
		prefsEditor = prefs.edit();
		photoView = (PhotoView) this.findViewById(R.id.image);
		imageUrl = getIntent().getStringExtra("url");
		Uri uri = getIntent().getParcelableExtra("uri");
		String imageFile = "";
		imageFile = prefs.getString(imageUrl, "");
		// A uri whose file exists wins over the url. With neither a usable uri nor a url, nothing
		// is loaded and the viewer stays empty.
		if (uri != null && new File(uri.getPath()).exists()) {
			Glide.with(this).load(uri).into(photoView);
		} else if (imageUrl != null) {
			if (StringUtils.isBlank(imageFile)) {
				downloadImage();
			} else {
				try {
					File f = new File(imageFile);
					// A missing or zero-length cached file has its entry cleared and is downloaded
					// again.
					if (f.exists() && f.length() > 0) {
						Glide.with(this).load(f).into(photoView);
					} else {
						prefsEditor.putString(imageUrl, "");
						prefsEditor.commit();
						downloadImage();
					}
				} catch (Exception e) {
					// Any error while opening the cached file is handled the same way as a bad
					// file.
					prefsEditor.putString(imageUrl, "");
					prefsEditor.commit();
					downloadImage();
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Saves into the app dir plus "images/", named after the url. On success the path
	 * is stored under the url so the next open skips the download. An empty file or a failed
	 * download shows a toast and closes the viewer.
	 */
	public void downloadImage() {
		HttpParams httpParams = new HttpParams(imageUrl);
		// `ResponseType.FILE` makes `onSuccess` receive a File, which the cast below relies on.
		HttpRequest httpRequest = new HttpRequest(httpParams, this, null, ResponseType.FILE);
		// This is the same "images/" folder under the app dir that `FileUtils.getImagesDir` uses,
		// but here it is not created first.
		httpRequest.setCacheDir(FileUtils.getAppDirWithSlash(this) + "images/").executeAsync(new ResultCallback() {
			@Override
			public void onSuccess(Object obj) {
				File f = (File) obj;
				try {
					if (f.exists() && f.length() > 0) {
						Glide.with(ShowImageUtil.this).load(f).into(photoView);
						prefsEditor.putString(imageUrl, f.toString());
						prefsEditor.commit();
					} else {
						Toast.makeText(ShowImageUtil.this, "文件破损", Toast.LENGTH_SHORT).show();
						finish();
					}
				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(ShowImageUtil.this, "文件破损", Toast.LENGTH_SHORT).show();
					finish();
				}
			}

			@Override
			public void onError(Exception error) {
				Toast.makeText(ShowImageUtil.this, "下载失败", Toast.LENGTH_SHORT).show();
				finish();
			}
		});
	}

	public static ImageLauncher launcherForUrl(Activity context, String url) {
		return new ImageLauncher(context, url);
	}

	public static ImageLauncher launcherForUri(Activity context, Uri url) {
		return new ImageLauncher(context, url);
	}

	/**
	 * Holds either a url or a uri, set by its constructor; a click opens the viewer with whichever
	 * one is present.
	 */
	public static class ImageLauncher implements View.OnClickListener {

		private String url = null;
		private Uri uri = null;
		private Activity activity;

		public ImageLauncher(Activity context, Uri url) {
			uri = url;
			this.activity = context;
		}

		public ImageLauncher(Activity context, String url) {
			this.url = url;
			this.activity = context;
		}

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(activity, ShowImageUtil.class);
			// A non-empty url takes priority over the uri; an empty url counts as absent.
			if (!StringUtils.isEmpty(url)) {
				intent.putExtra("url", url);
				activity.startActivity(intent);
			} else if (uri != null) {
				intent.putExtra("uri", uri);
				activity.startActivity(intent);
			} else {
				showToast("参数错误");
			}
		}

		public void showToast(String text) {
			Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
		}

	}
}
