/*
 * Scans QR codes with the camera and acts on the decoded text. onResume opens the camera at once
 * if the preview surface already exists, and otherwise waits for surfaceCreated. onPause stops the
 * CaptureActivityHandler and closes the camera. The handler delivers results to handleDecode,
 * which opens web links, sends text containing qorigin=91baby to the clinic server, or just
 * displays anything else. Every server call needs a logged-in user and otherwise redirects to
 * LoginActivity and closes the scanner.
 */
package com.my.baby.sicker.zxing;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.dorrevia.frame.base.BaseActivity;
import com.dorrevia.frame.http.HttpParams;
import com.dorrevia.frame.http.HttpRequest;
import com.dorrevia.frame.http.ResponseType;
import com.dorrevia.frame.http.ResultCallback;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.my.baby.sicker.R;
import com.my.baby.sicker.core.BabyApplication;
import com.my.baby.sicker.core.Model.api.UserApi;
import com.my.baby.sicker.core.activity.LoginActivity;
import com.my.baby.sicker.sz.Model.model.MyBespeakModel;
import com.my.baby.sicker.zxing.camera.CameraManager;
import com.my.baby.sicker.zxing.decoding.CaptureActivityHandler;
import com.my.baby.sicker.zxing.decoding.InactivityTimer;
import com.my.baby.sicker.zxing.view.ViewfinderView;
import com.melnoTix.view.MessageDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.apache.commons.lang.StringUtils;

