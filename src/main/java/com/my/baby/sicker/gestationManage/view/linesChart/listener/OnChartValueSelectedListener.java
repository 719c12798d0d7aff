/*
 * Callbacks for chart taps: the chosen entry with the index of its data set, or a call saying
 * nothing is selected.
 */
package com.my.baby.sicker.gestationManage.view.linesChart.listener;

import com.my.baby.sicker.gestationManage.view.linesChart.data.ChartEntry;

/**
 * 點擊圖表選中或取消選中一個點時的回調。
 */
public interface OnChartValueSelectedListener {

	void onValueSelected(ChartEntry e, int dataSetIndex);

	void onNothingSelected();
}
