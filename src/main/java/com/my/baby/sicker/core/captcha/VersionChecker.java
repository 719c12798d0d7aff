/*
 * Checks the server's app version and, when it differs, downloads and installs the new APK.
 * checkUpdate subscribes a VersionCheckCallback, and handleVersion shows either an update dialog
 * or, on request, a "latest version" notice. Tapping update picks external or internal storage,
 * sets apkPath, and starts downloadApk on a new thread. That thread reports connect, total size,
 * progress, finish or error as messages to the handler, which updates the progress dialog. On
 * finish the handler installs the file only if its package name and signatures match this app.
 */
package com.my.baby.sicker.core.captcha;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.StatFs;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.melnoTix.util.ProgressDialogUtil;
import com.melnoTix.view.MessageDialog;
import com.melnoTix.view.ProgressDialog2;
import com.dorrevia.frame.utils.DeviceUtil;
import com.dorrevia.frame.utils.FileUtils;
import com.dorrevia.frame.utils.InstallUtils;
import com.my.baby.sicker.core.Model.api.RequestModel;
import com.my.baby.sicker.core.Model.model.VersionModel;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

import org.apache.commons.lang.StringUtils;

/**
 * 检查版本更新，并下载安装包
 */
@SuppressLint("WorldReadableFiles")
public class VersionChecker {

	private final String tag = "CheckVersion";
	
	private final int whatConnect = 1;//连接handle
	private final int whatSetMax = 2;//设置最大进度
	private final int whatProgress = 3;//设置更新进度
	private final int whatFinish = 4;
	private final int whatError = 5;
	
	private Activity activity = null;
	private ProgressDialog2 progressDialog = null;
	private int totalSize = 0;
	private String downloadUrl;
	private String apkPath = null;//下载到文件的地址
	private String apkFileName = "app_update.apk";
	private int bufferSize = 1024;
	
	/**
	 * Handler(Callback) binds to the Looper of the thread that constructs VersionChecker, so the
	 * download thread's messages run there and the progress dialog is touched only on that thread.
	 * Exceptions are logged, and returning false lets the handler's default handling run.
	 */
	private Handler handler = new Handler( new Handler.Callback() {
		
		@Override
		public boolean handleMessage(Message msg) {
			try {
				if( msg.what == whatConnect ) {//连接服务器
					
					showConnectingDialog();
				}
				
				else if( msg.what == whatSetMax ) {//设置进度条最大值
				
					// A length of 0 or less, as when the server sends no content length (-1), is
					// clamped to 1 so the percentage division below never divides by zero.
					totalSize = (Integer)msg.obj;
					if( totalSize < 1 )
						totalSize = 1;
					
					if(progressDialog != null && progressDialog.isShowing()){
						ProgressDialogUtil.dismissDialog(progressDialog);
					}
					
					//设置更新进度
					progressDialog = ProgressDialogUtil.showProgress(activity, "下载中...");
			        progressDialog.setCancelable(false);
					progressDialog.setMaxProgress(totalSize);
				}
				
				else if( msg.what == whatProgress ) {//设置进度条
					
					int value = (Integer)msg.obj;
					
					// Used only for the log line; for example 2048 bytes of 4096 gives
					// 2048*100/4096 = 50.
					int progress = value*100/totalSize	;
					Log.i(tag, value+";"+totalSize+"; "+progress+"%"	);
					progressDialog.updateProgress(value);
				}
				
				else if( msg.what == whatFinish ) {//完成
					
					if(progressDialog != null && progressDialog.isShowing()){
						ProgressDialogUtil.dismissDialog(progressDialog);
					}
					
					//开始安装
					File apkFile = new File(apkPath);
					// The downloaded file is installed only after the signature check; otherwise
					// it is deleted and the same error toast as a failed download is shown.
					if (isSignedLikeThisApp(apkPath)) {
						InstallUtils.installApk(activity, apkFile);
					} else {
						apkFile.delete();
						Toast.makeText(activity, "版本更新异常，请检测网络后重试！", Toast.LENGTH_SHORT).show();
					}
				}
					
				else {
					
					if(progressDialog != null && progressDialog.isShowing()){
						ProgressDialogUtil.dismissDialog(progressDialog);
					}
					
					Toast.makeText(activity, "版本更新异常，请检测网络后重试！", Toast.LENGTH_SHORT).show();
				}
				
			} catch (Exception e) {
				Log.e(tag, ""+e.getMessage());
			}
			
			return false;
		}
	});
	
