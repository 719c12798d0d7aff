/*
 * Callbacks fired while a data series is built one entry at a time. onEntryAdded and
 * onEntryApplied report each entry, and onSeriesFinished hands over the finished DataSeries.
 */
package com.my.baby.sicker.gestationManage.view.linesChart.listener;

import com.my.baby.sicker.gestationManage.view.linesChart.data.ChartEntry;
import com.my.baby.sicker.gestationManage.view.linesChart.data.DataSeries;

/**
 * 逐條生成數據系列時的回調。
 */
public interface ChartListener {

	void onEntryAdded(ChartEntry entry);

	void onEntryApplied(ChartEntry entry);

	void onSeriesFinished(DataSeries series);
}
