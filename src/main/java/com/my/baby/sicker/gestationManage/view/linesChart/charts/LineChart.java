/*
 * Draws a line chart from a ChartDataProvider and lets the user pan, zoom and pick points.
 * onSizeChanged sets the content rectangle, and xPixel and yPixel map data into it using the zoom
 * and pan fields. onDraw draws the axes and labels first, then the limit lines and series clipped
 * near the content area. onTouchEvent turns drags and pinches into pan and zoom, kept in range by
 * clampPan, and passes a tap with no drag to selectAt. Most setters do not redraw, so invalidate
 * after changing them.
 */
package com.my.baby.sicker.gestationManage.view.linesChart.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.my.baby.sicker.gestationManage.view.linesChart.components.Highlight;
import com.my.baby.sicker.gestationManage.view.linesChart.components.LimitLine;
import com.my.baby.sicker.gestationManage.view.linesChart.data.ChartDataProvider;
import com.my.baby.sicker.gestationManage.view.linesChart.data.ChartDataSet;
import com.my.baby.sicker.gestationManage.view.linesChart.data.ChartEntry;
import com.my.baby.sicker.gestationManage.view.linesChart.data.ColoredDataSet;
import com.my.baby.sicker.gestationManage.view.linesChart.data.DataSeries;
import com.my.baby.sicker.gestationManage.view.linesChart.listener.OnChartValueSelectedListener;

import java.util.ArrayList;
import java.util.Locale;

/**
 * 折線圖：每個DataSeries畫成一條帶點的線，x軸為標簽，縱軸為數值。
 * 點擊選中最近的點並通知監聽器；可拖動和雙指縮放。
 */
public class LineChart extends View {

	private ChartDataProvider data;
	private OnChartValueSelectedListener listener;
	private Highlight highlight;

	private boolean startAtZero = true;
	private boolean drawYValues = true;
	private boolean pinchZoom = false;
	private boolean invertYAxis = false;
	private boolean drawBorder = true;
	private ChartBorder.Position[] borderPositions = { ChartBorder.Position.BOTTOM, ChartBorder.Position.LEFT };
	private String description = "";
	private String noDataTextDescription = "";
	private boolean customYRange = false;
	private float rangeMin, rangeMax;
	private boolean drawVerticalGrid = true;
	private boolean highlightEnabled = true;
	private boolean touchEnabled = true;
	private boolean dragScaleEnabled = true;
	private boolean highlightIndicatorEnabled = true;
	private float maxScaleY = 10f;
	private int valueDigits = 1;

	/** 縮放倍數和平移量（像素） */
	private float zoomX = 1f, zoomY = 1f, panX = 0f, panY = 0f;
	/**
	 * Down position separates a tap from a drag, last position gives each pan step, and the last
	 * spans give each pinch ratio.
	 */
	private float downX, downY, lastX, lastY, lastSpanX, lastSpanY;
	private boolean dragged, pinching;

	private final float density;
	private final RectF content = new RectF();
	private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint gridPaint = new Paint();
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public LineChart(Context context) {
		this(context, null);
	}

	public LineChart(Context context, AttributeSet attrs) {
		super(context, attrs);
		density = getResources().getDisplayMetrics().density;
		gridPaint.setColor(Color.rgb(220, 220, 220));
		gridPaint.setStyle(Paint.Style.STROKE);
		textPaint.setColor(Color.DKGRAY);
		textPaint.setTextSize(10 * density);
	}

