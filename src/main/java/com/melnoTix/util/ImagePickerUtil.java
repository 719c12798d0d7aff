/*
 * Lets the user get an image from the camera or the gallery and turns the result into a file Uri,
 * which can then be cropped or decoded as a downsampled, EXIF-rotated Bitmap. The chooser either
 * creates an empty target file, stores its path in currentPhotoPath and starts the camera with
 * request code 1, or starts the gallery picker with code 2. The caller's onActivityResult then
 * passes both codes to getPickedImageUri, which reads the stored path for code 1 or resolves the
 * picked content Uri for code 2. Because the path is one static field, only one capture can be
 * pending at a time.
 */
package com.melnoTix.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.ActivityNotFoundException;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;

import org.apache.commons.lang.StringUtils;

import com.dorrevia.frame.App;
import com.dorrevia.frame.utils.FileUtils;
import com.melnoTix.view.OptionDialog;

/**
 * 类 <code>ImagePickerUtil.java</code> 的实现描述：选择图片工具类
 * 
 * 
 */
public class ImagePickerUtil {

	/**
	 * 当前拍照图片的路径
	 */

	public static String currentPhotoPath = "";

	/**
	 * 显示图片操作选择框
	 * 
	 * @param fragment
	 */
	public static void showChooserFromFragment(final Fragment fragment) {
		// The handler below treats channel 1 as the camera and channel 2 as the gallery; any other
		// value does nothing.
		String[] options = new String[] { "相机", "相册" };
		final OptionDialog d = new OptionDialog(fragment.getActivity(), options);
		d.setChannelListener(new OptionDialog.ChannelListener() {
			@Override
			public void onChannelSelected(int channel) {
				if (channel == 1) {
					// 拍照
					Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					// The file name is the current time in milliseconds, so each capture gets a
					// new file. The path is built by plain concatenation, so the images directory
					// string must end with a separator.
					File imageFile = new File(FileUtils.getImagesDir(App.getContext())
							+ System.currentTimeMillis() + ".png");
					// The empty file is created before the camera starts; if creation fails the
					// error is only logged and the camera is still launched.
					if (!imageFile.exists()) {
						try {
							imageFile.createNewFile();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
					// Stored before launching because getPickedImageUri rebuilds the Uri from this
					// path when the result for request code 1 arrives.
					ImagePickerUtil.currentPhotoPath = imageFile
							.getAbsolutePath();
					intent.putExtra(MediaStore.EXTRA_OUTPUT,
							Uri.fromFile(imageFile));
					try {
						// Request code 1 must match the camera branch in getPickedImageUri.
						fragment.startActivityForResult(intent, 1);
					} catch (ActivityNotFoundException e) {
						// If no app can handle the capture intent, an alert is shown instead of
						// letting the exception escape.
						DialogUtil.showAlertDialog(fragment.getActivity(), "温馨提示",
								"该手机摄像头存在问题！");
					}
				} else if (channel == 2) {
					// 从相册选择
					Intent intent = new Intent(Intent.ACTION_PICK,
							MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
					// Request code 2 routes the result to the gallery branch of getPickedImageUri.
					fragment.startActivityForResult(intent, 2);
				}
			}
		});
		d.showDialog();
	}

	/**
	 * 显示图片操作选择框
	 * 
	 * @param activity
	 */
	public static void showChooserFromActivity(final Activity activity) {
		String[] options = new String[] { "相机", "相册" };
		// Same flow as the Fragment version, but results arrive in this activity's
		// onActivityResult and the images directory is resolved from the activity.
		final OptionDialog d = new OptionDialog(activity, options);
		d.setChannelListener(new OptionDialog.ChannelListener() {
			@Override
			public void onChannelSelected(int channel) {
				if (channel == 1) {
					// 拍照
					Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					File imageFile = new File(FileUtils.getImagesDir(activity)
							+ System.currentTimeMillis() + ".png");
					if (!imageFile.exists()) {
						try {
							imageFile.createNewFile();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
					ImagePickerUtil.currentPhotoPath = imageFile
							.getAbsolutePath();
					intent.putExtra(MediaStore.EXTRA_OUTPUT,
							Uri.fromFile(imageFile));
					try {
						activity.startActivityForResult(intent, 1);
					} catch (ActivityNotFoundException e) {
						DialogUtil.showAlertDialog(activity, "温馨提示",
								"该手机摄像头存在问题！");
					}
				} else if (channel == 2) {
					// 从相册选择
					Intent intent = new Intent(Intent.ACTION_PICK,
							MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
					activity.startActivityForResult(intent, 2);
				}
			}
		});
		d.showDialog();
	}

	/**
	 * 从回调函数中获取图片的Uri.
	 * 
	 * @param activity
	 * @param requestCode
	 * @param resultCode
	 * @param data
	 * @return
	 */
	public static Uri getPickedImageUri(Activity activity, int requestCode,
			int resultCode, Intent data) {
		try {
			// A cancelled result, an unknown request code, or any exception during resolution all
			// fall through to null.
			if (resultCode == Activity.RESULT_OK) {
				if (requestCode == 1) {
					// The result intent is ignored here; the Uri comes only from the path saved
					// when the camera was launched.
					return Uri.fromFile(new File(currentPhotoPath));
				} else if (requestCode == 2) {
					Uri pictureUri = null;
					int sdkInt = Build.VERSION.SDK_INT;
					// API 19 (KitKat) and later can return document Uris, which need the
					// provider-specific handling in resolveUriFromIntent.
					if (sdkInt >= 19) {
						pictureUri = resolveUriFromIntent(activity, data);
					} else {
						// Before API 19 the picked Uri is queried directly, and the DATA column of
						// its first row holds the file path; managedQuery ties the cursor to the
						// activity's lifecycle.
						String[] filePathColumn = { MediaStore.Images.Media.DATA };
						// 获取选中图片的路径
						Cursor cursor = activity.managedQuery(data.getData(),
								filePathColumn, null, null, null);
						int column_index = cursor
								.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
						cursor.moveToFirst();
						String path = cursor.getString(column_index);
						pictureUri = Uri.fromFile(new File(path));
					}
					if (pictureUri != null) {
						return pictureUri;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 裁切图片
	 * 
	 * @param activity
	 * @param uri
	 */
	public static void cropImage(Activity activity, Uri uri) {
		// Asks an external crop activity for a 1:1 region scaled to 200×200 pixels. With
		// return-data set, the bitmap comes back in the result intent, and the result arrives with
		// request code 6666.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		// outputX outputY 是裁剪图片宽高
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 200);
		intent.putExtra("outputY", 200);
		intent.putExtra("return-data", true);
		activity.startActivityForResult(intent, 6666);
	}

	/**
	 * 基于指定的Uri获取Bitmap对象，按最大像素数采样缩小，并按照片方向旋转
	 * 
	 * @param uri
	 * @return
	 */
	public static Bitmap loadScaledBitmap(Uri uri) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		// The first pass only fills in the image's width and height without allocating pixels.
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(uri.getPath(), opts);
		// Passing -1 means there is no side limit, so the sample size comes from a 1600×1024 pixel
		// budget alone; e.g. 4000×3000 gives ceil(sqrt(12,000,000 / 1,638,400)) = ceil(2.71) = 3.
		opts.inSampleSize = calculateSampleSize(opts, -1, 1600 * 1024);
		opts.inJustDecodeBounds = false;
		// uri.getPath() is read as a file path, so only file Uris, such as those from
		// getPickedImageUri, decode here.
		Bitmap bitmap = BitmapFactory.decodeFile(uri.getPath(), opts);
		// If decoding fails the bitmap is null, and rotateBitmap passes the null through
		// unchanged.
		return rotateBitmap(getExifRotation(uri.getPath()), bitmap);
	}

	/**
	 * 判断路径为PATH的图片需要旋转的角度
	 * 
	 * @param path
	 * @return
	 */
	public static int getExifRotation(String path) {
		// Stays 0 for normal, missing or unreadable orientation and for flipped values, because
		// only the three pure rotations are mapped.
		int degree = 0;
		// 根据EXIF信息判断照片旋转角度
		ExifInterface exif = null;
		try {
			exif = new ExifInterface(path);
			int rotation = exif.getAttributeInt(
					ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			switch (rotation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				degree = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				degree = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				degree = 270;
				break;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return degree;

	}
	
	/**
	 * Returns a new filtered bitmap rotated by degree, built from the whole source; a null bitmap
	 * is returned as null.
	 */
	public static Bitmap rotateBitmap(int degree, Bitmap bitmap){
		if (bitmap != null) {
			Matrix m = new Matrix();
			// 设置旋转角度
			m.postRotate(degree);
			bitmap = Bitmap.createBitmap(bitmap, 0, 0,
					bitmap.getWidth(), bitmap.getHeight(), m, true);
		}
		return bitmap;
	}

	/**
	 * 根据图片的大小以及要获取的图片的实际大小，来计算一个合理的sampling size。
	 * 
	 * @param options maxWidth maxHeight
	 * @return
	 */
	public static int calculateSampleSize(BitmapFactory.Options options,
			int maxDimension, int maxNumOfPixels) {
		double w = options.outWidth;
		double h = options.outHeight;

		// lowerBound is the smallest factor that brings width×height within maxNumOfPixels; -1
		// means there is no pixel limit.
		int lowerBound = (maxNumOfPixels == -1) ? 1 : (int) Math.ceil(Math
				.sqrt(w * h / maxNumOfPixels));
		// upperBound is the largest factor that keeps both sides at least maxDimension; -1 means
		// there is no side limit, and the bound is then 128.
		int upperBound = (maxDimension == -1) ? 128 : (int) Math.min(
				Math.floor(w / maxDimension), Math.floor(h / maxDimension));

		// When the two limits cannot both be met, the pixel budget wins; e.g. a lower bound of 3
		// and an upper bound of 2 returns 3.
		if (upperBound < lowerBound) {
			// return the larger one when there is no overlapping zone.
			return lowerBound;
		}

		// When a side limit is given and both limits fit, the upper bound is returned, which is
		// the strongest downsampling that still keeps both sides at least maxDimension.
		if ((maxNumOfPixels == -1) && (maxDimension == -1)) {
			return 1;
		} else if (maxDimension == -1) {
			return lowerBound;
		} else {
			return upperBound;
		}
	}

	/**
	 * 
	 * 根据ACTION_PICK启动intent中提取出图片的Uri,针对4.4添加KitKat版本过滤
	 * 
	 * @param activity
	 * @param data
	 * @return
	 */
	@SuppressLint("NewApi")
	public static Uri resolveUriFromIntent(Activity activity, Intent data) {
		Uri mUri = data.getData();
		String path = null;
		// Document Uris from the system picker carry the item's id in the document id, so each
		// known provider authority is mapped back to a Uri that can be queried.
		if (DocumentsContract.isDocumentUri(activity, mUri)) {
			String docId = DocumentsContract.getDocumentId(mUri);
			if ("com.android.providers.media.documents".equals(mUri.getAuthority())) {
				// Expects a colon-separated document id and uses the part after the colon as the
				// _ID in the external images table.
				String id = docId.split(":")[1];
				String selection = MediaStore.Images.Media._ID + "=" + id;
				path = queryDataPath(activity, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection);
			} else if ("com.android.providers.downloads.documents".equals(mUri.getAuthority())) {
				Uri contentUri = ContentUris.withAppendedId(
			            Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
				path = queryDataPath(activity, contentUri, null);
			} else if ("content".equalsIgnoreCase(mUri.getScheme())) {
				path = queryDataPath(activity, mUri, null);
			}
		} else if ("file".equalsIgnoreCase(mUri.getScheme())) {
			// File Uris already point at a file and are returned unchanged.
			return mUri;
		} else {
			if ("content".equalsIgnoreCase(mUri.getScheme())) {
				path = queryDataPath(activity, mUri, null);
			}
		}
		// Any other scheme, or a query that found no path, gives null.
		if (StringUtils.isNotBlank(path)) {
			return Uri.fromFile(new File(path));
		} else {
			return null;
		}

	}

	/**
	 * Reads the DATA column of the first matching row and closes the cursor afterwards; returns
	 * null when the query gives no cursor or no rows.
	 */
	private static String queryDataPath(Activity activity, Uri uri, String selection) {
		String path = null;
		Cursor cursor = activity.getContentResolver().query(uri, null,
				selection, null, null);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
				path = cursor.getString(columnIndex);
			}
			cursor.close();
		}
		return path;
	}
}
