/*
 * Holds one chart point: a value on the vertical axis, the x index it sits at, and an optional
 * object attached by the caller. Data sets build their minimum, maximum and lookups from the value
 * and the x index.
 */
package com.my.baby.sicker.gestationManage.view.linesChart.data;

/**
 * 圖表上的一個點：縱軸值及其x索引，可附帶任意數據。
 */
public class ChartEntry {

	private float value;
	private int xIndex;
	private Object data;

	public ChartEntry(float value, int xIndex) {
		this(value, xIndex, null);
	}

	public ChartEntry(float value, int xIndex, Object data) {
		this.value = value;
		this.xIndex = xIndex;
		this.data = data;
	}

	public float getValue() {
		return value;
	}

	public int getXIndex() {
		return xIndex;
	}

	public Object getData() {
		return data;
	}

	public ChartEntry copy() {
		// The attached object is passed on as the same reference, so the original and the copy
		// share it.
		return new ChartEntry(value, xIndex, data);
	}
}
