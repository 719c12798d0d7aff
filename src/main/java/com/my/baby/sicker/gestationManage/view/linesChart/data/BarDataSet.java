/*
 * Holds bar chart entries with bar spacing, highlight color and alpha, and stack labels. On
 * construction it sets the color to black and scans the entries twice: once for the largest stack
 * size and once to count values. copy() rebuilds a set from copied entries, then carries the
 * styling fields over.
 */
package com.my.baby.sicker.gestationManage.view.linesChart.data;

import android.graphics.Color;

import java.util.ArrayList;

/**
 * 長方形圖表的DataSet該類存儲長方形圖表狀態的所有信息
 */
public class BarDataSet extends ColoredDataSet {

	private float barSpace = 0.15f; // 兩組棒
	private int stackSize = 1; // 堆疊圖堆及數據量（叠加棒數據量）
	private int highlightColor = Color.rgb(215, 215, 215); // 長方形圖點擊高亮色
	private int highlightAlpha = 120; // 高亮色 透明度

	private int entryCount = 0;
	private float minY = 0f;

	private String[] stackLabels = { "Stack" };
	public BarDataSet(ArrayList<BarEntry> yVals, String label) {
		super(yVals, label);

		color = Color.rgb(0, 0, 0);
		findMaxStackSize(yVals);
		countEntries(yVals);
	}

	@Override
	public ChartDataSet copy() {

		ArrayList<BarEntry> values = new ArrayList<BarEntry>();

		for (int i = 0; i < entries.size(); i++) {
			values.add(((BarEntry) entries.get(i)).copy());
		}

		// The constructor recomputes stackSize and entryCount from the copied entries. The lines
		// below then overwrite stackSize and the styling fields from this set, and stackLabels is
		// shared rather than copied.
		BarDataSet copied = new BarDataSet(values, getLabel());
		copied.xOffset = xOffset;
		copied.stackSize = stackSize;
		copied.barSpace = barSpace;
		copied.highlightColor = highlightColor;
		copied.stackLabels = stackLabels;
		copied.color = color;
		copied.highlightAlpha = highlightAlpha;

		return copied;
	}

	/**
	 * An entry with no y-array counts as one value and a stacked entry counts each of its values,
	 * so entries with null and {1,2,3} give 4.
	 */
	private void countEntries(ArrayList<BarEntry> yVals) {

		entryCount = 0;

		for (int i = 0; i < yVals.size(); i++) {
			float[] vals = yVals.get(i).getYVals();
			if (vals == null) {
				entryCount++;
			} else {
				entryCount += vals.length;
			}
		}

	}

	/**
	 * calculates the maximum stacksize that occurs in the Entries array of this
	 * DataSet
	 * 
	 */
	private void findMaxStackSize(ArrayList<BarEntry> vals) {

		for (int i = 0; i < vals.size(); i++) {
			float[] vs = vals.get(i).getYVals();

			// stackSize starts at 1, so entries with no arrays or only single values leave it at
			// 1.
			if (vs != null && vs.length > stackSize)
				stackSize = vs.length;
		}
	}

	/**
	 * returns the maximum stacksize the DataSet can have
	 * 
	 * @return
	 */
	public int getStackSize() {
		return stackSize;
	}

	/**
	 * 返回棒之間的空間。
	 * 
	 * @return
	 */
	public float getBarSpace() {
		return barSpace;
	}

	/**
	 * 返回單個長方形條的高亮顯示顏色。
	 * 
	 * @return
	 */
	public int getHighlightColor() {
		return highlightColor;
	}

	/**
	 * 返回長方形的高亮顯示色的透明度。
	 * 
	 * @return
	 */
	public int getHighlightAlpha() {
		return highlightAlpha;
	}

	/**
	 * 返回堆疊圖條的標簽。
	 * 
	 * @return
	 */
	public String[] getStackLabels() {
		return stackLabels;
	}

}
