/*
 * Adds one color for every entry of a data set, defaulting to Color.rgb(255, 187, 115). The field
 * is protected so subclasses such as BarDataSet can replace it.
 */
package com.my.baby.sicker.gestationManage.view.linesChart.data;

import android.graphics.Color;

import java.util.ArrayList;

/**
 * 該類封裝具有多種顏色操作的dataset 接口。
 */
public abstract class ColoredDataSet extends ChartDataSet {

	protected int color = Color.rgb(255, 187, 115);

	public ColoredDataSet(ArrayList<? extends ChartEntry> yVals, String label) {
		super(yVals, label);
	}

	/**
	 * 返回此dataset中所有條目的顏色。
	 * 
	 * @return
	 */
	public int getColor() {
		return color;
	}

}
