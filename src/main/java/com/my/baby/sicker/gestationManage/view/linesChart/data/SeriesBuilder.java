package com.my.baby.sicker.gestationManage.view.linesChart.data;

import com.my.baby.sicker.gestationManage.view.linesChart.exception.EmptyDataException;
import com.my.baby.sicker.gestationManage.view.linesChart.listener.ChartListener;

import java.util.ArrayList;

/**
 * 同一条上生成ChartEntry增加
 *
 */

public class SeriesBuilder {

	/**
	 * Builds one series at a time. Every gap in x index between consecutive entries is filled.
	 */
	private DataSeries currentSeries;
	private ChartEntry lastEntry;
	private ArrayList<ChartEntry> currentEntries;

	private int seriesCount = 0;
	private boolean fillGaps = false;

	private ChartListener listener;

	/**
	 * Starts a new series with a new list of ChartEntry objects.
	 * 启动一个新的系列
	 * @param provider the chart data provider to add the new series to
	 */
	public void startSeries(ChartDataProvider provider) {

		// Starting a series while one is open finishes the open one first.
		if (currentSeries != null && currentEntries != null) {
			finishSeries(provider);
		}

		currentEntries = new ArrayList<ChartEntry>();
		// Named after the number of finished series, for example "DS 0". It is added to the
		// provider right away, which is why an empty series has to be removed again.
		currentSeries = new DataSeries(currentEntries, "DS " + seriesCount);
		((ArrayList) provider.getDataSets()).add(currentSeries);
	}

	/**
	 * Adds a new entry at the end of the current series. Adds all previously
	 * skipped entries, if the new entry is more than one position away from the
	 * last entry. Returns true if the entry was added, else (e.g. if you try to
	 * add TWO ChartEntries with the same x-val) returns false.
	 *
	 * 增加新的条目在当前系列的结束。增加之前的条目跳过一个位置如果新的条目远离最后的条目。
	 * 如果条目添加,返回true,否则(例如如果你试图添加两个ChartEntries具有相同的x-val)返回false。
	 * 
	 * @param e
	 * @param data
	 *            the data that this chart displays
	 * @return
	 */
	public boolean addEntry(ChartEntry e, ChartData data) {

		if (currentSeries == null || currentEntries == null) {
			// addEntry needs an open series from startSeries.
			throw new EmptyDataException();
		}

		// only add if the added entry has a different x-val than the current
		// last one
		if (currentEntries.size() > 0
				&& currentEntries.get(currentEntries.size() - 1).getXIndex() == e
						.getXIndex()) {
			// Only the immediately preceding entry is compared, so an earlier equal x index is not
			// caught.
			return false;
		}

		if (currentEntries.size() > 0) {
			fillGapBetween(currentEntries.get(currentEntries.size() - 1), e);
		}

		currentEntries.add(e);
		// Only e goes into data. Gap fillers reach the listener but not data.
		data.addEntry(e);
		if (listener != null)
			listener.onEntryAdded(e);

		currentSeries.updateEntries();

		return true;
	}

	/**
	 * setLastEntry must be called first, because the stored entry is passed on as it is.
	 */
	public void applyLastEntry(ChartData data) {
		data.addEntry(lastEntry);
		if (listener != null)
			listener.onEntryApplied(lastEntry);
	}

	// 添加之前滑过的点如果新的入口是不止一个地方远离最后的条目。
	private void fillGapBetween(ChartEntry c1, ChartEntry c2) {
		int diff = c2.getXIndex() - c1.getXIndex();

		int startPos = c1.getXIndex();

		if (diff == -1 || diff == 1)
			return;

		// Moving forward from x 2 to x 5, diff becomes 2 and fillers are added at 3 and 4.
		if (--diff < 0) {
			diff = diff * (-1);
			ChartEntry cc;
			for (int i = 1; i < diff; i++) {
				cc = new ChartEntry(c2.getValue(), startPos - i);
				currentEntries.add(cc);
				if (listener != null)
					listener.onEntryAdded(cc);
			}
		} else {
			ChartEntry cc;
			// Fillers copy the new entry's value, so the gap is drawn flat at that level.
			for (int i = 1; i <= diff; i++) {
				cc = new ChartEntry(c2.getValue(), startPos + i);
				currentEntries.add(cc);
				if (listener != null)
					listener.onEntryAdded(cc);
			}
		}
	}

	public void finishSeries(ChartDataProvider provider) {

		// fill start and tail
		if (fillGaps && currentEntries.size() > 0) {
			// With the first entry at x 3, fillers at 0, 1 and 2 are inserted in front with its
			// value.
			ChartEntry first = currentEntries.get(0);
			ChartEntry fillEntry;

			// 填充开头的空缺
			for (int i = 0; i < first.getXIndex(); i++) {
				fillEntry = new ChartEntry(first.getValue(), i);
				currentEntries.add(i, fillEntry);
				provider.addEntry(fillEntry);
			}

			ChartEntry last = currentEntries.get(currentEntries.size() - 1);

			// 填充结尾的空缺
			for (int i = last.getXIndex() + 1; i < provider.getXValCount(); i++) {
				// Tail fillers repeat the last value up to the provider's final x-value index.
				fillEntry = new ChartEntry(last.getValue(), i);
				currentEntries.add(fillEntry);
				provider.addEntry(fillEntry);
			}

		} else if (currentEntries.size() == 0) {
			// An empty series is removed, not counted.
			discardSeries(provider);
			return;
		}

		// Only finished series are counted, so names stay consecutive.
		seriesCount++;
		currentSeries.updateEntries();

		if (listener != null)
			listener.onSeriesFinished(currentSeries);

		// Clearing these makes addEntry throw until startSeries is called again.
		currentSeries = null;
		currentEntries = null;
	}

	public void discardSeries(ChartDataProvider provider) {
		// With a null provider nothing changes, and the open series stays current.
		if (provider != null) {
			provider.getDataSets().remove(this.currentSeries);
			currentSeries = null;
			currentEntries = null;
		}
	}

	/**
	 * fillGaps only controls head and tail filling in finishSeries. Gaps between entries are
	 * always filled.
	 */
	public void setListener(ChartListener listener, boolean fillGaps) {
		this.listener = listener;
		this.fillGaps = fillGaps;
	}

	public void setLastEntry(ChartEntry e) {
		this.lastEntry = e;
	}

	public ChartEntry getLastEntry() {
		return lastEntry;
	}

}