	public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) {
		listener = l;
	}

	public void setStartAtZero(boolean enabled) {
		startAtZero = enabled;
	}

	public void setDrawYValues(boolean enabled) {
		drawYValues = enabled;
	}

	public void setPinchZoom(boolean enabled) {
		pinchZoom = enabled;
	}

	public void setInvertYAxisEnabled(boolean enabled) {
		invertYAxis = enabled;
	}

	public void setDrawBorder(boolean enabled) {
		drawBorder = enabled;
	}

	public void setBorderPositions(ChartBorder.Position[] positions) {
		borderPositions = positions;
	}

	public void setDescription(String desc) {
		description = desc;
	}

	/** 沒有數據時顯示的文字 */
	public void setNoDataTextDescription(String text) {
		noDataTextDescription = text;
		invalidate();
	}

	/** 固定縱軸範圍，不再按數據計算 */
	public void setYRange(float min, float max, boolean invalidate) {
		// Once set, the range stays fixed: no method here switches back to a range taken from the
		// data.
		customYRange = true;
		rangeMin = min;
		rangeMax = max;
		if (invalidate)
			invalidate();
	}

	public void setDrawVerticalGrid(boolean enabled) {
		drawVerticalGrid = enabled;
	}

	public void setHighlightEnabled(boolean enabled) {
		highlightEnabled = enabled;
		// Turning highlighting off also drops the current highlight, though the chart keeps it on
		// screen until redrawn.
		if (!enabled)
			highlight = null;
	}

	public void setGridWidth(float width) {
		gridPaint.setStrokeWidth(width);
	}

	public void setTouchEnabled(boolean enabled) {
		touchEnabled = enabled;
	}

	public void setDragScaleEnabled(boolean enabled) {
		dragScaleEnabled = enabled;
	}

	public void setHighlightIndicatorEnabled(boolean enabled) {
		highlightIndicatorEnabled = enabled;
	}

	public void setMaxScaleY(float max) {
		// Held at 1 or more so the zoom clamp in zoom always has an upper bound no lower than its
		// lower one.
		maxScaleY = Math.max(1f, max);
	}

	/** 點上數值的小數位數 */
	public void setValueDigits(int digits) {
		valueDigits = digits;
	}

	public void setData(ChartDataProvider data) {
		this.data = data;
		// An old highlight may point past the new data sets, so it is dropped; zoom and pan are
		// kept.
		highlight = null;
	}

	private boolean hasEntries() {
		// Guards all drawing and touch handling so no other method is reached without data.
		return data != null && data.hasData() && data.getEntryCount() > 0;
	}

	private float yMin() {
		if (customYRange)
			return rangeMin;
		// With startAtZero a minimum above zero is pulled down to 0, e.g. 36.2 gives 0; a negative
		// minimum is kept.
		return startAtZero ? Math.min(0f, data.getYMin()) : data.getYMin();
	}

	private float yMax() {
		float max = customYRange ? rangeMax : data.getYMax();
		// When the maximum is not above the minimum, e.g. all values 0, it becomes minimum + 1 so
		// yPixel never divides by zero.
		return max > yMin() ? max : yMin() + 1f;
	}

	private float xPixel(float xIndex) {
		// Labels are spaced evenly over the width, with at least one gap so a single label does
		// not divide by zero; with 8 labels on 280 px at zoom 1, index 7 lands at content.left +
		// 280.
		int n = Math.max(data.getXValCount() - 1, 1);
		return content.left + xIndex / n * content.width() * zoomX + panX;
	}

	private float yPixel(float value) {
		// Fraction of the value range, flipped so larger values sit higher unless the axis is
		// inverted: for 35..41, 38 gives 0.5, the middle.
		float f = (value - yMin()) / (yMax() - yMin());
		if (!invertYAxis)
			f = 1f - f;
		return content.top + f * content.height() * zoomY + panY;
	}

	private String format(float value, int digits) {
		// A negative digit count is treated as 0, and Locale.US keeps a dot as the decimal
		// separator.
		return String.format(Locale.US, "%." + Math.max(digits, 0) + "f", value);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Margins leave 36dp on the left for value labels and 28dp below for x labels; content
		// stays empty until the first size change, so nothing maps before layout.
		content.set(36 * density, 16 * density, w - 12 * density, h - 28 * density);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Reset on every draw because the labels below change the alignment and leave it changed.
		textPaint.setTextAlign(Paint.Align.CENTER);
		if (!hasEntries()) {
			if (noDataTextDescription != null)
				canvas.drawText(noDataTextDescription, getWidth() / 2f, getHeight() / 2f, textPaint);
			return;
		}
		ArrayList<? extends ChartDataSet> sets = data.getDataSets();
		ArrayList<String> xVals = data.getXVals();

		// 縱軸：六格，橫向網格線和左側標簽
		float step = (yMax() - yMin()) / 6f;
		textPaint.setTextAlign(Paint.Align.RIGHT);
		for (int i = 0; i <= 6; i++) {
			float v = yMin() + step * i, y = yPixel(v);
			// Lines pushed outside the content area by zoom or pan are skipped, with 1 px of
			// tolerance.
			if (y < content.top - 1 || y > content.bottom + 1)
				continue;
			canvas.drawLine(content.left, y, content.right, y, gridPaint);
			canvas.drawText(format(v, step >= 1 ? 0 : 1), content.left - 4 * density, y + 4 * density, textPaint);
		}
		// x軸：標簽太密時跳過一些
		textPaint.setTextAlign(Paint.Align.CENTER);
		// Pixels between neighbouring labels after zoom; with one label or none the whole width is
		// used.
		float spacing = xVals.size() > 1 ? xPixel(1) - xPixel(0) : content.width();
		// The label width is taken as getAverageXLength() times 8dp, and every skip-th label is
		// drawn: 5 at density 2 is 80 px, so a 30 px spacing gives ceil(2.67) = 3.
		int skip = Math.max(1, (int) Math.ceil(data.getAverageXLength() * 8 * density / spacing));
		for (int i = 0; i < xVals.size(); i++) {
			float x = xPixel(i);
			if (x < content.left - 1 || x > content.right + 1)
				continue;
			if (drawVerticalGrid)
				canvas.drawLine(x, content.top, x, content.bottom, gridPaint);
			if (i % skip == 0)
				canvas.drawText(xVals.get(i), x, content.bottom + 12 * density, textPaint);
		}
		if (description != null) {
			textPaint.setTextAlign(Paint.Align.RIGHT);
			canvas.drawText(description, content.right, getHeight() - 4 * density, textPaint);
		}
		if (drawBorder && borderPositions != null) {
			// The border paint is built again on every draw.
			Paint border = new Paint();
			border.setColor(Color.GRAY);
			border.setStrokeWidth(density);
			for (ChartBorder.Position p : borderPositions) {
				if (p == ChartBorder.Position.BOTTOM)
					canvas.drawLine(content.left, content.bottom, content.right, content.bottom, border);
				else if (p == ChartBorder.Position.TOP)
					canvas.drawLine(content.left, content.top, content.right, content.top, border);
				else if (p == ChartBorder.Position.LEFT)
					canvas.drawLine(content.left, content.top, content.left, content.bottom, border);
				else
					canvas.drawLine(content.right, content.top, content.right, content.bottom, border);
			}
		}

		canvas.save();
		// The clip is a little larger than content so points, rings and value text at the edges
		// still show, while panned data outside is cut off.
		canvas.clipRect(content.left - 6 * density, content.top - 14 * density, content.right + 6 * density, content.bottom + 6 * density);
		// Limit lines are drawn before the series so the data lines lie on top of them.
		ArrayList<LimitLine> limits = data.getLimitLines();
		if (limits != null) {
			for (LimitLine l : limits) {
				linePaint.setColor(l.getLineColor());
				linePaint.setStrokeWidth(l.getLineWidth() * density);
				linePaint.setPathEffect(null);
				float y = yPixel(l.getLimit());
				canvas.drawLine(content.left, y, content.right, y, linePaint);
			}
		}
		for (int s = 0; s < sets.size(); s++) {
			// The set's index is passed on so a highlight, which records a data set index, is
			// drawn on its own series.
			drawSeries(canvas, sets.get(s), s);
		}
		canvas.restore();
	}

	private void drawSeries(Canvas canvas, ChartDataSet set, int index) {
		ArrayList<? extends ChartEntry> entries = set.getEntries();
		if (entries.size() == 0)
			return;
		// Only a DataSeries supplies circle size, line width and dash; other sets get 3dp circles
		// and a solid 1dp line, and a set without a color is black.
		DataSeries series = set instanceof DataSeries ? (DataSeries) set : null;
		int color = set instanceof ColoredDataSet ? ((ColoredDataSet) set).getColor() : Color.BLACK;
		float radius = (series != null ? series.getCircleSize() : 3f) * density;

		Path path = new Path();
		// Points are joined in list order, so entries out of x order draw a line that doubles
		// back.
		for (int i = 0; i < entries.size(); i++) {
			ChartEntry e = entries.get(i);
			if (i == 0)
				path.moveTo(xPixel(e.getXIndex()), yPixel(e.getValue()));
			else
				path.lineTo(xPixel(e.getXIndex()), yPixel(e.getValue()));
		}
		linePaint.setColor(color);
		linePaint.setStyle(Paint.Style.STROKE);
		linePaint.setStrokeWidth((series != null ? series.getLineWidth() : 1f) * density);
		linePaint.setPathEffect(series != null ? series.getDashPathEffect() : null);
		canvas.drawPath(path, linePaint);
		// The dash is cleared so the circles and later lines are drawn solid.
		linePaint.setPathEffect(null);

		linePaint.setStyle(Paint.Style.FILL);
		textPaint.setTextAlign(Paint.Align.CENTER);
		// Circles and values are drawn after the line so they sit on top of it; each value sits
		// radius + 3dp above its point.
		for (int i = 0; i < entries.size(); i++) {
			ChartEntry e = entries.get(i);
			float x = xPixel(e.getXIndex()), y = yPixel(e.getValue());
			canvas.drawCircle(x, y, radius, linePaint);
			if (drawYValues)
				canvas.drawText(format(e.getValue(), valueDigits), x, y - radius - 3 * density, textPaint);
		}

		if (highlight != null && highlight.getDataSetIndex() == index) {
			// The entry is looked up by x index in this set and may be missing, in which case
			// nothing is marked.
			ChartEntry e = set.getEntryForXIndex(highlight.getXIndex());
			if (e != null) {
				float x = xPixel(e.getXIndex()), y = yPixel(e.getValue());
				linePaint.setStyle(Paint.Style.STROKE);
				linePaint.setStrokeWidth(2 * density);
				// A ring of twice the point radius, in the series color, marks the selected point;
				// the crosshair spans the content area.
				canvas.drawCircle(x, y, radius * 2, linePaint);
				if (highlightIndicatorEnabled) {
					canvas.drawLine(x, content.top, x, content.bottom, linePaint);
					canvas.drawLine(content.left, y, content.right, y, linePaint);
				}
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!touchEnabled || !hasEntries())
			return super.onTouchEvent(event);
		float x = event.getX(), y = event.getY();
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = lastX = x;
			downY = lastY = y;
			dragged = false;
			pinching = false;
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			// A second finger always counts as a drag, so lifting it never selects a point.
			dragged = true;
			// A pinch starts only with exactly two pointers; the opening spans are the base for
			// the first zoom ratio.
			if (dragScaleEnabled && event.getPointerCount() == 2) {
				pinching = true;
				lastSpanX = Math.abs(event.getX(0) - event.getX(1));
				lastSpanY = Math.abs(event.getY(0) - event.getY(1));
			}
			break;
		case MotionEvent.ACTION_MOVE:
			// While pinching, the first two pointers drive zoom; otherwise movement counts as a
			// drag once it is more than 8dp from the touch-down point.
			if (pinching && event.getPointerCount() >= 2) {
				zoom(event);
			} else if (dragScaleEnabled && !pinching) {
				if (Math.hypot(x - downX, y - downY) > 8 * density)
					dragged = true;
				if (dragged) {
					// Pan moves by the change since the last event, so crossing the threshold does
					// not jump by the whole distance.
					panX += x - lastX;
					panY += y - lastY;
					clampPan();
					invalidate();
				}
			}
			// Updated on every move, even before a drag starts, so the next step is measured from
			// here.
			lastX = x;
			lastY = y;
			break;
		case MotionEvent.ACTION_POINTER_UP:
			pinching = false;
			// 剩下的手指繼續拖動
			int rest = event.getActionIndex() == 0 ? 1 : 0;
			// The lifting pointer is at getActionIndex, so the other of the first two becomes the
			// new reference and the next move does not jump.
			lastX = event.getX(rest);
			lastY = event.getY(rest);
			break;
		case MotionEvent.ACTION_UP:
			// A lift with no drag is a tap and selects the point under it.
			if (!dragged)
				selectAt(x, y);
			break;
		case MotionEvent.ACTION_CANCEL:
			pinching = false;
			break;
		}
		// Keeps the whole gesture, including later moves and the lift.
		return true;
	}

	/** 以兩指中點為中心縮放；縱向不超過maxScaleY */
	private void zoom(MotionEvent event) {
		float spanX = Math.abs(event.getX(0) - event.getX(1));
		float spanY = Math.abs(event.getY(0) - event.getY(1));
		float fx = (event.getX(0) + event.getX(1)) / 2f, fy = (event.getY(0) + event.getY(1)) / 2f;
		float rx, ry;
		// With pinchZoom both axes share one ratio from the diagonal span; otherwise each axis
		// uses its own span, but only once the previous span exceeds 10dp, so fingers lined up on
		// one axis cannot give a huge ratio there.
		if (pinchZoom) {
			float last = (float) Math.hypot(lastSpanX, lastSpanY);
			rx = ry = last > 0 ? (float) Math.hypot(spanX, spanY) / last : 1f;
		} else {
			rx = lastSpanX > 10 * density ? spanX / lastSpanX : 1f;
			ry = lastSpanY > 10 * density ? spanY / lastSpanY : 1f;
		}
		float newZoomX = Math.min(Math.max(zoomX * rx, 1f), 8f);
		float newZoomY = Math.min(Math.max(zoomY * ry, 1f), maxScaleY);
		// Keeps the data under the fingers' midpoint still: with content.left 0 and pan 0, zoom
		// going from 1 to 2 around x 100 gives panX = 100 - 100 * 2 = -100, so that point stays at
		// 100.
		panX = fx - content.left - (fx - content.left - panX) * newZoomX / zoomX;
		panY = fy - content.top - (fy - content.top - panY) * newZoomY / zoomY;
		zoomX = newZoomX;
		zoomY = newZoomY;
		// Storing the spans makes each move scale only by the change since the previous move.
		lastSpanX = spanX;
		lastSpanY = spanY;
		clampPan();
		invalidate();
	}

	private void clampPan() {
		// Pan is held between content size times (1 - zoom) and 0: a 300 px width at zoom 2 allows
		// -300..0, and zoom 1 forces 0.
		panX = Math.min(0f, Math.max(panX, content.width() * (1f - zoomX)));
		panY = Math.min(0f, Math.max(panY, content.height() * (1f - zoomY)));
	}

	/** 選中離點擊處最近的點（24dp以內），否則取消選中 */
	private void selectAt(float x, float y) {
		// With highlighting off a tap changes nothing and the listener is not called.
		if (!highlightEnabled)
			return;
		ArrayList<? extends ChartDataSet> sets = data.getDataSets();
		Highlight nearest = null;
		// Only points within 24dp count, and <= lets a later point at an equal distance win, the
		// last set taking ties.
		double best = 24 * density;
		for (int s = 0; s < sets.size(); s++) {
			ArrayList<? extends ChartEntry> entries = sets.get(s).getEntries();
			for (int i = 0; i < entries.size(); i++) {
				ChartEntry e = entries.get(i);
				double d = Math.hypot(xPixel(e.getXIndex()) - x, yPixel(e.getValue()) - y);
				if (d <= best) {
					best = d;
					nearest = new Highlight(e.getXIndex(), s);
				}
			}
		}
		// Replaced even with null, so a tap away from every point clears the selection.
		highlight = nearest;
		invalidate();
		if (listener == null)
			return;
		// The listener receives the entry the provider gives for this highlight, together with its
		// data set index.
		if (nearest != null)
			listener.onValueSelected(data.getEntryForHighlight(nearest), nearest.getDataSetIndex());
		else
			listener.onNothingSelected();
	}
}
