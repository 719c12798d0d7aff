/*
 * Shows a full-screen popup with three linked wheels for picking a year, month and day, and
 * reports the pick through OnDateSelectedListener. The constructor builds everything in initView,
 * which seeds the current date (today unless setDate already ran), fills the string lists, wraps
 * them in DateWheelAdapter instances and attaches listeners. Changing the year refills the months
 * and resets the month wheel to its first item, and changing the month refills the days the same
 * way. maxMonth and maxDay cap the lists so that no month or day after today is offered, and the
 * selected* strings hold what the confirm button reports.
 */
package com.my.baby.sicker.szInfo.cache;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melnoTix.view.calender.adapter.WheelTextAdapter;
import com.melnoTix.view.calender.view.OnWheelChangedListener;
import com.melnoTix.view.calender.view.OnWheelScrollListener;
import com.melnoTix.view.calender.view.WheelView;
import com.my.baby.sicker.R;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 选择出生日期窗口
 */
public class BirthDatePopup extends PopupWindow implements OnClickListener {

	// 选择年滚轮
	private WheelView yearWheel;
	// 选择月滚轮
	private WheelView monthWheel;
	// 选择日滚动轮
	private WheelView dayWheel;
	// 选择时间布局
	private View birthLayout;
	private View birthChildLayout;
	private TextView sureText, cancelText;
	private Button anliu;

	private Activity activity;
	/**
	 * Selects the variant: 0 and 2 list plain day numbers, 1 puts a non-numeric entry before day
	 * 1, and 3 makes the anliu button visible.
	 */
	private int mode;

	private View contentView;

	private DateWheelAdapter yearAdapter;
	private DateWheelAdapter monthAdapter;
	private DateWheelAdapter dayAdapter;

	/**
	 * Upper bounds for the month and day lists. setDate, yearIndex, monthIndex and updateMaxDay
	 * recompute them, and the fill calls that follow read them.
	 */
	private int maxMonth;
	private int maxDay;
	/**
	 * Values handed to the listener on confirm. They are the wheel label text, so month and day
	 * are unpadded, for example "3" rather than "03".
	 */
	private String selectedYear;
	private String selectedMonth;
	private String selectedDay;

	/**
	 * Backing lists that the adapters hold by reference. fillMonths and fillDays clear and refill
	 * them in place, while fillYears only appends.
	 */
	private ArrayList<String> years = new ArrayList<String>();
	private ArrayList<String> months = new ArrayList<String>();
	private ArrayList<String> days = new ArrayList<String>();

	/**
	 * These 1-based values position the wheels when initView builds them.
	 */
	private int currentYear = getCurrentYear();
	private int currentMonth = 1;
	private int currentDay = 1;

	private int selectedTextSize = 24;
	private int normalTextSize = 14;

	/**
	 * setDate sets this flag. While it is still false, initView seeds today's date first.
	 */
	private boolean dateInitialized = false;

	private OnDateSelectedListener dateListener;

	public BirthDatePopup(Activity activity, int mode) {
		super(activity);
		this.activity = activity;
		this.mode = mode;
		initView();
	}

