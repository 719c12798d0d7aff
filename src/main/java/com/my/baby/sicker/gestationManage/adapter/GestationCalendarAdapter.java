/*
 * Supplies the 42 cells of one month's grid, six weeks starting on a Sunday, and draws each cell
 * from the per-day records map. The constructor rewinds the Calendar it is given to the grid's
 * first Sunday and steps it forward one day at a time to fill dates. This leaves that shared
 * Calendar 42 days later. getView builds a zero-padded yyyy-MM-dd key for each cell, looks the key
 * up in the map to show or hide marker views, highlights today, and tags the day view with its
 * Date for the fragment's click handler.
 */
package com.my.baby.sicker.gestationManage.adapter;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorrevia.frame.utils.ViewCache;
import com.my.baby.sicker.R;
import com.my.baby.sicker.gestationManage.model.GestationModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import org.apache.commons.lang.StringUtils;

public class GestationCalendarAdapter extends BaseAdapter {
    ArrayList<Date> dates;
    private Calendar calendar = Calendar.getInstance();
    /**
     * Taken when the adapter is built, so the "today" highlight follows the construction time, not
     * the time of drawing.
     */
    private Calendar today = Calendar.getInstance();

    /**
     * Zero-based month being displayed, set during the rewind; cells outside it get the noMonth
     * colour.
     */
    private int currentMonth = 0;

    private Activity activity;
    private HashMap<String, GestationModel> models;
    /**
     * Overwritten by each getView call and only meaningful during that call.
     */
    private String currentDateKey;
    private Resources resources;


    public GestationCalendarAdapter(Activity activity, Calendar calendar, HashMap<String, GestationModel> models) {
        this.calendar = calendar;
        this.activity = activity;
        this.models = models;
        resources = this.activity.getResources();
        this.dates = buildDates();
    }


