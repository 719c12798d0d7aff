/*
 * Holds one line of a line chart. Its entries and label go to ChartDataSet, and it adds line
 * width, point radius, an optional dash pattern and a colour. After the entry list is changed in
 * place, updateEntries must be called so the cached minimum and maximum match the entries again.
 * copy() gives a series whose entries can be changed without touching this one.
 */
package com.my.baby.sicker.gestationManage.view.linesChart.data;

import android.graphics.DashPathEffect;

import java.util.ArrayList;

/**
 * 折線圖的一條線：條目及線寬、點大小、虛線和顏色。
 */
public class DataSeries extends ColoredDataSet {

	/** 線寬和點半徑，單位dp */
	private float lineWidth = 1f;
	private float circleSize = 3f;
	private DashPathEffect dashPathEffect;

	public DataSeries(ArrayList<ChartEntry> yVals, String label) {
		super(yVals, label);
	}

	public void setDashedLine(float lineLength, float spaceLength, float phase) {
		// Android's DashPathEffect draws lineLength on and spaceLength off, repeating; the phase
		// moves the pattern's start along the path.
		dashPathEffect = new DashPathEffect(new float[] { lineLength, spaceLength }, phase);
	}

	public void setLineWidth(float width) {
		lineWidth = width;
	}

	public void setCircleSize(float size) {
		circleSize = size;
	}

	public void setColor(int color) {
		// Writes the colour field inherited from ColoredDataSet.
		this.color = color;
	}

	/** 條目被改動之後重新計算最小和最大值 */
	public void updateEntries() {
		calcMinMax();
	}

	public float getLineWidth() {
		return lineWidth;
	}

	public float getCircleSize() {
		return circleSize;
	}

	public DashPathEffect getDashPathEffect() {
		return dashPathEffect;
	}

	@Override
	public ChartDataSet copy() {
		ArrayList<ChartEntry> values = new ArrayList<ChartEntry>();
		for (int i = 0; i < entries.size(); i++) {
			// Each entry is copied through its own copy(), so a RangeEntry stays a RangeEntry and
			// changing the copy leaves this series' entries alone.
			values.add(entries.get(i).copy());
		}
		// The new series' constructor works out its own minimum and maximum from the copied
		// entries.
		DataSeries copied = new DataSeries(values, getLabel());
		copied.xOffset = xOffset;
		copied.lineWidth = lineWidth;
		copied.circleSize = circleSize;
		// The dash effect is not copied; both series share the same object.
		copied.dashPathEffect = dashPathEffect;
		copied.color = color;
		return copied;
	}
}
