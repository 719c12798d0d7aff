/*
 * Chart data built with both x-values and data sets passed as null.
 */
package com.my.baby.sicker.gestationManage.view.linesChart.data;

/**
 * 沒有圖表數據類。
 *
 */
public class EmptyChartData extends AxisChartData {

	protected EmptyChartData() {
		super(null, null);

	}

}
