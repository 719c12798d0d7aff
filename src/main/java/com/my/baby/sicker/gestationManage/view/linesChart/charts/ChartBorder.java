/*
 * Only the nested enum; LineChart draws one border line for each value it is given.
 */
package com.my.baby.sicker.gestationManage.view.linesChart.charts;

/**
 * 圖表邊框。
 */
public class ChartBorder {

	/** 要畫邊框的邊 */
	public enum Position {
		BOTTOM, LEFT, TOP, RIGHT
	}
}