    // Rewinds to the Sunday on which the grid's first row starts
    private void rewindToGridStart() {
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        currentMonth = calendar.get(Calendar.MONTH);
        // DAY_OF_WEEK runs from Sunday=1 to Saturday=7, so this counts days back to Monday, with
        // Sunday mapped to 6. A first on a Wednesday (4) goes back 2 to Monday and then 1 to
        // Sunday. A first on a Sunday goes back 6 and then 1, a full week, so the whole first row
        // is from the previous month.
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK) - 2;
        if (dayOfWeek < 0) {
            dayOfWeek = 6;
        }
        calendar.add(Calendar.DAY_OF_WEEK, -dayOfWeek);
        calendar.add(Calendar.DATE, -1);
    }

    private ArrayList<Date> buildDates() {
        rewindToGridStart();
        ArrayList<Date> dates = new ArrayList<Date>();
        // Six rows always cover the month: the grid starts one to seven days before the first, so
        // it reaches at least day 35.
        final int DAYS_IN_GRID = 7 * 6;
        for (int i = 1; i <= DAYS_IN_GRID; i++) {
            dates.add(calendar.getTime());
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return dates;
    }

    @Override
    public int getCount() {
        return dates.size();
    }

    @Override
    public Object getItem(int position) {
        return dates.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = activity.getLayoutInflater().inflate(R.layout.gm_calendar_grid_view, null);
        }
        Date date = (Date) getItem(position);
        Calendar now = Calendar.getInstance();
        now.setTime(date);
        // The four branches together pad both month and day to two digits, so month index 2 and
        // day 7 give year-03-07, the same form DayClickListener builds.
        if ((now.get(Calendar.MONTH) + 1 < 10)
                &&(now.get(Calendar.DAY_OF_MONTH) >= 10)) {
            currentDateKey = now.get(Calendar.YEAR) + "-"
                    + "0" + (now.get(Calendar.MONTH) + 1)
                    + "-" + (now.get(Calendar.DAY_OF_MONTH));
        } else if ((now.get(Calendar.MONTH) + 1 >= 10)
                && (now.get(Calendar.DAY_OF_MONTH) < 10)) {
            currentDateKey = now.get(Calendar.YEAR) + "-"
                    + (now.get(Calendar.MONTH) + 1)
                    + "-" + "0" + (now.get(Calendar.DAY_OF_MONTH));
        } else if ((now.get(Calendar.MONTH) + 1 < 10)
                && (now.get(Calendar.DAY_OF_MONTH) < 10)) {
            currentDateKey = now.get(Calendar.YEAR)
                    + "-" + "0" + (now.get(Calendar.MONTH) + 1)
                    + "-" + "0" + (now.get(Calendar.DAY_OF_MONTH));
        } else {
            currentDateKey = now.get(Calendar.YEAR) + "-"
                    + (now.get(Calendar.MONTH) + 1)
                    + "-" + (now.get(Calendar.DAY_OF_MONTH));
        }

        int month = now.get(Calendar.MONTH);
        TextView dayView = (TextView) ViewCache.findViewCached(view, R.id.day);
        GestationModel model = models.get(currentDateKey);

        // Only the month is compared, which is enough because six weeks never reach the same month
        // in another year.
        if (month == currentMonth) {
            dayView.setTextColor(resources.getColor(R.color.ToDayText));
        } else {
            dayView.setTextColor(resources.getColor(R.color.noMonth));
        }
        dayView.setText(String.valueOf(date.getDate()));

        if (isSameDay(today.getTime(), date)) {
            dayView.setBackgroundColor(Color.WHITE);
            dayView.setTextColor(Color.parseColor("#65d2d5"));
            dayView.setText("今天");
            dayView.setTextSize(12);
        } else {
            dayView.setBackgroundColor(Color.WHITE);
        }



        // Marker views are hidden first because a recycled view may still show the previous cell's
        // markers.
        ViewCache.findViewCached(view, R.id.sex).setVisibility(View.GONE);
        ViewCache.findViewCached(view, R.id.tiwen).setVisibility(View.GONE);
        ViewCache.findViewCached(view, R.id.remark).setVisibility(View.GONE);
        if (model != null) {
            bindModel(model, view, dayView, date);
        }

        // DayClickListener reads this Date back from the tag.
        dayView.setTag(date);

        return view;
    }

    /**
     * Shows sex when isSameBranch is 1, tiwen when value is any string other than "0.0", and
     * remark when remark is non-empty. periodStatus 1, 2 or 3 replaces the cell background with a
     * circle drawable and white text; other values keep the background set in getView.
     */
    private void bindModel(GestationModel model, View view, TextView dayView, Date date) {

        if (model.getIsSameBranch() == 1) {
            ViewCache.findViewCached(view, R.id.sex).setVisibility(View.VISIBLE);
        }

        if (!StringUtils.equals(model.getValue(), "0.0")) {
            ViewCache.findViewCached(view, R.id.tiwen).setVisibility(View.VISIBLE);
        }

        switch (model.getPeriodStatus()){
            case 1:
                dayView.setBackgroundResource(R.drawable.jingqi_bg_circle);
                dayView.setTextColor(0xffffffff);
                break;
            case 2:
                dayView.setBackgroundResource(R.drawable.pailuanqi_bg_circle);
                dayView.setTextColor(0xffffffff);
                break;
            case 3:
                dayView.setBackgroundResource(R.drawable.yuce_bg_circle);
                dayView.setTextColor(0xffffffff);
                break;
        }

        if (!StringUtils.isEmpty(model.getRemark())) {
            ViewCache.findViewCached(view, R.id.remark).setVisibility(View.VISIBLE);
        }
    }





    /**
     * Compares year, month and day through Date's fields in the default time zone, ignoring the
     * time of day.
     */
    private Boolean isSameDay(Date today, Date date) {
        if((today.getYear() == date.getYear()) &&
                (today.getMonth() == date.getMonth()) &&
                (today.getDate() == date.getDate())){
            return true;
        } else {
            return false;
        }
    }

}
