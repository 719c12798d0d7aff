/*
 * Holds a line chart's data and hands the x labels and series, unchanged, to AxisChartData.
 */
package com.my.baby.sicker.gestationManage.view.linesChart.data;

import java.util.ArrayList;

/**
 * LineChart的數據：x軸標簽和若干DataSeries。
 */
public class ChartDataProvider extends AxisChartData {

	public ChartDataProvider(ArrayList<String> xVals, ArrayList<DataSeries> sets) {
		super(xVals, sets);
	}
}
