/*
 * An entry that covers a range from low to high; its plotted value is the midpoint, so low 2 and
 * high 6 give a value of 4.
 */
package com.my.baby.sicker.gestationManage.view.linesChart.data;

/**
 * 帶有最低值和最高值的條目，其值為兩者的中間。
 */
public class RangeEntry extends ChartEntry {

	private float low;
	private float high;

	public RangeEntry(float low, float high, int xIndex) {
		super((low + high) / 2f, xIndex);
		this.low = low;
		this.high = high;
	}

	public float getLow() {
		return low;
	}

	public float getHigh() {
		return high;
	}

	@Override
	public RangeEntry copy() {
		// Builds the copy from low, high and the x index, so the midpoint is worked out again.
		return new RangeEntry(low, high, getXIndex());
	}
}
