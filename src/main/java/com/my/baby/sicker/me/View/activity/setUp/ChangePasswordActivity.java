/*
 * Lets a logged-in user change their password. The form is checked locally, sent through
 * UserModel2, and on success the session is torn down so the user has to sign in again with the
 * new password. Control runs from the submit button to attemptChange, changePassword,
 * onChangeSuccess and then logout. Logout's callback switches back to the UI thread before it
 * touches stored user data or starts screens.
 */
package com.my.baby.sicker.me.View.activity.setUp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrevia.frame.manager.ActivityStack;
import com.dorrevia.frame.base.BaseActivity;
import com.easemob.EMCallBack;
import com.my.baby.sicker.R;
import com.my.baby.sicker.core.BabyApplication;
import com.my.baby.sicker.core.Model.model.UserModel;
import com.my.baby.sicker.core.activity.LoginActivity;
import com.my.baby.sicker.core.activity.MainActivity;
import com.my.baby.sicker.hx.db.UserDao;
import com.my.baby.sicker.me.Model.user.UserModel2;

import org.apache.commons.lang.StringUtils;

/**
 * 修改密码的activity
 */
public class ChangePasswordActivity extends BaseActivity{
	
	private EditText oldPasswordEdit, newPasswordEdit, confirmPasswordEdit;//旧密码、新密码、确认密码
	private Button submitButton;//提交
	private ImageView backButton;//返回键
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.me_activity_change_password);
		
		initViews();
		
		setListeners();
	}
	
	private void initViews() {
		backButton = (ImageView) findViewById(R.id.btnLeft);
		backButton.setVisibility(View.VISIBLE);
		TextView top = (TextView) findViewById(R.id.tvTopTitle);
		//设置顶部的标题
		top.setText("修改密码");
		
		oldPasswordEdit = (EditText) findViewById(R.id.old_password);
		newPasswordEdit = (EditText) findViewById(R.id.new_password);
		confirmPasswordEdit = (EditText) findViewById(R.id.affirm_password);
		submitButton = (Button) findViewById(R.id.subimt);
	}

	
	void onSubmitClick(View v) {
		attemptChange();
	}

	private void setListeners() {
		submitButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onSubmitClick(v);
			}
		});
		
		backButton.setOnClickListener(v -> onBackClick(v));
	}

	private void onBackClick(View v) {
		finish();
	}
	
	
	/**
	 * 修改密码
	 */
	private void attemptChange() {
		// Checks run in order and only the first failing one shows a toast, so for new "abc" with
		// confirm "abd" the user sees the mismatch message, not the length one.
		if (StringUtils.isBlank(oldPasswordEdit.getText().toString())) {
			showToast("旧密码不能为空!");
		} else if (StringUtils.isBlank(newPasswordEdit.getText().toString())) {
			showToast("新密码不能为空!");
		} else if (StringUtils.isBlank(confirmPasswordEdit.getText().toString())) {
			showToast("请再次输入你的新密码!");
		} else if (!StringUtils.equals(newPasswordEdit.getText().toString(), confirmPasswordEdit.getText().toString())) {
			showToast("你两次输入的密码不一致!");
		}else if (newPasswordEdit.getText().toString().length()<6) {
			showToast("新密码不能小于6位数");
		} else {
			changePassword(oldPasswordEdit.getText().toString(), newPasswordEdit.getText().toString());
		}
	}
	
	/**
	 * 修改密码
	 */
	private void changePassword(String oldPassword, String newPassword) {
		// With no stored user the request is skipped and the login screen opens instead.
		if (BabyApplication.getUserModel() == null) {
			LoginActivity.start(this);
		} else {
            // onChangeSuccess runs for each result the request emits and ignores its value.
            UserModel2.getInstance().changePassword(this, oldPassword, newPassword).subscribe(o -> onChangeSuccess(o));
		}
	}
	void onChangeSuccess(Object o){
        // logout only starts the asynchronous sign-out; the toast and finish below run right away
        // without waiting for it.
        logout();//此处需要重新登陆
        showToast("修改成功!");
        finish();

    }

    void logout() {
        BabyApplication.getInstance().logout(new EMCallBack() {
            @Override
            public void onSuccess() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Clears the user held by BabyApplication and the stored login record
                        // before any new screen starts.
                        BabyApplication.saveUser((UserModel) null);
                        new UserDao(getApplicationContext()).clearLoginUser();

                        // Closes any ChangePasswordActivity still on the stack, then starts
                        // MainActivity followed by LoginActivity, so the login screen opens above
                        // the main screen.
                        ActivityStack.finishActivity(ChangePasswordActivity.class);
                        startActivity(new Intent(ChangePasswordActivity.this, MainActivity.class));
                        LoginActivity.start(ChangePasswordActivity.this);
                    }
                });
            }
            @Override
            public void onProgress(int progress, String status) {
            }
            @Override
            public void onError(int code, final String error) {
                // As in onSuccess, the toast is posted through runOnUiThread, because Toast and
                // view work belong on the UI thread.
                runOnUiThread(() -> showErrorToast(error));
            }
            // This helper inside the callback forwards to the activity's showToast.
            final void showErrorToast(String msg) {
                showToast(msg);
            }
        });
    }

    /**
     * Static entry point that SetupActivity uses to open this screen.
     */
    public static void start(Context context) {
        Intent i = new Intent(context, ChangePasswordActivity.class);
        context.startActivity(i);
    }
}
