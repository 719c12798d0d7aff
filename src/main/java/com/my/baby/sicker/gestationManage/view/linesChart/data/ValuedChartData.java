/*
 * Axis chart data with a total that getTotal reports only when there are at least two data sets,
 * returning 0 otherwise.
 */
package com.my.baby.sicker.gestationManage.view.linesChart.data;

/**
 * 該類是存儲圖表的縱軸數據的基類
 */
public class ValuedChartData extends AxisChartData {

	private float total;

	/** dataset不多于一個時返回0 */
	public float getTotal() {

		if (dataSets.size() <= 1)
			return 0f;

		return total;
	}

	/**
	 * constructor for ValuedChartData
	 */

	protected ValuedChartData() {
		super(null, null);

	}

}
