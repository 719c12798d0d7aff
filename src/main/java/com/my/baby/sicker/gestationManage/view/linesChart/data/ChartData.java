package com.my.baby.sicker.gestationManage.view.linesChart.data;

import com.my.baby.sicker.gestationManage.view.linesChart.components.Highlight;

import java.util.ArrayList;

/**
 * 這是所有圖表數據對象的基類。
 */
public abstract class ChartData {
	/**
	 * Both lists are kept by reference. getXVals and getDataSets return these same objects.
	 */
	protected ArrayList<String> xVals;
	protected ArrayList<? extends ChartDataSet> dataSets;

	/** data所代表的dataset的最大yValue */
	protected float yMax = 0f;
	/** data所代表的dataset的最小yValue */
	protected float yMin = 0f;
	/** dataset數據中所有Y值的總和 (abs)數據集中所有y值的和（絕對值） */
	private float yValueSum = 0f;
	/** 此圖表數據對象中存在的條目總數 */
	private int entryCount = 0;
	/** 成員變量、包含平均長度的x-vals */
	private float averageXLength = 0f;

	public ChartData(ArrayList<String> xVals,
			ArrayList<? extends ChartDataSet> sets) {
		this.xVals = xVals;
		this.dataSets = sets;

		// The order is validation, then min/max, sum, count and average length. xVals and sets
		// must be non-null, and sets non-empty, because calculateMinMax reads index 0.
		this.initialize();
	}

	private void initialize() {
		checkDataSets(dataSets);
		calculateMinMax(dataSets);
		calcYValueSum(dataSets);
		calcEntryCount(dataSets);
		calcAverageXLength();
	}

	/**
	 * Calculates the average x-length.
	 */
	private void calcAverageXLength() {

		// Empty x-values give 1 instead of dividing by zero.
		if (xVals.size() == 0) {
			averageXLength = 1.f;
		} else {
			float total = 0;
			for (int i = 0; i < xVals.size(); i++) {
				total += xVals.get(i).length();
			}
			// For "Mon" and "Tuesday" the result is (3 + 7) / 2 = 5.
			averageXLength = total / xVals.size();
		}
	}

	/**
	 * 檢查每個DataSet的條目數不超過x值的數量。
	 */
	private void checkDataSets(ArrayList<? extends ChartDataSet> dataSets) {

		for (int i = 0; i < dataSets.size(); i++) {
			// Every set must have no more entries than there are x-values, or this throws
			// IllegalArgumentException.
			if (dataSets.get(i).getEntries().size() > xVals.size())
				throw new IllegalArgumentException(
						"One or more of the DataSet Entry arrays are longer than the x-values array of this ChartData object.");
		}
	}

	/** 基于頒發的dataset計算最小和最大X和Y值 這個圖表數據對象。 */
	protected void calculateMinMax(ArrayList<? extends ChartDataSet> sets) {

		// Seeded from the first set, so an empty list throws IndexOutOfBoundsException.
		yMin = sets.get(0).getYMin();
		yMax = sets.get(0).getYMax();

		for (int i = 0; i < sets.size(); i++) {

			if (sets.get(i).getYMin() < yMin)
				yMin = sets.get(i).getYMin();

			if (sets.get(i).getYMax() > yMax)
				yMax = sets.get(i).getYMax();
		}
	}

	/** 基于提供的dataset計算Y值的和。 */
	protected void calcYValueSum(ArrayList<? extends ChartDataSet> sets) {
		yValueSum = 0;

		for (int i = 0; i < sets.size(); i++) {
			// Each set's sum is taken as an absolute value, so sums of -4 and 6 give 10.
			yValueSum += Math.abs(sets.get(i).getYValueSum());
		}
	}

	/** 基于提供的dataset計算圖表中的條目總數。 */
	protected void calcEntryCount(ArrayList<? extends ChartDataSet> sets) {
		int count = 0;

		for (int i = 0; i < sets.size(); i++) {
			count += sets.get(i).getEntryCount();
		}
		entryCount = count;
	}

	/**
	 * 添加一個條目，並更新Y值總和及最小/最大值
	 * 
	 * @param e
	 */
	public void addEntry(ChartEntry e) {

		// Only the sum and the range are updated. entryCount and the data sets themselves stay
		// unchanged.
		yValueSum += Math.abs(e.getValue());

		if (yMin > e.getValue())
			yMin = e.getValue();

		if (yMax < e.getValue())
			yMax = e.getValue();
	}

	/**
	 * Returns the specific Entry object that represents the index of the Entry
	 * which is highlighted, use with care, wrong indices will throw exceptions.
	 * 返回Entry對象代表索引的具體
	 *
	 * 
	 * @param highlight
	 * @return
	 */
	public ChartEntry getEntryForHighlight(Highlight highlight) {
		// The data set index and the x index are used as given; a wrong one throws.
		return dataSets.get(highlight.getDataSetIndex()).getEntryForXIndex(
				highlight.getXIndex());
	}

	/**
	 * 返回DataSet的數量。
	 * 
	 * @return
	 */

	public int getDataSetCount() {
		return dataSets.size();
	}

	/** 返回圖表中所有DataSet對象的最小Y值
	 */
	public float getYMin() {
		return yMin;
	}

	/** 返回圖表中所有DataSet對象的最大Y值 
	 */
	public float getYMax() {
		return yMax;
	}

	/** 
	 * 圖表中x值的所有字符串的平均長度是返回。
	 * 
	 * @return
	 */
	public float getAverageXLength() {
		return averageXLength;
	}

	/** 
	 * 返回Y值的總和
	 * 
	 * @return
	 */
	public float getYValueSum() {
		return yValueSum;
	}

	/** 
	 * 返回此圖中所有DataSet的條目總數。
	 * 
	 * @return
	 */
	public int getEntryCount() {
		return entryCount;
	}

	/*
	 * 如果x-vals和dataSet不為空，則返回true。
	 * 
	 * @return
	 */
	public boolean hasData() {
		// Null or empty x-values or sets count as no data.
		if (xVals == null || xVals.size() < 1 || dataSets == null
				|| dataSets.size() < 1)
			return false;

		return true;
	}

	/*
	 * Returns the array of x-values that this chart contains.

	 * @return
	 */
	public ArrayList<String> getXVals() {
		return xVals;
	}

	/*
	 * Returns all DataSet objects of this chart.

	 * @return
	 */

	public ArrayList<? extends ChartDataSet> getDataSets() {
		// Returns the internal list itself, so changes to it change this chart's data.
		return this.dataSets;
	}

	/*
	 * Returns the DataSet object at the given index.
	 * 
	 * @return
	 */
	public ChartDataSet getDataSet(int index) {
		return dataSets.get(index);
	}

	/*
	 * Returns the amount of x-values in this chart (in the case of a bar chart,
	 * the number of bars).
	 * 條形圖表 返回x-values這個圖表(在條形圖中，的數量
	 * @return : amount of x-values
	 */
	public int getXValCount() {
		return xVals.size();
	}
}
