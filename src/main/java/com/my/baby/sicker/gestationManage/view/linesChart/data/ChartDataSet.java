/*
 * Base class for a labelled list of chart entries. It caches the lowest and highest values so the
 * chart need not scan the list each time. The bounds are worked out once in the constructor, and
 * again only when a subclass calls calcMinMax after the list has changed. Subclasses supply
 * copy().
 */
package com.my.baby.sicker.gestationManage.view.linesChart.data;

import java.util.ArrayList;

/**
 * 一組條目及其標簽，構造時計算最小和最大Y值。
 */
public abstract class ChartDataSet {

	protected ArrayList<? extends ChartEntry> entries;
	protected float xOffset = 0f;
	protected float yMin = 0f;
	protected float yMax = 0f;
	private String label;

	public ChartDataSet(ArrayList<? extends ChartEntry> yVals, String label) {
		this.entries = yVals;
		this.label = label;
		calcMinMax();
	}

	/** 空的DataSet保持0 */
	protected void calcMinMax() {
		if (entries.size() == 0)
			return;

		// Starts both bounds at the first value, so all-negative data gives correct bounds; for
		// values 3, -1, 5 the result is yMin -1 and yMax 5.
		yMin = entries.get(0).getValue();
		yMax = entries.get(0).getValue();
		for (int i = 0; i < entries.size(); i++) {
			float v = entries.get(i).getValue();
			if (v < yMin)
				yMin = v;
			if (v > yMax)
				yMax = v;
		}
	}

	public abstract ChartDataSet copy();

	public String getLabel() {
		return label;
	}

	public ArrayList<? extends ChartEntry> getEntries() {
		return entries;
	}

	public float getYMin() {
		return yMin;
	}

	public float getYMax() {
		return yMax;
	}

	public float getYValueSum() {
		float sum = 0f;
		for (int i = 0; i < entries.size(); i++) {
			// Adds absolute values, so the entries 2 and -3 give a sum of 5, not -1.
			sum += Math.abs(entries.get(i).getValue());
		}
		return sum;
	}

	public int getEntryCount() {
		return entries.size();
	}

	/** 返回給定x索引的條目，沒有時返回null */
	public ChartEntry getEntryForXIndex(int x) {
		// Scans the list in order, so if two entries share an x index the first one is returned.
		for (int i = 0; i < entries.size(); i++) {
			if (entries.get(i).getXIndex() == x)
				return entries.get(i);
		}
		return null;
	}
}
