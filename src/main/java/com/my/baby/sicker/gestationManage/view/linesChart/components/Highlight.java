/*
 * Holds which point on the chart is selected, as an x index plus the index of the data set it
 * belongs to; both values are fixed at construction.
 */
package com.my.baby.sicker.gestationManage.view.linesChart.components;

/**
 * 圖表上被選中的點：x索引及其所在DataSet的索引。
 */
public class Highlight {

	private int xIndex;
	private int dataSetIndex;

	public Highlight(int xIndex, int dataSetIndex) {
		this.xIndex = xIndex;
		this.dataSetIndex = dataSetIndex;
	}

	public int getXIndex() {
		return xIndex;
	}

	public int getDataSetIndex() {
		return dataSetIndex;
	}
}
