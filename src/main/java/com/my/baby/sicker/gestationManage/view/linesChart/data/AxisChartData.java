package com.my.baby.sicker.gestationManage.view.linesChart.data;

import com.my.baby.sicker.gestationManage.view.linesChart.components.LimitLine;

import java.util.ArrayList;

/**
 * 該類是一個抽象基類，用于 數據 當有一個x軸，一個y軸,或兩者都使用。
 */
public abstract class AxisChartData extends ChartData {
	/**
	 * No value is assigned in this class, so callers of getLimitLines must handle null.
	 */
	private ArrayList<LimitLine> limitLines;

	/**
	 * constructor
	 * 
	 * @param xVals
	 *            A set of string to be used as x-values
	 * @param sets
	 */
	public AxisChartData(ArrayList<String> xVals,
			ArrayList<? extends ChartDataSet> sets) {
		// The base constructor validates and measures the data at once, so xVals and sets must
		// already be non-null.
		super(xVals, sets);

	}

	public ArrayList<LimitLine> getLimitLines() {

		return limitLines;
	}
}
