/*
 * Holds line chart entries of type RangeEntry with a line width and a cubic smoothing intensity.
 * It computes its y-range from each entry's low and high rather than a single value.
 */
package com.my.baby.sicker.gestationManage.view.linesChart.data;

import java.util.ArrayList;

/**
 * 該類封裝LineChart的所有ChartEntry對象。
 *
 */
public class LineDataSet extends ColoredDataSet {

	// 顯示為線的dataSet的線寬
	private float lineWidth = 3f;

	/**
	 * 三次繪制強度/平滑三次直線圖表值
	 */
	private float cubicIntensity = 0.1f;

	/**
	 * 簡單條目DataSet構造
	 * 
	 * @param yVals
	 *            包含DataSet的條目
	 * @param label
	 *            dataset的標簽
	 */
	public LineDataSet(ArrayList<RangeEntry> yVals, String label) {
		super(yVals, label);
	}

	@Override
	public ChartDataSet copy() {

		ArrayList<RangeEntry> yVals = new ArrayList<RangeEntry>();

		for (int i = 0; i < entries.size(); i++) {
			yVals.add(((RangeEntry) entries.get(i)).copy());
		}

		// Copies the entries one by one, then carries xOffset, lineWidth, cubicIntensity and color
		// over to the new set.
		LineDataSet copied = new LineDataSet(yVals, getLabel());
		copied.xOffset = xOffset;
		copied.lineWidth = lineWidth;
		copied.cubicIntensity = cubicIntensity;
		copied.color = color;

		return copied;
	}

	@Override
	protected void calcMinMax() {

		// An empty set returns early and keeps its current yMin and yMax.
		if (this.entries.size() == 0)
			return;

		ArrayList<? extends ChartEntry> vals = this.entries;

		// Entries (low 36.2, high 36.8) and (low 36.0, high 36.5) give yMin 36.0 and yMax 36.8.
		// Each entry must be a RangeEntry, or the cast fails.
		yMin = ((RangeEntry) vals.get(0)).getLow();
		yMax = ((RangeEntry) vals.get(0)).getHigh();

		for (int i = 0; i < vals.size(); i++) {

			RangeEntry v = (RangeEntry) vals.get(i);

			if (v.getLow() < yMin)
				yMin = v.getLow();

			if (v.getHigh() > yMax)
				yMax = v.getHigh();
		}
	}

	/**
	 * 返回cubicIntensity
	 */
	public float getCubicIntensity() {
		return cubicIntensity;
	}

	/** 返回顯示的LineDataSet線的寬度 */
	public float getLineWidth() {
		return lineWidth;
	}
}