public class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback {
	private CaptureActivityHandler handler;
	private ViewfinderView viewfinderView;
	/**
	 * This is true between surfaceCreated and surfaceDestroyed. It decides whether onResume can
	 * open the camera immediately or must wait for the surface callback.
	 */
	private boolean hasSurface;
	/**
	 * decodeFormats and characterSet are reset to null on every resume and handed to
	 * CaptureActivityHandler. This class never fills them.
	 */
	private Vector<BarcodeFormat> decodeFormats;
	private String characterSet;
	private InactivityTimer inactivityTimer;
	private boolean playBeep;
	private boolean vibrate;
	/**
	 * The order-chooser dialog is kept as a field so its button listeners can dismiss it. The
	 * other dialogs are local variables.
	 */
	private MessageDialog dialog;
	/**
	 * Rewinds the player after each playback so the beep starts from the beginning next time.
	 */
	private final MediaPlayer.OnCompletionListener beepListener = new MediaPlayer.OnCompletionListener() {
		public void onCompletion(MediaPlayer mediaPlayer) {
			mediaPlayer.seekTo(0);
		}
	};

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.main);
		// CameraManager is used as a static singleton. It must be initialised here before onPause
		// or initCamera call CameraManager.get().
		CameraManager.init(getApplication());
		viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
		ImageButton btnTopLeft = (ImageButton) findViewById(R.id.btnLeft);
		TextView tvTopTitle = (TextView) findViewById(R.id.tvTopTitle);
		tvTopTitle.setText("二维码扫描");
		btnTopLeft.setVisibility(View.VISIBLE);
		hasSurface = false;
		inactivityTimer = new InactivityTimer(this);
		btnTopLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();

		SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
		SurfaceHolder surfaceHolder = surfaceView.getHolder();
		if (hasSurface) {
			initCamera(surfaceHolder);
		} else {
			// Registers for surface callbacks, so surfaceCreated opens the camera once the surface
			// is ready.
			surfaceHolder.addCallback(this);
			// Push buffers are the surface type required for camera preview on older Android
			// versions. Newer versions ignore this setting.
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}
		decodeFormats = null;
		characterSet = null;
		playBeep = true;
		AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
		// The beep is disabled whenever the ringer is in silent or vibrate mode.
		if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
			playBeep = false;
		}
		vibrate = true;

	}

	@Override
	protected void onPause() {
		super.onPause();
		// Quitting the handler stops decoding before the camera closes. Nulling it lets initCamera
		// build a fresh handler on the next resume.
		if (handler != null) {
			handler.quit();
			handler = null;
		}
		CameraManager.get().closeCamera();
	}

	@Override
	protected void onDestroy() {
		inactivityTimer.shutdown();
		super.onDestroy();
	}

	private void initCamera(SurfaceHolder surfaceHolder) {
		try {
			// If opening the camera throws an I/O or runtime exception, the method returns without
			// creating a handler. No decoding then starts and no message is shown.
			CameraManager.get().openCamera(surfaceHolder);
		} catch (IOException ioe) {
			return;
		} catch (RuntimeException e) {
			return;
		}
		// This guard keeps a single handler when both onResume and surfaceCreated reach this
		// point.
		if (handler == null) {
			handler = new CaptureActivityHandler(this, decodeFormats, characterSet);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// The guard stops a repeated surfaceCreated from opening the camera twice.
		if (!hasSurface) {
			hasSurface = true;
			initCamera(holder);
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		hasSurface = false;
	}

	public ViewfinderView getViewfinderView() {
		return viewfinderView;
	}

	public Handler getHandler() {
		return handler;
	}

	public void drawViewfinder() {
		viewfinderView.drawViewfinder();
	}

	public void handleDecode(final Result rawResult, Bitmap barcode) {
		// Reports activity, which resets the inactivity timer.
		inactivityTimer.onActivity();
		if (StringUtils.startsWith(rawResult.getText(), "http://") ||StringUtils.startsWith(rawResult.getText(), "https://") ) {
			MessageDialog MessageDialog = new MessageDialog(this);
			MessageDialog.cancelable(false);
			// Confirming opens the text with ACTION_VIEW and closes the scanner. The cancel
			// listener also closes the scanner.
			MessageDialog.setTitle("扫描结果").setMessage(rawResult.getText()).closable(true).setPositiveButton("确定链接该网址", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.setAction("android.intent.action.VIEW");
					Uri content_url = Uri.parse(rawResult.getText());
					intent.setData(content_url);
					startActivity(intent);
					MessageDialog.dismiss();
					finish();
				}
			}).cancelListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					finish();
				}
			}).show();
		}else if (StringUtils.contains(rawResult.getText(), "qorigin=91baby")) {
			// qtype=1 is tested before qtype=2, so text containing both goes to queryTodayOrders.
			// A 91baby text with neither marker does nothing, and the scanner stays open.
			if(StringUtils.contains(rawResult.getText(), "qtype=1")){
				queryTodayOrders(rawResult.getText());
			} else if (StringUtils.contains(rawResult.getText(), "qtype=2")) {
				addPrivateDoctor(rawResult.getText());
			}
		}else {
			final MessageDialog dialog = new MessageDialog(this);
			dialog.cancelable(false);
			dialog.setTitle("扫描结果").setMessage(rawResult.getText()).closable(false).setPositiveButton("确定", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					finish();
				}
			}).show();
		}
	}

	/**
	 * 添加私人医生
	 **/
	private void addPrivateDoctor(String output) {
		HttpParams params = new HttpParams();
		// Drops the last 23 characters of the scanned text and appends the rest as query
		// parameters. For example, a 40-character text keeps its first 17 characters. Text shorter
		// than 23 characters makes subSequence throw.
		String url = output.subSequence(0, output.length() - 23).toString();
		params.setUrl("http://www.clinic-portal.example/OscInterface/doctor/openService.action?entranceType=APP&"+url);
		// With no logged-in user, this opens the login screen and closes the scanner before any
		// request is sent.
		if (BabyApplication.hasUser()) {
			params.addParam("loginKey", BabyApplication.getUserModel().getLoginKey());
		} else {
			LoginActivity.start(this);
			finish();
			return;
		}
		new HttpRequest(params, this, null, ResponseType.JSON).setShowDialog(true).setLoadingMessage("正在请求数据").executeAsync(new ResultCallback() {
			@Override
			public void onSuccess(Object obj) {
				
				Toast.makeText(CaptureActivity.this, "添加私人医生成功！", Toast.LENGTH_SHORT).show();
				// Starts a refresh of the user's doctor list without waiting for or using its
				// result.
				UserApi.getInstance().queryDoctorByUser(CaptureActivity.this).subscribe();
				finish();
			}

			@Override
			public void onError(Exception e) {
				Toast.makeText(CaptureActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
				e.printStackTrace();
				finish();
			}
		});
	}

	public static void start(Context context) {
		context.startActivity(new Intent(context, CaptureActivity.class));
	}

	/**
	 * 查询今天的订单
	 **/
	private void queryTodayOrders(final String output) {
		HttpParams params = new HttpParams();
		params.setUrl("http://www.clinic-portal.example/OscInterface/chatRoom/queryMyselfOrderByToday.action?entranceType=APP");
		if (BabyApplication.hasUser()) {
			params.addParam("loginKey", BabyApplication.getUserModel().getLoginKey());
		} else {
			LoginActivity.start(this);
			finish();
			return;
		}
		// The response is parsed as a list of MyBespeakModel, the user's orders for today.
		new HttpRequest(params, this, MyBespeakModel.class, ResponseType.LIST).executeAsync(new ResultCallback() {
			@SuppressWarnings("unchecked")
			@Override
			public void onSuccess(Object obj) {
				if(obj == null){
					return;
				}
				List<MyBespeakModel> ls = (List<MyBespeakModel>) obj;
				if (ls == null) {
					return;
				}
				// With zero orders the toast appears and the scanner stays open. Exactly one order
				// is verified without asking the user.
				if (ls.size() == 0) {
					Toast.makeText(CaptureActivity.this, "您今天没有订单", Toast.LENGTH_SHORT).show();
				} else if (ls.size() == 1) {
					String orderSn = ls.get(0).getOrderSn();
					verifyOrder(orderSn,output);
				} else {// 显示出来，让用户选择
					showOrderChooser(ls,output);
				}
			}

			@Override
			public void onError(Exception e) {
				// On error the toast is shown and the scanner stays open.
				Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
				e.printStackTrace();
			}
		});
	}

	/**
	 * 今天订单多于1个时候显示选择订单号
	 **/
	private List<View> resultViews = new ArrayList<View>();

	private void showOrderChooser(List<MyBespeakModel> ls,final String output) {
		View inflate = getLayoutInflater().inflate(R.layout.baby_activity_choose_postion, null);
		RadioGroup group = (RadioGroup) inflate.findViewById(R.id.group2);
		if(ls==null){
			return;
		}
		for (int i = 0; i < ls.size(); i++) {
			MyBespeakModel bes = ls.get(i);

			View order = getLayoutInflater().inflate(R.layout.saoyisao_order_item, null);
			RadioButton radioButton = (RadioButton) order.findViewById(R.id.rb);
			TextView tv_time = (TextView) order.findViewById(R.id.tv_time);
			TextView tv_sn = (TextView) order.findViewById(R.id.tv_sn);
			// formatAppointmentDate keeps only the part of appointmentDate before the first space.
			// dateWeek 5 and dayType 1 then add 星期五 and 上午 after it.
			tv_time.setText("时    间  " + formatAppointmentDate(bes.getAppointmentDate()) + "  " + weekdayName(bes.getDateWeek()) + "  " + periodName(bes.getDayType()));
			tv_sn.setText("订单号  " + bes.getOrderSn());
			View line = order.findViewById(R.id.line);
			if (i == ls.size() - 1) {
				line.setVisibility(View.GONE);
			}
			// 默认第一条选中
			if (i == 0) {
				// Selection uses the view's selected state rather than the RadioButton's checked
				// state, and RadioGroup checking is not used. clearSelection and the confirm
				// button read this same state.
				radioButton.setSelected(true);
			}
			group.addView(order);
			// resultViews holds every row so the click and confirm listeners can scan them later.
			resultViews.add(order);
		}
		for (int i = 0; i < resultViews.size(); i++) {
			final View resultView = resultViews.get(i);
			resultView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Clearing every row first keeps at most one row selected.
					clearSelection(resultViews);
					resultView.findViewById(R.id.rb).setSelected(true);
				}
			});
		}

		// MessageDialog 对话框确定按钮触发 verifyOrder()
		if(inflate!=null){
		dialog = (new MessageDialog(this)).setTitle("选择订单号").contentView(inflate).closable(false).setPositiveButton("确定", new View.OnClickListener() {
			// orderSn lives on the listener object. A value found on an earlier tap therefore
			// stays set if no row is selected on a later tap.
			private String orderSn;

			@Override
			public void onClick(View v) {
				// 获取到选中的view
				for (View resultView : resultViews) {
					RadioButton radioButton = (RadioButton) resultView.findViewById(R.id.rb);
					if (radioButton.isSelected()) {
						TextView tv_sn = (TextView) resultView.findViewById(R.id.tv_sn);
						CharSequence text = tv_sn.getText();
						String string = text.toString().trim();
						// The row text is "订单号  " + orderSn. Splitting on 号 gives index 1 as "  "
						// + orderSn, which is then trimmed. An orderSn that itself contains 号 is
						// cut at that character.
						string = string.split("号")[1];
						orderSn = string.trim();
						break;
					}
				}
				// isBlank also covers the null value left when no row has been selected on the
				// first tap.
				if(StringUtils.isBlank(orderSn)){
					Toast.makeText(getApplicationContext(), "请先选择订单号!", Toast.LENGTH_SHORT).show();
				}else{
					verifyOrder(orderSn,output);
					dialog.dismiss();
				}
			}
		}).negativeButton("取消", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Cancel closes both the dialog and the scanner.
				dialog.dismiss();
				finish();
			}
		});
		dialog.show();
		}
	}

	/**
	 * 将所有的选取项全部置为默认值
	 **/
	private void clearSelection(List<View> resultViews) {
		for (int i = 0; i < resultViews.size(); i++) {
			View resultView = resultViews.get(i);
			RadioButton rb = (RadioButton) resultView.findViewById(R.id.rb);
			rb.setSelected(false);
		}
	}

	// 格式化时间
	private String formatAppointmentDate(String strDate) {
		// Keeps the text before the first space, so a date followed by a time keeps only the date.
		// A null argument throws.
		String[] split = strDate.split(" ");
		return split[0];
	}

	// 返回星期
	private String weekdayName(int dataWeek) {
		// Maps 1 to Monday through 7 to Sunday. Any other value returns an empty string.
		if (dataWeek == 1) {
			return "星期一";
		} else if (dataWeek == 2) {
			return "星期二";
		} else if (dataWeek == 3) {
			return "星期三";
		} else if (dataWeek == 4) {
			return "星期四";
		} else if (dataWeek == 5) {
			return "星期五";
		} else if (dataWeek == 6) {
			return "星期六";
		} else if (dataWeek == 7) {
			return "星期日";
		} else {
			return "";
		}
	}

	// 返回上下午
	private String periodName(int dayType) {
		// 1 means morning and 2 means afternoon. Any other value returns an empty string.
		if (dayType == 1) {
			return "上午";
		} else if (dayType == 2) {
			return "下午";
		} else {
			return "";
		}
	}

	private void verifyOrder(String orderSn, final String output) {
		HttpParams params = new HttpParams();
		// The whole scanned text, query string included, is appended directly after the
		// OscInterface prefix as the request path. loginKey and orderSn are then added as separate
		// parameters.
		String url = output;
		params.setUrl("http://www.clinic-portal.example/OscInterface"+url);
		if (BabyApplication.hasUser()) {
			params.addParam("loginKey", BabyApplication.getUserModel().getLoginKey());
			params.addParam("orderSn", orderSn);
		} else {
			LoginActivity.start(this);
			finish();
			return;
		}
		new HttpRequest(params, this, null, ResponseType.JSON).executeAsync(new ResultCallback() {
			@Override
			public void onSuccess(Object obj) {
				// Success shows a dialog that cannot be cancelled. Only its button closes the
				// scanner.
				final MessageDialog dialog = new MessageDialog(CaptureActivity.this);
				dialog.cancelable(false);
				dialog.setTitle("温馨提示").setMessage("扫描成功").closable(false).setPositiveButton("确定", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
						finish();
					}
				}).show();
			}

			@Override
			public void onError(Exception e) {
				// Shows the text between the first and second colon of the exception's toString().
				// For example, "java.io.IOException: timeout" shows " timeout". With no colon, the
				// whole string is shown, and the scanner stays open either way.
				String[] parts = e.toString().split(":");
				Toast.makeText(getApplicationContext(), parts.length > 1 ? parts[1] : e.toString(), Toast.LENGTH_SHORT).show();
				e.printStackTrace();
				return;
			}
		});
	}

}
