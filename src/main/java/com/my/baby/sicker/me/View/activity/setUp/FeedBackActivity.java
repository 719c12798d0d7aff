/*
 * Collects a feedback text and an optional contact, sends both through UserModel2.saveFeedback,
 * and on success shows a dialog whose OK button closes the screen. Both buttons route through the
 * single onClick, which first hides the soft keyboard.
 */
package com.my.baby.sicker.me.View.activity.setUp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dorrevia.frame.base.BaseActivity;
import com.melnoTix.view.MessageDialog;
import com.my.baby.sicker.R;
import com.my.baby.sicker.me.Model.user.UserModel2;

/**
 * 意见反馈
 */
public class FeedBackActivity extends BaseActivity implements View.OnClickListener {
	private EditText feedbackContentEdit;//输入框
	private EditText contactEdit;//输入联系方式
	private Button submitButton; //提交按钮
	private ImageButton backButton;//返回键
	private TextView titleText;//标题
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.me_activity_feedback);
		initViews();
		setListeners();
	}
	/**
	 * 设置监听
	 */
	private void setListeners() {
		backButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}

	/**
	 * 初始化当前的控件
	 */
	private void initViews() {
		feedbackContentEdit = (EditText) findViewById(R.id.feedback_information_et);
		contactEdit = (EditText) findViewById(R.id.feedback_information_contact);
		submitButton = (Button) findViewById(R.id.feedback_btn);
		backButton = (ImageButton) findViewById(R.id.btnLeft);
		backButton.setVisibility(View.VISIBLE);
		titleText = (TextView) findViewById(R.id.tvTopTitle);
		titleText.setText("意见反馈");
	}
	
	@Override
	public void onClick(View v) {
		((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
				.hideSoftInputFromWindow(v.getWindowToken(), 0);
		if (v == backButton) {
			finish();
		} else if (v == submitButton) {
			String feedbackContent = feedbackContentEdit.getText().toString();// 反馈内容
			String contact = contactEdit.getText().toString();// 联系方式
			// Only an exactly empty string is rejected, so text made only of spaces is still sent.
			// The contact is never checked and may be empty.
			if (feedbackContent.equals("")) { // 内容为空时提示
				showToast("请您输入反馈后再提交，我们很需要您的意见！");
			} else { // 发送数据
				submitFeedback(feedbackContent, contact);
			}
		}
	}
	
	private void submitFeedback(String faste, String number) {
		// The content is passed as faste and the contact as number; showSuccessDialog runs for
		// each emitted result.
		UserModel2.getInstance().saveFeedback(this,faste,number).subscribe(o -> showSuccessDialog(o));
	}
	void showSuccessDialog(Object o){
        new MessageDialog(this)
                .setTitle("提交成功")
                .setMessage("您反馈的信息我们已经收到,谢谢你的支持")
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .cancelable(false).show();
    }
    /**
     * Static entry point that SetupActivity uses to open this screen.
     */
    public static void start(Context context) {
        Intent i = new Intent(context, FeedBackActivity.class);
        context.startActivity(i);
    }
}
