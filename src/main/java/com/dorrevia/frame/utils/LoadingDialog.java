/*
 * A centred, lightly dimmed progress dialog built from `progress_custom` and `Custom_Progress`.
 * `showLoading` builds, configures and shows it in one call. The spinner animation starts on
 * window focus changes, once the view is attached.
 */
package com.dorrevia.frame.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrevia.frame.R;

public class LoadingDialog extends Dialog {

	public LoadingDialog(Context context, int theme) {
		super(context, theme);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// Runs on every focus change, both gained and lost. The spinner view's background must be
		// an `AnimationDrawable`, or the cast throws.
		ImageView imageView = (ImageView) findViewById(R.id.spinnerImageView);
		AnimationDrawable spinner = (AnimationDrawable) imageView.getBackground();
		spinner.start();
	}

	public void setMessage(CharSequence message) {
		// A null or empty message is ignored and the old text stays. A non-empty one also re-shows
		// the view that `showLoading` may have hidden.
		if (message != null && message.length() > 0) {
			findViewById(R.id.message).setVisibility(View.VISIBLE);
			TextView txt = (TextView) findViewById(R.id.message);
			txt.setText(message);
			txt.invalidate();
		}
	}

	public static LoadingDialog showLoading(Context context, CharSequence message, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		LoadingDialog dialog = new LoadingDialog(context, R.style.Custom_Progress);
		dialog.setTitle("");
		dialog.setContentView(R.layout.progress_custom);
		if (message == null || message.length() == 0) {
			dialog.findViewById(R.id.message).setVisibility(View.GONE);
		} else {
			TextView txt = (TextView) dialog.findViewById(R.id.message);
			txt.setText(message);
		}
		dialog.setCancelable(cancelable);
		dialog.setOnCancelListener(cancelListener);
		// Gravity is changed on the live attributes, then `setAttributes` applies them together
		// with the 0.2 dim.
		dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
		WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
		lp.dimAmount = 0.2f;
		dialog.getWindow().setAttributes(lp);
		// The dialog is already showing when it is returned; the caller must dismiss it.
		dialog.show();
		return dialog;
	}
}
