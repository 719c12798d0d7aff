/*
 * A full-screen, focusable popup inflated from view_mydefined_pop. It has a title bar, cancel and
 * OK text views, and a frame where setContent places a caller's view. A tap on OK or cancel
 * dismisses the window and then forwards to the matching listener. show() centers the window on
 * the decor view of the stored Context, so that Context must be an Activity. The setters return
 * this for chaining, as in setContent(v).setConfirmListener(l).show().
 */
package com.my.baby.sicker.core.view;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.my.baby.sicker.R;

public class CustomPopupWindow extends PopupWindow implements OnClickListener {
	public TextView cancelView, okView, titleView;
	public View rootView;
	public RelativeLayout titleLayout;
	private FrameLayout contentContainer;
	private OnClickListener confirmListener, cancelListener;
	private Context context;

	public CustomPopupWindow(Context context) {
		super();
		// 设置宽度
		this.setWidth(LayoutParams.MATCH_PARENT);
		// 设置高度
		this.setHeight(LayoutParams.MATCH_PARENT);
		// 加载布局返回view
		rootView = LayoutInflater.from(context).inflate(R.layout.view_mydefined_pop, null);
		// 初始化自定义PopuptWindow的相关属性
		this.context = context;
		setContentView(rootView);
		setOutsideTouchable(false);
		// Because the popup is focusable, it receives key events such as Back while it is shown.
		setFocusable(true);
		bindViews();
	}

	private void bindViews() {
		titleView = (TextView) rootView.findViewById(R.id.title);
		cancelView = (TextView) rootView.findViewById(R.id.cancel);
		okView = (TextView) rootView.findViewById(R.id.ok);
		titleLayout = (RelativeLayout) rootView.findViewById(R.id.rl_title);
		cancelView.setOnClickListener(this);
		okView.setOnClickListener(this);
		contentContainer = (FrameLayout) rootView.findViewById(R.id.content_view);
	}

	/**
	 * 点击事件
	 */
	@Override
	public void onClick(View view) {

		if (view == okView) {
			if (isShowing()) {
				// The window closes before the listener runs, so the listener sees it already
				// dismissed.
				dismiss();
			}
			if (confirmListener != null) {
				confirmListener.onClick(okView);
			}
		} else if (view == cancelView) {
			if (isShowing()) {
				dismiss();
			}
			if (cancelListener != null) {
				cancelListener.onClick(view);
			}
		}
	}

	/**
	 * 用法:调用此方法后,请紧跟show方法
	 * 
	 * @param view
	 * @return 用来设置内容view,并返回PopupWindow
	 */
	public CustomPopupWindow setContent(View view) {
		// Any earlier content is removed first, so the frame holds only the latest view.
		contentContainer.removeAllViews();
		contentContainer.addView(view);
		contentContainer.setVisibility(View.VISIBLE);
		return this;
	}

	/**
	 * @param listener
	 *            用来设置确认事件
	 * @return返回当前对象
	 */
	public CustomPopupWindow setConfirmListener(OnClickListener listener) {
		confirmListener = listener;
		return this;
	}

	/**
	 * 显示当前界面
	 * 
	 * @return
	 */
	public CustomPopupWindow show() {
		// A Context that is not an Activity throws ClassCastException here.
		View parent = ((Activity) context).getWindow().getDecorView();
		if (!isShowing()) {
			showAtLocation(parent, Gravity.CENTER, 0, 0);
		} else {
			// A window that is already showing is dismissed and placed again at the center.
			dismiss();
			showAtLocation(parent, Gravity.CENTER, 0, 0);
		}
		return this;
	}

	@Override
	public void showAsDropDown(View anchor) {
		super.showAsDropDown(anchor);
	}

	@Override
	public void showAsDropDown(View anchor, int xoff, int yoff) {
		super.showAsDropDown(anchor, xoff, yoff);
	}

}
