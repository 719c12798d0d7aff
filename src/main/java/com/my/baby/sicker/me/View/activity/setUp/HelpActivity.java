/*
 * Shows the feature introduction as a web page in an embedded WebView, with a back button that
 * closes the screen. The WebView is set up to fit the page to the screen width, run JavaScript,
 * skip the cache and keep every followed link inside itself.
 */
package com.my.baby.sicker.me.View.activity.setUp;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dorrevia.frame.base.BaseActivity;
import com.my.baby.sicker.R;

/**
 * 功能介绍的activity
 */
public class HelpActivity extends BaseActivity implements View.OnClickListener {

	private WebView helpWebView;
	private WebViewClient webViewClient;
	private ImageButton backButton;
	private TextView titleText;
	private Dialog loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.me_activity_help);
		titleText = (TextView) findViewById(R.id.tvTopTitle);
		titleText.setText("功能介绍");
		backButton = (ImageButton) findViewById(R.id.btnLeft);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(this);
		helpWebView = (WebView) findViewById(R.id.webView);
		helpWebView.getSettings().setSupportZoom(true);
		// Together with the next setting, this lays the page out at its own wide viewport and then
		// zooms out so the whole width fits the screen.
		helpWebView.getSettings().setUseWideViewPort(true);
		helpWebView.getSettings().setLoadWithOverviewMode(true);
		helpWebView.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
		helpWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
		helpWebView.getSettings().setJavaScriptEnabled(true);
		// Pages loaded here cannot read local files through file URLs.
		helpWebView.getSettings().setAllowFileAccess(false);
		//不使用浏览器的缓存
		helpWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
	
		webViewClient = new WebViewClient() {
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				// The dialog is dismissed only if it exists and is showing, so a finished page
				// with no dialog does nothing here.
				if(loadingDialog != null && loadingDialog.isShowing()) {
					loadingDialog.dismiss();
				}
			}

			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
			}
		};

		helpWebView.setWebViewClient(webViewClient);
		helpWebView.loadUrl("http://www.helpdocs.example/OscInterface/webhtml/user_instructions.html");
	}

	@Override
	public void onClick(View v) {
		// The back button is the only view registered with this listener, so any click here closes
		// the screen.
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
