/*
 * Edits one remark and saves it to the server. A caller opens this screen through start with
 * startActivityForResult, passing the remark, a record id and a date as extras. initViews fills
 * the editor from the remark extra. saving sends the text, date, loginKey and any non-blank id. On
 * a parsed success it hands the remark and the returned id back with RESULT_OK, and raises
 * GestationManageActivity.needsRefresh so the calendar reloads.
 */
package com.my.baby.sicker.gestationManage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Selection;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrevia.frame.base.BaseActivity;
import com.dorrevia.frame.http.HttpParams;
import com.dorrevia.frame.http.HttpRequest;
import com.dorrevia.frame.http.ResponseType;
import com.dorrevia.frame.http.ResultCallback;
import com.my.baby.sicker.R;
import com.my.baby.sicker.core.BabyApplication;
import com.my.baby.sicker.core.activity.LoginActivity;

import org.apache.commons.lang.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class RemarkActivity extends BaseActivity implements View.OnClickListener {
	private final String TAG = "RemarkActivity";
	private ImageView backButton;
	private TextView saveButton;
	private EditText remarkEditText;
	private String remark;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//强制显示软键盘
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE); 
		
		setContentView(R.layout.gm_activity_remark);
		
		initViews();
		setListeners();
	}

	private void initViews() {
		//top bar
		backButton = (ImageView) findViewById(R.id.btnLeft);
		backButton.setVisibility(View.VISIBLE);
		
		TextView title = (TextView) findViewById(R.id.tvTopTitle);
		title.setText("备注");
		
		saveButton = (TextView) findViewById(R.id.textRight);
		saveButton.setVisibility(View.VISIBLE);
		saveButton.setText("保存");
		// 自身控件
		remarkEditText = (EditText) findViewById(R.id.remark_et);
		if(getIntent() != null) {
			remark = getIntent().getStringExtra("remark");
			remarkEditText.setText(remark);
			// Places the cursor after the prefilled remark, so typing continues at the end of the
			// text.
			Selection.setSelection(remarkEditText.getText(), remarkEditText.length());
		}
	}

	private void setListeners() {
		backButton.setOnClickListener(this);
		saveButton.setOnClickListener(this);
	}
	
	/**
	 * 开启备注页面
	 * @param activity
	 * @param requestCode
	 * @param remark
	 * @param id
	 */
	public static void start(Activity activity, int requestCode, String remark, String id, String date) {
		// The extras are read back under these same keys, by initViews and by saveRemark.
		Intent intent = new Intent(activity, RemarkActivity.class);
		intent.putExtra("remark", remark);
		intent.putExtra("id", id);
		intent.putExtra("date", date);

		activity.startActivityForResult(intent, requestCode);
	}

	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onClick(View v) {
		if(v == backButton) {
			// Closes the screen, then toggles the soft keyboard with HIDE_NOT_ALWAYS to hide it.
			this.finish();
			//隐藏软键盘
			((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0,  
			InputMethodManager.HIDE_NOT_ALWAYS);
			
		} else if(v == saveButton) {
			// Text that is empty or only whitespace is never sent; a toast is shown instead.
			if(StringUtils.isBlank(remarkEditText.getText().toString())) {
				this.showToast("你还没有编辑!");
			} else {
				saveRemark();
			}
		}
	}
	
	/**
	 * 保存备注
	 */
	private void saveRemark() {

		final HttpParams params = new HttpParams();

		params.setUrl("https://www.service.example/OscInterface/pregnantInfo/saveRemark.action?entranceType=APP");
		
		// Without a logged-in user, the login screen opens and no request is made.
		if(BabyApplication.isLoggedIn()) {
			params.addParam("loginKey", BabyApplication.getUserModel().getLoginKey());
			params.addParam("remark", remarkEditText.getText().toString());
			params.addParam("temperatureDate", getIntent().getStringExtra("date"));
			// The id is sent only when the extra is non-null and not just whitespace.
			if(StringUtils.isNotBlank(getIntent().getStringExtra("id"))) {
				params.addParam("id", getIntent().getStringExtra("id"));
			}
		} else {
			LoginActivity.start(RemarkActivity.this);
			return;
		}
		
		HttpRequest request = new HttpRequest(params, RemarkActivity.this, null, ResponseType.JSON)
		.setLoadingMessage("正在保存").setShowDialog(true);
		
		request.executeAsync(new ResultCallback() {
			
			@Override
			public void onSuccess(Object objects) {
				// The body is parsed as JSON, and its "object" field becomes the id returned to
				// the caller. If parsing fails, no result is set, so the caller gets the default
				// RESULT_CANCELED when the screen finishes below.
				if (objects != null) {
					try {
						JSONObject json = new JSONObject((String) objects);
						Intent intent = new Intent();
						intent.putExtra("remark", remarkEditText.getText().toString());
						intent.putExtra("id", json.getString("object"));
						RemarkActivity.this.setResult(RESULT_OK, intent);
						GestationManageActivity.needsRefresh = true;
						RemarkActivity.this.finish();
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				
				RemarkActivity.this.finish();
				
			}
			@Override
			public void onError(Exception ex) {
				// On error the screen stays open with the text intact, so saving can be tried
				// again.
				showToast("保存失败");
				Log.e(TAG, "保存失败", ex);
			}
		});
	}
}