	public VersionChecker(Activity activity) {
		this.activity = activity;
	}
	
	public boolean checkUpdate(boolean hint) {
		// Returns true as soon as the request is subscribed; the result arrives later in
		// handleVersion through VersionCheckCallback.
		RequestModel.getInstance().checkVersion(activity).subscribe(VersionCheckCallback.create(this,hint));
		return true;
	}

	void handleVersion(boolean hint, VersionModel serverModel) {
		try {
			String vn = serverModel.getAppVersionNo();
			String curVersionInfo = DeviceUtil.getVersionName(activity);
			
			// Any difference between the server version string and the installed version name
			// counts as an update, whether higher or lower; on a match the notice appears only
			// when hint is true.
			if (!StringUtils.equals(vn, curVersionInfo)) {//有版本更新
				
				UpdateClickListener listener = null;
				String updateInfo = serverModel.getAppInfo();
				// Service type "1" means the path is relative and is appended to a fixed server
				// base; any other type uses the path as the full URL.
				if (StringUtils.equals(serverModel.getServiceType(), "1") ) {
					downloadUrl = "http://www.app-server.example/OscInterface" + serverModel.getPath();
				} else {
					downloadUrl = serverModel.getPath();
				}

				listener =new UpdateClickListener(downloadUrl);//下载APK
				
				new MessageDialog(activity).setMessage(updateInfo).setTitle("发现新版本").setPositiveButton("马上更新", listener).setCancelButtonVisible(true).show();
			} else if (hint){//没有版本更新
				new MessageDialog(activity).setTitle("温馨提示").setMessage("当前为最新版本").setPositiveButton("确认", DismissClickListener.getInstance()).show();
			}
			
		} catch (Exception e) {
			Log.e(tag, e.getMessage());
		}
	}
	
