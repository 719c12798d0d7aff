/*
 * Runs a three-tab screen (a month calendar, a temperature chart and notes), where each tab button
 * shows its own layout and hides the other two. The calendar tab is a ViewPager of month pages. On
 * each page change, onPageSelected turns the position into a month through
 * CalendarUtils.getCalendarAtOffset and updates the month label and choseMonth. The temperature
 * tab loads one month of readings from the server through loadTemperatures and draws them with
 * showChartData on a LineChart that initCharEvents sets up once. The static needsRefresh flag,
 * which RemarkActivity raises after a save, makes onResume reload the calendar fragments once.
 */
package com.my.baby.sicker.gestationManage;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorrevia.frame.http.HttpParams;
import com.dorrevia.frame.http.HttpRequest;
import com.dorrevia.frame.http.ResponseType;
import com.dorrevia.frame.http.ResultCallback;
import com.dorrevia.frame.utils.DeviceUtil;
import com.my.baby.sicker.R;
import com.my.baby.sicker.core.BabyApplication;
import com.my.baby.sicker.core.activity.LoginActivity;
import com.my.baby.sicker.gestationManage.adapter.GestationPagerAdapter;
import com.my.baby.sicker.gestationManage.util.CalendarUtils;
import com.my.baby.sicker.gestationManage.model.ThermemoterModel;
import com.my.baby.sicker.gestationManage.view.linesChart.data.ChartDataProvider;
import com.my.baby.sicker.gestationManage.view.linesChart.data.ChartEntry;
import com.my.baby.sicker.gestationManage.view.linesChart.data.DataSeries;
import com.my.baby.sicker.gestationManage.view.linesChart.listener.OnChartValueSelectedListener;
import com.my.baby.sicker.gestationManage.view.linesChart.charts.ChartBorder;
import com.my.baby.sicker.gestationManage.view.linesChart.charts.LineChart;
import com.my.baby.sicker.hx.activity.EasemobBaseActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class GestationManageActivity extends EasemobBaseActivity implements View.OnClickListener, OnChartValueSelectedListener {
    /**
     * 是否需要数据进行刷新
     */
    public static boolean needsRefresh = false;
    private LineChart lineChart;
    private ImageView backBtn, tempreatureTabBtn, calendarTabBtn, noteTabBtn;
    private LinearLayout tempreatureLL, calendarLL, noteLL;
    private TextView timeTv;
    private Button timePre, timeNext;
    /**
     * Set to the current time each time the temperature tab is opened. After that, the previous
     * and next buttons move it one month at a time.
     */
    private Calendar currentCalendar;
    /**
     * Created with the activity and not moved afterwards. It gives the month that the temperature
     * tab shows first.
     */
    private Calendar cal = Calendar.getInstance();
    /**
     * Written by setTimeText and read when the temperature tab is opened, as the range sent to
     * loadTemperatures.
     */
    private String startDate, endDate;
    private ViewPager pager;
    private TextView tvMonth;
    private GestationPagerAdapter adapter;
    private String month;
    private String choseMonth;
    private ImageButton ibReind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.gm_activity_gestation);
        initViews();
        initListener();
        initCharEvents();
    }

    /**
     * Builds the first and last day of cal's month. The month is taken from the 0-based MONTH
     * field plus 1, with no zero padding. For example, April (MONTH 3) gives "<year>-4-01" and
     * "<year>-4-30", the 30 coming from getActualMaximum(DATE).
     */
    private void setTimeText() {
        startDate = cal.get(Calendar.YEAR) + "-" + (cal.get(Calendar.MONTH) + 1) + "-01";
        endDate = cal.get(Calendar.YEAR) + "-" + (cal.get(Calendar.MONTH) + 1) + "-" + cal.getActualMaximum(Calendar.DATE);

    }

    /**
     * 初始化界面控件
     */
    private void initViews() {
        backBtn = (ImageView) findViewById(R.id.btnLeft);
        backBtn.setVisibility(View.VISIBLE);
        // Title
        TextView title = (TextView) findViewById(R.id.tvTopTitle);
        title.setText("备孕管理");
        // top tabBar
        calendarTabBtn = (ImageView) findViewById(R.id.tv_beiyun_rili);
        tempreatureTabBtn = (ImageView) findViewById(R.id.tv_beiyun_tiwen);
        noteTabBtn = (ImageView) findViewById(R.id.tv_beiyun_shuoming);
        // main views
        calendarLL = (LinearLayout) findViewById(R.id.beiyun_rili);
        tempreatureLL = (LinearLayout) findViewById(R.id.beiyun_tiwen);
        noteLL = (LinearLayout) findViewById(R.id.beiyun_shuoming);
        timeTv = (TextView) findViewById(R.id.tiwen_time);
        timePre = (Button) findViewById(R.id.tiwen_time_pre);
        timeNext = (Button) findViewById(R.id.tiwen_time_next);
        ibReind = (ImageButton) findViewById(R.id.remind);
        // chart
        lineChart = (LineChart) findViewById(R.id.thermometer_add_lines);

        // The calendar tab starts selected. onClick then keeps exactly one of the three tab
        // buttons selected.
        calendarTabBtn.setSelected(true);
        tempreatureTabBtn.setSelected(false);
        noteTabBtn.setSelected(false);

        pager = (ViewPager) findViewById(R.id.viewpager);
        adapter = new GestationPagerAdapter(getSupportFragmentManager(), this);
        pager.setAdapter(adapter);

        // The page change listener is only registered later, in initListener, so no callback fires
        // for this jump. That is why the first month label is built from the current date just
        // below.
        pager.setCurrentItem(500);
        tvMonth = (TextView) findViewById(R.id.tv_month);
        // The label uses the 1-based month passed through format2. choseMonth gets the same year
        // and month joined by a hyphen instead.
        month = Calendar.getInstance().get(Calendar.YEAR) + "年" + CalendarUtils.format2(Calendar.getInstance().get(Calendar.MONTH) + 1) + "月";
        setChoseMonth(Calendar.getInstance().get(Calendar.YEAR) + "-" + CalendarUtils.format2(Calendar.getInstance().get(Calendar.MONTH) + 1));
        tvMonth.setText(month);
    }

    /**
     * Stores the selected calendar month as year, hyphen, month. It is rewritten on every page
     * change.
     */
    public void setChoseMonth(String choseMonth) {
        this.choseMonth = choseMonth;
    }

    private void initListener() {
        backBtn.setOnClickListener(this);
        calendarTabBtn.setOnClickListener(this);
        tempreatureTabBtn.setOnClickListener(this);
        noteTabBtn.setOnClickListener(this);
        timePre.setOnClickListener(this);
        timeNext.setOnClickListener(this);
        ibReind.setOnClickListener(this);
        // Each time a page is selected, both the visible month label and choseMonth are recomputed
        // from the page position.
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                Calendar calendar = CalendarUtils.getCalendarAtOffset(position);
                month = calendar.get(Calendar.YEAR) + "年" + CalendarUtils.format2(calendar.get(Calendar.MONTH) + 1) + "月";
                tvMonth.setText(month);
                setChoseMonth(calendar.get(Calendar.YEAR) + "-" + CalendarUtils.format2(calendar.get(Calendar.MONTH) + 1));
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /************************************
     * 点击事件
     ****************************************/
    @Override
    public void onClick(View v) {
        // Views are matched by identity against the fields set in initViews. The tab branches hide
        // the other panels with INVISIBLE rather than GONE, so their space stays reserved in the
        // layout.
        if (v == calendarTabBtn) {
            calendarTabBtn.setSelected(true);
            tempreatureTabBtn.setSelected(false);
            noteTabBtn.setSelected(false);

            calendarLL.setVisibility(View.VISIBLE);
            tempreatureLL.setVisibility(View.INVISIBLE);
            noteLL.setVisibility(View.INVISIBLE);
        } else if (v == tempreatureTabBtn) {
            calendarTabBtn.setSelected(false);
            tempreatureTabBtn.setSelected(true);
            noteTabBtn.setSelected(false);

            calendarLL.setVisibility(View.INVISIBLE);
            tempreatureLL.setVisibility(View.VISIBLE);
            noteLL.setVisibility(View.INVISIBLE);

            // Recomputes startDate and endDate from cal before the request. The label below is
            // also built from cal.
            setTimeText();

            timeTv.setText(cal.get(Calendar.YEAR) + "年" + (cal.get(Calendar.MONTH) + 1) + "月");
            // 重绘图表
            lineChart.invalidate();

            // Reopening the tab resets month navigation to the current time, and the first load
            // uses the range from setTimeText.
            currentCalendar = Calendar.getInstance();
            loadTemperatures(startDate, endDate);
        } else if (v == noteTabBtn) {
            calendarTabBtn.setSelected(false);
            tempreatureTabBtn.setSelected(false);
            noteTabBtn.setSelected(true);

            calendarLL.setVisibility(View.INVISIBLE);
            tempreatureLL.setVisibility(View.INVISIBLE);
            noteLL.setVisibility(View.VISIBLE);
        } else if (v == backBtn) {
            this.finish();
        } else if (v == ibReind) {
            RemindActivity.start(this);
        } else if (v == timePre) {
            // Calendar.add carries across year boundaries: stepping back from January gives
            // December of the previous year. The last day is then taken from the shifted month, so
            // February gives 28 or 29.
            currentCalendar.add(Calendar.MONTH, -1);
            timeTv.setText(currentCalendar.get(Calendar.YEAR) + "年" + (currentCalendar.get(Calendar.MONTH) + 1) + "月");
            loadTemperatures(currentCalendar.get(Calendar.YEAR) + "-" + (currentCalendar.get(Calendar.MONTH) + 1) + "-" + "01",
                    currentCalendar.get(Calendar.YEAR) + "-" + (currentCalendar.get(Calendar.MONTH) + 1) + "-" + currentCalendar.getActualMaximum(Calendar.DATE));
        } else if (v == timeNext) {
            currentCalendar.add(Calendar.MONTH, 1);
            timeTv.setText(currentCalendar.get(Calendar.YEAR) + "年" + (currentCalendar.get(Calendar.MONTH) + 1) + "月");
            loadTemperatures(currentCalendar.get(Calendar.YEAR) + "-" + (currentCalendar.get(Calendar.MONTH) + 1) + "-" + "01",
                    currentCalendar.get(Calendar.YEAR) + "-" + (currentCalendar.get(Calendar.MONTH) + 1) + "-" + currentCalendar.getActualMaximum(Calendar.DATE));
        }
    }

    /**
     * Convenience launcher; it needs no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, GestationManageActivity.class);
        context.startActivity(intent);
    }

    /**
     * 初始化图标基础数据
     */
    private void initCharEvents() {
        // Configures the chart once, so showChartData only has to supply data. Values are not
        // forced to start at zero, and the y range is fixed at 36 to 42.
        lineChart.setOnChartValueSelectedListener(this);
        lineChart.setStartAtZero(false);
        lineChart.setDrawYValues(true);
        lineChart.setPinchZoom(true);

        // set inverted y-axis
        lineChart.setInvertYAxisEnabled(false);
        lineChart.setDrawBorder(true);
        lineChart.setBorderPositions(new ChartBorder.Position[]{
                ChartBorder.Position.BOTTOM, ChartBorder.Position.LEFT, ChartBorder.Position.TOP
        });

        lineChart.setDescription("日期");
        lineChart.setNoDataTextDescription("");

        lineChart.setYRange(36, 42, false);
        lineChart.setDrawVerticalGrid(true);
        lineChart.setHighlightEnabled(true);
        lineChart.setGridWidth(5f);
        lineChart.setTouchEnabled(true);
        lineChart.setDragScaleEnabled(true);
        lineChart.setPinchZoom(true);
        lineChart.setHighlightIndicatorEnabled(false);
        lineChart.setMaxScaleY(1.0f);
        // With zero value digits, the y values drawn on the chart are shown with no decimal
        // places.
        lineChart.setValueDigits(0);
        // don't forget to refresh the drawing
        lineChart.invalidate();

    }

    @Override
    public void onValueSelected(ChartEntry e, int dataSetIndex) {
    }

    @Override
    public void onNothingSelected() {
    }

    /**
     * 从网络获取数据
     */
    private void loadTemperatures(String startTime, String endTime) {
        // The request is only sent when a user is logged in and that user has a non-null loginKey.
        // In every other case the login screen opens and nothing is fetched.
        final HttpParams params = new HttpParams();
        params.setUrl("https://www.service.example/OscInterface/pregnantInfo/temperatureList.action?entranceType=APP");
        params.addParam("start", startTime);
        params.addParam("end", endTime);
        if (BabyApplication.isLoggedIn()) {
            params.addParam("userId", "" + BabyApplication.getUserModel().getId());
            if (BabyApplication.getUserModel().getLoginKey() != null) {
                params.addParam("loginKey", BabyApplication.getUserModel().getLoginKey());
                // ResponseType.LIST with ThermemoterModel.class makes the callback receive a list
                // of those models. A loading dialog is shown while the request runs.
                new HttpRequest(params, GestationManageActivity.this, ThermemoterModel.class, ResponseType
                        .LIST).setLoadingMessage("正在获取数据").setShowDialog(true).executeAsync(new ResultCallback() {

                    @Override
                    public void onSuccess(Object responses) {
                        List<ThermemoterModel> temperatures = null;
                        temperatures = (List<ThermemoterModel>) responses;
                        // Plotting happens before the empty check, so an empty month still
                        // replaces any earlier chart data with empty series.
                        showChartData(temperatures);

                        if (temperatures.size() == 0) {
                            lineChart.setNoDataTextDescription("您还没有添加过体温");
                        }
                    }

                    @Override
                    public void onError(Exception ex) {
                        // Without a network, the reason is shown in the chart's no-data text.
                        // Other errors are shown as a short toast of the exception text.
                        if (!DeviceUtil.isNetworkAvailable(GestationManageActivity.this)) {
                            lineChart.setNoDataTextDescription("网络异常");
                        } else {
                            Toast.makeText(GestationManageActivity.this, ex.toString(), Toast.LENGTH_SHORT).show();
                        }

                    }
                });
            } else {
                LoginActivity.start(GestationManageActivity.this);
            }
        } else {
            LoginActivity.start(GestationManageActivity.this);
        }
    }

    /**
     * Rebuilds the chart data from scratch on every load. Only the first series receives readings.
     * The second and third series stay empty but are still added, with their own names and
     * colours.
     */
    private void showChartData(List<ThermemoterModel> temperatures) {
        ArrayList<String> xVals = new ArrayList<String>();

        ArrayList<ChartEntry> yVals1 = new ArrayList<ChartEntry>();
        ArrayList<ChartEntry> yVals2 = new ArrayList<ChartEntry>();
        ArrayList<ChartEntry> yVals3 = new ArrayList<ChartEntry>();
        // Adds 32 x labels, "0" through "31", so every day number of any month has a slot.
        for (int i = 0; i < 32; i++) {
            xVals.add((i) + "");
        }
        for (int i = 0; i < temperatures.size(); i++) {
            ThermemoterModel model = temperatures.get(i);
            // Each reading becomes one entry in the first series, built from getValue and
            // getShortDate.
            yVals1.add(new ChartEntry(model.getValue(), model.getShortDate()));
        }

        ArrayList<DataSeries> dataSeries = new ArrayList<DataSeries>();

        DataSeries set1 = new DataSeries(yVals1, "日常体温");
        set1.setDashedLine(1.0f, 0f, 0f);
        set1.setLineWidth(1.0f);
        set1.setCircleSize(3.0f);
        set1.setColor(Color.GREEN);
        dataSeries.add(set1);

        DataSeries set2 = new DataSeries(yVals2, "经期体温");
        set2.setDashedLine(1.0f, 0f, 0f);
        set2.setLineWidth(1.0f);
        set2.setCircleSize(3.0f);
        set2.setColor(Color.RED);
        dataSeries.add(set2);

        DataSeries set3 = new DataSeries(yVals3, "排卵期体温");
        set3.setDashedLine(1.0f, 0f, 0f);
        set3.setLineWidth(1.0f);
        set3.setCircleSize(3.0f);
        set3.setColor(Color.CYAN);
        dataSeries.add(set3);

        // The y range is applied again after setData, keeping the 36 to 42 window once new data is
        // attached.
        ChartDataProvider data = new ChartDataProvider(xVals, dataSeries);
        lineChart.setStartAtZero(false);
        lineChart.setData(data);
        lineChart.setYRange(36, 42, false);
        lineChart.invalidate();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the fragment one page before the current one with refreshCurrentMonth, and the
        // fragment on the current page with loadNextMonth. Both fragments are cast to
        // GestationCalendarFragment. The flag is then cleared, so this runs once per raised flag.
        if (needsRefresh) {
            ((GestationCalendarFragment) adapter.getFragment(pager.getCurrentItem() - 1)).refreshCurrentMonth(adapter);
            ((GestationCalendarFragment) adapter.getFragment(pager.getCurrentItem())).loadNextMonth();
            needsRefresh = false;
        }
    }
}
