/*
 * Describes one horizontal line drawn across the chart at a fixed value on the vertical axis. Only
 * that value can be set; colour and width keep their defaults.
 */
package com.my.baby.sicker.gestationManage.view.linesChart.components;

import android.graphics.Color;

/**
 * 限制線：在給定的縱軸值處畫一條橫線。
 */
public class LimitLine {

	private float limit;
	/**
	 * Default colour and width; nothing in this class changes them after construction.
	 */
	private int lineColor = Color.RED;
	private float lineWidth = 1f;

	public LimitLine(float limit) {
		this.limit = limit;
	}

	public float getLimit() {
		return limit;
	}

	public int getLineColor() {
		return lineColor;
	}

	public float getLineWidth() {
		return lineWidth;
	}
}