	private void downloadApk(final String url,final int fileMode){
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				Log.i(tag, "version update url = "+url);
				HttpURLConnection conn = null;
				OutputStream out = null;
				InputStream input = null;
				BufferedInputStream bis = null;
				FileOutputStream fos = null;
				BufferedOutputStream bos = null;
				try {
					
					FileUtils.createDownloadDir(activity);
					
					notifyConnecting();
					
					URL urlObj = new URL(url);
					conn = (HttpURLConnection) urlObj.openConnection();
					conn.setConnectTimeout(100000);
					conn.setRequestProperty("Connection", "close");
					conn.connect();
					input = conn.getInputStream();
					int responseCode = conn.getResponseCode();
					
					// totalSize keeps its value from an earlier download on this instance, so the
					// content length is read only while it is 0 or less.
					if( totalSize <= 0 )
						totalSize = conn.getContentLength();
					sendTotalSize(totalSize);
					

					Log.i(tag, "contentLength: "+totalSize	);
					
					if( responseCode == 200 ) {
						
						bis = new BufferedInputStream(input,bufferSize);
						// fileMode only chooses the branch: MODE_WORLD_READABLE writes straight to
						// apkPath, while MODE_WORLD_WRITEABLE writes through openFileOutput into
						// the app's files directory. In that case apkPath was set to the same file
						// name there.
						if( fileMode == Context.MODE_WORLD_READABLE ) {
							fos = new FileOutputStream(apkPath);
							out = fos;
						}
						
						else if( fileMode == Context.MODE_WORLD_WRITEABLE ) {
							fos = activity.openFileOutput(apkFileName, Context.MODE_WORLD_READABLE);
							out = fos;
						}
						
						bos = new BufferedOutputStream(out,bufferSize);
						
						byte[] bytes = new byte[1024];
						int sumLen = 0;
						int num = 0;
						int count = 0;
						while ((count = bis.read(bytes)) != -1) {
							num++;
							bos.write(bytes, 0, count);
							sumLen += count;
							
							// Progress goes out once per five reads; with full 1024-byte reads,
							// ten reads send progress twice, at 5120 and 10240 bytes. The 5 ms
							// sleep spaces out messages to the handler.
							if( num % 5 == 0 ) {
								sendProgress(sumLen);
								Thread.sleep(5);
							}
						}
						bos.flush();
						fos.flush();

						if( input != null )
							input.close();
						if( bis != null )
							bis.close();
						if( out != null )
							fos.close();
						if( bos != null )
							bos.close();
						if( conn != null )
							conn.disconnect();
						
						// Finish is posted only after the streams are flushed and closed, so the
						// handler's signature check reads the complete file.
						handler.sendEmptyMessage(whatFinish);
					} else {
						handler.sendEmptyMessage(whatError);
					}
					
				} catch (Exception e) {
					e.printStackTrace();
					Log.i(tag, ""+e.getMessage());
					
					handler.sendEmptyMessage(whatError);
				} finally{
					try {
						if( input != null )
							input.close();
						if( bis != null )
							bis.close();
						if( out != null )
							fos.close();
						if( bos != null )
							bos.close();
						if( conn != null )
							conn.disconnect();
					} catch (Exception e2) {
						Log.w(tag, "close catch Exception", e2);
					}
					
				}
			}
		}).start();
	}

	private boolean isSignedLikeThisApp(String path) {
		PackageManager pm = activity.getPackageManager();
		PackageInfo archive = pm.getPackageArchiveInfo(path, PackageManager.GET_SIGNATURES);
		// An unparsable archive, one without signatures, or one whose package name differs from
		// this app is rejected before the installed signatures are fetched. Arrays.equals then
		// requires the same signatures in the same order.
		if (archive == null || archive.signatures == null || archive.signatures.length == 0
				|| !activity.getPackageName().equals(archive.packageName)) {
			return false;
		}
		try {
			PackageInfo installed = pm.getPackageInfo(activity.getPackageName(), PackageManager.GET_SIGNATURES);
			return Arrays.equals(installed.signatures, archive.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * Empty on purpose as the target of DismissClickListener; a click only reaches the dialog
	 * button.
	 */
	static void ignoreView(View v){}
	
	private void notifyConnecting() {
		handler.sendEmptyMessage(whatConnect);
	}
	
	private void showConnectingDialog(){
		progressDialog = ProgressDialogUtil.showProgress(activity, "正在连接...");
		progressDialog.setCancelable(false);
	}
	
	private void sendTotalSize(int value) {
		Message msg = new Message();
		msg.what = whatSetMax;
		msg.obj = value;
		handler.sendMessage(msg);
	}

	private void sendProgress(int value) {
		Message msg = new Message();
		msg.what = whatProgress;
		msg.obj = value;
		handler.sendMessage(msg);
	}
	
	private class UpdateClickListener implements View.OnClickListener{
		String url = null;
		public UpdateClickListener(String url) {
			this.url = url;
		}
		@Override
		public void onClick(View v) {
			boolean sdcardIsReady = DeviceUtil.isSdcardMounted();
			
			//是否有SDCARD
			if( sdcardIsReady ) {
				
				// External storage available: the APK goes into the app directory given by
				// FileUtils, written directly via the MODE_WORLD_READABLE branch.
				apkPath = FileUtils.getAppDirWithSlash(activity)+"/"+apkFileName;
				downloadApk(url, Context.MODE_WORLD_READABLE);		
			}
			
			else {
				
				StatFs sf = new StatFs(Environment.getDataDirectory().getPath());//查询内部存储剩余大小
				long blockSize = sf.getBlockSize();
				long freeBlocks = sf.getAvailableBlocks();//data空余大小
				
				long availableSize = blockSize * freeBlocks ;
				apkPath = activity.getFilesDir().getPath()+"/"+apkFileName;//下载文件路径
				
				// More than 5 * 1024 * 1024 = 5,242,880 free bytes on internal storage are
				// required before downloading there; otherwise only a toast is shown.
				if(availableSize > 5 * 1024 * 1024 ){
					downloadApk(url, Context.MODE_WORLD_WRITEABLE);
				}else {
					Toast.makeText(activity, "请检查ＳＤ卡是否存在，或内存大小不足，或者是否被连上电脑被占用！", Toast.LENGTH_LONG).show();
				}
			}
		}
	}
}