	protected void initView() {
		// The popup covers the whole screen and takes focus. A click on the outer layout reaches
		// onClick and closes the popup.
		setWidth(WindowManager.LayoutParams.MATCH_PARENT);
		setHeight(WindowManager.LayoutParams.MATCH_PARENT);
		setOutsideTouchable(false);
		setFocusable(true);
		LayoutInflater inflator = activity.getLayoutInflater();
		contentView = inflator.inflate(R.layout.szinfo_dialog_dateselect, null);

		setContentView(contentView);

		yearWheel = (WheelView) contentView.findViewById(R.id.wv_birth_year);
		monthWheel = (WheelView) contentView.findViewById(R.id.wv_birth_month);
		// The month and day wheels wrap around, but the year wheel does not.
		monthWheel.setCyclic(true);
		dayWheel = (WheelView) contentView.findViewById(R.id.wv_birth_day);
		dayWheel.setCyclic(true);
		birthLayout = contentView.findViewById(R.id.ly_myinfo_changebirth);
		birthChildLayout = contentView
				.findViewById(R.id.ly_myinfo_changebirth_child);
		sureText = (TextView) contentView.findViewById(R.id.btn_myinfo_sure);
		cancelText = (TextView) contentView.findViewById(R.id.btn_myinfo_cancel);
		anliu = (Button) contentView.findViewById(R.id.anliu);

		if(mode == 3){
			anliu.setVisibility(View.VISIBLE);
		}

		anliu.setOnClickListener(this);
		birthLayout.setOnClickListener(this);
		birthChildLayout.setOnClickListener(this);
		sureText.setOnClickListener(this);
		cancelText.setOnClickListener(this);

		if (!dateInitialized) {
			initDefaultDate();
		}

		// Years are added newest first, so a wheel index is an offset back from the current year.
		fillYears();
		yearAdapter = new DateWheelAdapter(activity, years,
				yearIndex(currentYear), selectedTextSize, normalTextSize);
		yearWheel.setVisibleItems(5);
		yearWheel.setViewAdapter(yearAdapter);
		yearWheel.setCurrentItem(yearIndex(currentYear));

		// The yearIndex calls above set maxMonth, so for the current year the months stop at the
		// current month.
		fillMonths(maxMonth);
		monthAdapter = new DateWheelAdapter(activity, months,
				monthIndex(currentMonth), selectedTextSize, normalTextSize);
		monthWheel.setVisibleItems(5);
		monthWheel.setViewAdapter(monthAdapter);
		monthWheel.setCurrentItem(monthIndex(currentMonth));

		if (mode == 0 || mode == 2) {
			fillDays(maxDay);
		} else if (mode == 1) {
			fillDaysWithNoneOption(maxDay);
		}
		// In mode 1 the extra leading entry shifts every day one slot, so day 5 sits at index 5
		// instead of index 4.
		int dayIndex = mode == 1 ? currentDay : currentDay - 1;
		dayAdapter = new DateWheelAdapter(activity, days, dayIndex,
				selectedTextSize, normalTextSize);
		dayWheel.setVisibleItems(5);
		dayWheel.setViewAdapter(dayAdapter);
		dayWheel.setCurrentItem(dayIndex);
		// 为WheelView年度滑轮滑动监听事件
		yearWheel.addChangingListener(new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheelView, int index, final int newValue) {
				// Reads the label at the current item rather than newValue, so the year comes
				// straight from the list text.
				String selected = ((String) yearAdapter.getItemText(wheelView
						.getCurrentItem()));
				selectedYear = selected;
				highlightSelected(selectedYear, yearAdapter);
				// 获取选中年份数，并按年份更新最大月份
				currentYear = Integer.parseInt(selected);
				// Called only for its side effect of setting maxMonth for the chosen year. The
				// returned index is not used here.
				yearIndex(currentYear);

				// 获取选中年份的选中月份日期
				fillMonths(maxMonth);
				// A fresh adapter over the refilled list, starting at month 1.
				monthAdapter = new DateWheelAdapter(activity, months, 0,
						selectedTextSize, normalTextSize);
				monthWheel.setVisibleItems(5);
				monthWheel.setViewAdapter(monthAdapter);
				monthWheel.setCurrentItem(0);

			}
		});
		// 年度wheel滑动监听
		yearWheel.addScrollingListener(new OnWheelScrollListener() {
			@Override
			public void onScrollingStarted(WheelView wheel) {
			}

			@Override
			public void onScrollingFinished(WheelView wheel) {
				// Re-applies the text sizes once scrolling stops, so the label at the current item
				// ends at selectedTextSize.
				String selected = ((String) yearAdapter.getItemText(wheel
						.getCurrentItem()));
				highlightSelected(selected, yearAdapter);
			}
		});
		monthWheel.addChangingListener(new OnWheelChangedListener() {

			@Override
			public void onChanged(WheelView wheelView, int index, int newValue) {
				int currentItem = wheelView.getCurrentItem();
				String selected = ((String) monthAdapter.getItemText(currentItem));
				selectedMonth = selected;
				highlightSelected(selectedMonth, monthAdapter);
				// 修改对应的日期数量
				int currentMonth = Integer.parseInt(selected);
				monthIndex(currentMonth);

				if (mode == 0 || mode == 2) {
					fillDays(maxDay);
				} else if (mode == 1) {
					fillDaysWithNoneOption(maxDay);
				}
				// Days restart at index 0, which in mode 1 is the extra entry rather than day 1.
				dayAdapter = new DateWheelAdapter(activity, days, 0,
						selectedTextSize, normalTextSize);
				dayWheel.setVisibleItems(5);
				dayWheel.setViewAdapter(dayAdapter);
				dayWheel.setCurrentItem(0);
			}
		});
		// 月份wheel滑动监听
		monthWheel.addScrollingListener(new OnWheelScrollListener() {
			@Override
			public void onScrollingStarted(WheelView wheel) {
			}

			@Override
			public void onScrollingFinished(WheelView wheel) {
				String selected = ((String) monthAdapter.getItemText(wheel
						.getCurrentItem()));
				highlightSelected(selected, monthAdapter);
			}
		});
		dayWheel.addChangingListener(new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheelView, int index, int newValue) {

				String selected = ((String) dayAdapter.getItemText(wheelView
						.getCurrentItem()));
				highlightSelected(selected, dayAdapter);
				// In mode 1 this can be the non-numeric entry, and the listener then receives that
				// entry as the day.
				selectedDay = selected;
			}
		});
		dayWheel.addScrollingListener(new OnWheelScrollListener() {

			@Override
			public void onScrollingStarted(WheelView wheel) {
			}

			@Override
			public void onScrollingFinished(WheelView wheel) {
				String selected = ((String) dayAdapter.getItemText(wheel
						.getCurrentItem()));
				highlightSelected(selected, dayAdapter);
			}
		});
	}

	/**
	 * Feeds a wheel from a string list held by reference, so the count and the text follow later
	 * changes to that list. Each row uses item_birth_year, with its text in tempValue.
	 */
	private class DateWheelAdapter extends WheelTextAdapter {

		ArrayList<String> items;

		protected DateWheelAdapter(Context context, ArrayList<String> items,
				int currentIndex, int selectedTextSize, int normalTextSize) {
			super(context, R.layout.item_birth_year, 0, currentIndex,
					selectedTextSize, normalTextSize);
			this.items = items;
			setItemTextResource(R.id.tempValue);
		}

		@Override
		public View getItem(int index, View convertView, ViewGroup parent) {
			return super.getItem(index, convertView, parent);
		}

		@Override
		public int getItemsCount() {
			return items.size();
		}

		@Override
		protected CharSequence getItemText(int index) {
			return "" + items.get(index);
		}

	}

	/**
	 * Appends the current year down to 1951. With current year Y the list holds Y - 1950 items,
	 * and index k is year Y - k.
	 */
	public void fillYears() {
		int year = getCurrentYear();
		while (year > 1950) {
			years.add("" + year);
			year--;
		}
	}

	public void fillMonths(int max) {
		this.months.clear();
		for (int i = 1; i <= max; i++) {
			this.months.add("" + i);
		}
	}

	public void fillDays(int max) {
		this.days.clear();
		for (int i = 1; i <= max; i++) {
			this.days.add("" + i);
		}
	}

	public void fillDaysWithNoneOption(int max) {
		this.days.clear();
		this.days.add("不清楚");
		for (int i = 1; i <= max; i++) {
			this.days.add("" + i);
		}
	}

	/**
	 * If the popup is already showing it is dismissed and reopened at the centre. Returns this so
	 * that calls can be chained.
	 */
	public BirthDatePopup show() {
		if (!isShowing()) {
			showAtLocation(contentView, Gravity.CENTER, 0, 0);
		} else {
			dismiss();
			showAtLocation(contentView, Gravity.CENTER, 0, 0);
		}
		return this;
	}

	public void setOnDateSelectedListener(OnDateSelectedListener dateListener) {
		this.dateListener = dateListener;
	}

	@Override
	public void onClick(View v) {
		// Confirm reports the selected strings. The inner panel returns early so that taps inside
		// it leave the popup open. anliu reports three empty strings. Every other view, including
		// the outer layout and cancel, closes the popup without notifying the listener.
		if (v == sureText) {
			if (dateListener != null)
				dateListener.onClick(selectedYear, selectedMonth, selectedDay);
		} else if (v == birthChildLayout) {
			return;
		} else if (v == anliu){
			if (dateListener != null)
				dateListener.onClick("", "", "");
		} else {
			dismiss();
		}
		dismiss();
	}

	/**
	 * Gives each cached item view the selected size when its text equals selected, and the normal
	 * size otherwise. Every item view must be a TextView, and selected must not be null.
	 */
	public void highlightSelected(String selected, DateWheelAdapter adapter) {
		ArrayList<View> arrayList = adapter.getItemViews();
		int size = arrayList.size();
		for (int i = 0; i < size; i++) {
			TextView tempText = (TextView) arrayList.get(i);
			if (selected.equals(tempText.getText().toString())) {
				tempText.setTextSize(selectedTextSize);
			} else {
				tempText.setTextSize(normalTextSize);
			}
		}
	}

	public int getCurrentYear() {
		Calendar currentCalender = Calendar.getInstance();
		return currentCalender.get(Calendar.YEAR);
	}

	/**
	 * Calendar months are zero-based, so adding 1 gives 1 to 12.
	 */
	public int getCurrentMonth() {
		Calendar currentCalender = Calendar.getInstance();
		return currentCalender.get(Calendar.MONTH) + 1;
	}

	public int getCurrentDay() {
		Calendar currentCalender = Calendar.getInstance();
		return currentCalender.get(Calendar.DAY_OF_MONTH);
	}

	public void initDefaultDate() {
		setDate(getCurrentYear(), getCurrentMonth(), getCurrentDay());
		Calendar temp = Calendar.getInstance();
		currentDay = temp.get(Calendar.DAY_OF_MONTH);
		currentMonth = temp.get(Calendar.MONTH) + 1;
	}

	/**
	 * Stores the date and caps the lists: maxMonth is this month for the current year, and 12 for
	 * any other year. Only fields change here, and the wheels pick these values up when initView
	 * builds them.
	 */
	public void setDate(int year, int month, int day) {
		selectedYear = "" + year;
		selectedMonth = "" + month;
		selectedDay = "" + day;
		dateInitialized = true;
		currentYear = year;
		currentMonth = month;
		currentDay = day;
		if (year == getCurrentYear()) {
			maxMonth = getCurrentMonth();
		} else {
			maxMonth = 12;
		}
		updateMaxDay(year, month);
	}

	/**
	 * Sets maxMonth as setDate does, then counts down from the current year until it reaches year.
	 * For a listed year the result is currentYear - year, so a year three back gives 3.
	 */
	public int yearIndex(int year) {
		if (year != getCurrentYear()) {
			maxMonth = 12;
		} else {
			maxMonth = getCurrentMonth();
		}

		int basicYear = getCurrentYear();
		int i = 0;
		while (basicYear > 1950 && basicYear != year) {
			basicYear--;
			i++;
		}
		return i;
	}

	/**
	 * Refreshes maxDay for currentYear and month, then returns month - 1, capped at maxMonth - 1.
	 * Month 7 gives 6 when maxMonth is 12, and gives 3 when maxMonth is 4.
	 */
	public int monthIndex(int month) {
		// 更新最大日期数量
		updateMaxDay(currentYear, month);
		int i = 0;
		int basicMonth = 1;
		while (basicMonth < maxMonth && month != basicMonth) {
			i++;
			basicMonth++;
		}
		return i;
	}

	public void updateMaxDay(int year, int month) {
		// Uses the Gregorian leap-year rule, so a year divisible by 100 but not by 400 gets a
		// 28-day February.
		boolean isLeapYear = (year % 4 == 0 && year % 100 != 0) || year % 400 == 0;
		for (int i = 1; i <= 12; i++) {
			switch (month) {
			case 1:
			case 3:
			case 5:
			case 7:
			case 8:
			case 10:
			case 12:
				maxDay = 31;
				break;
			case 2:
				if (isLeapYear) {
					maxDay = 29;
				} else {
					maxDay = 28;
				}
				break;
			case 4:
			case 6:
			case 9:
			case 11:
				maxDay = 30;
				break;
			}
		}
		// For the current month the day list stops at today.
		if (year == getCurrentYear() && month == getCurrentMonth()) {
			maxDay = getCurrentDay();
		}
	}

	/**
	 * Receives the chosen year, month and day as wheel text, or three empty strings from anliu.
	 */
	public interface OnDateSelectedListener {
		public void onClick(String year, String month, String day);
	}
}
