package com.my.baby.sicker.gestationManage.view.linesChart.data;

/**
 * 長方形圖表的條目，可帶有多個縱軸值。
 */
public class BarEntry extends ChartEntry {

	private float[] yVals;

	public BarEntry(float value, int xIndex, Object data) {
		super(value, xIndex, data);
	}

	@Override
	public BarEntry copy() {
		BarEntry copied = new BarEntry(getValue(), getXIndex(), getData());
		// The copy shares the same yVals array, so a change to one entry's stack values shows in
		// both.
		copied.yVals = yVals;
		return copied;
	}

	/**
	 * Returns the array of YVals that this BarEntry represents, or null.
	 * 返回BarEntry所表示的YVals數組，或者null
	 * 
	 * @return
	 */
	public float[] getYVals() {
		return yVals;
	}
}
