/*
 * Shows one month per pager page: a seven-column weekday header above a 42-cell day grid whose
 * cells are marked from per-day records fetched from the queryPregnantInfoList service. onCreate
 * turns the page index from newInstance into a Calendar. When a user is logged in, onCreateView
 * requests that month's records, parses the JSON into a map and builds a GestationCalendarAdapter
 * over it. The Calendar, the models map and the adapter are shared by the three request methods
 * and by DayClickListener, which looks tapped days up in the same map to open
 * CalendarRemarkActivity. Each request reads the user's id and login key from BabyApplication and
 * sends the user to LoginActivity when the key is null.
 */
package com.my.baby.sicker.gestationManage;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorrevia.frame.http.HttpParams;
import com.dorrevia.frame.http.HttpRequest;
import com.dorrevia.frame.http.ResponseType;
import com.dorrevia.frame.http.ResultCallback;
import com.dorrevia.frame.utils.DeviceUtil;
import com.dorrevia.frame.utils.ImageUrlUtil;
import com.dorrevia.frame.utils.Logger;
import com.dorrevia.frame.utils.ViewCache;
import com.my.baby.sicker.R;
import com.my.baby.sicker.core.BabyApplication;
import com.my.baby.sicker.core.activity.LoginActivity;
import com.my.baby.sicker.gestationManage.adapter.GestationCalendarAdapter;
import com.my.baby.sicker.gestationManage.adapter.GestationPagerAdapter;
import com.my.baby.sicker.gestationManage.util.CalendarUtils;
import com.my.baby.sicker.gestationManage.model.GestationModel;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class GestationCalendarFragment extends Fragment {
    private int pageIndex;
    /**
     * Set from the page index in onCreate. GestationCalendarAdapter moves this same object while
     * building its grid and leaves it 42 days after the grid's first Sunday, which is in the
     * following month; refreshCurrentMonth and loadNextMonth read it from where it was left.
     */
    private Calendar calendar;

    private Activity activity;
    private View rootView;
    /**
     * Replaced as a whole by each response, never merged; DayClickListener reads whatever map is
     * current when a day is tapped.
     */
    private HashMap<String, GestationModel> models;
    /**
     * One empty map reused whenever there is no data, so lookups return null instead of failing on
     * a null map.
     */
    private HashMap<String, GestationModel> emptyModels = new HashMap<String, GestationModel>();


    private GestationCalendarAdapter adapter;


    /**
     * Only the page index goes into the arguments, which survive re-creation of the fragment;
     * onCreate derives the month from it.
     */
    public static Fragment newInstance(int page, GestationManageActivity activity, Calendar calendar) {
        GestationCalendarFragment fragment = new GestationCalendarFragment();

        Bundle args = new Bundle();
        args.putInt("page", page);
        fragment.setArguments(args);

        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageIndex = getArguments().getInt("page");
        // The month is recomputed from the page index, so a restored fragment shows the same month
        // as before.
        calendar = CalendarUtils.getCalendarAtOffset(pageIndex);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        activity = getActivity();

        rootView = inflater.inflate(R.layout.gm_fragment_calendar, container, false);

        GridView weekdayGridView = (GridView) rootView.findViewById(R.id.gridview);
        WeekdayHeaderAdapter weekDayAdapter = new WeekdayHeaderAdapter(activity);
        // The header is styled by the same styleGridView as the month grid, so both use seven
        // columns and the same left padding and line up.
        bindGridAdapter(weekdayGridView, weekDayAdapter);

        // With no logged-in user no request is made, the month grid gets no adapter here, and
        // models is the empty map.
        if(BabyApplication.getUserModel() != null) {
            // Calendar.MONTH is zero-based, hence the +1 for the month sent to the service.
            loadMonthData(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1);
        } else {
            models = emptyModels;
        }

        return rootView;
    }

    /**
     * Each call attaches a new DayClickListener, so rebinding the grid after a reload also
     * replaces its click handler.
     */
    private GridView findGridView(View rootView) {
        GridView gv = (GridView) rootView.findViewById(R.id.calendarView);
        gv.setOnItemClickListener(new DayClickListener());
        return gv;
    }


    private void loadMonthData(int year, int month) {
        HttpParams params = new HttpParams();
        params.setUrl("https://api.service.example/OscInterface/pregnantInfo/queryPregnantInfoList.action?entranceType=APP");

        // The month is not zero-padded, so the fourth month gives year-4-01; the first day of the
        // month anchors the query.
        String dataStr = year + "-" + month + "-01";
        try {
            params.addParam("queryTimeMillis", ImageUrlUtil.parseMillis("yyyy-MM-dd", dataStr) + "");
        } catch (ParseException e) {
            Toast.makeText(activity, e.getMessage(), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }

        params.addParam("userId", BabyApplication.getUserModel().getId() + "");

        // A missing login key sends the user to LoginActivity, and no request is made.
        if(BabyApplication.getUserModel().getLoginKey() != null) {
            params.addParam("loginKey", BabyApplication.getUserModel().getLoginKey());
            HttpRequest request = new HttpRequest(params, activity, null, ResponseType.JSON);
            // Only this first load shows a progress dialog; refreshCurrentMonth and loadNextMonth
            // send their requests without one.
            request.setShowDialog(true).setLoadingMessage("正在请求数据").executeAsync(new ResultCallback() {
                @Override
                public void onSuccess(Object data) {

                    if(data != null) {
                        models = parseModels((String)data);
                    } else {
                        models = emptyModels;
                    }

                    // The month grid gets its adapter only after the response arrives, so it stays
                    // empty until then.
                    adapter = new GestationCalendarAdapter(activity, calendar, models);

                    GridView monthGridView = findGridView(rootView);
                    bindGridAdapter(monthGridView, adapter);
                }

                @Override
                public void onError(Exception e) {

                    // A failed request still binds the grid, with no records, so the month's days
                    // are drawn without marks.
                    models = emptyModels;
                    adapter = new GestationCalendarAdapter (activity, calendar, emptyModels);

                    GridView monthGridView = findGridView(rootView);
                    bindGridAdapter(monthGridView, adapter);
                }
            });
        } else {
            LoginActivity.start(activity);
        }
    }


    /**
     * Re-queries the month held in calendar and rebuilds the grid. The pager adapter answers
     * POSITION_NONE from getItemPosition, so notifying it makes the pager re-create its pages.
     */
    public void refreshCurrentMonth(final GestationPagerAdapter pagerAdapter) {
        HttpParams params = new HttpParams();
        params.setUrl("https://api.service.example/OscInterface/pregnantInfo/queryPregnantInfoList.action?entranceType=APP");

        Logger.log("CalendarFragment", "当月数据：" + (1 + calendar.get(Calendar.MONTH)));
        String dataStr = calendar.get(Calendar.YEAR)  + "-" + (calendar.get(Calendar.MONTH) + 1) + "-01";

        try {
            params.addParam("queryTimeMillis", ImageUrlUtil.parseMillis("yyyy-MM-dd", dataStr) + "");
        } catch (ParseException e) {
            Toast.makeText(activity, e.getMessage(), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
            // Unlike loadMonthData, a parse failure stops here and no request is sent.
            return;
        }

        params.addParam("userId", BabyApplication.getUserModel().getId() + "");


        if(BabyApplication.getUserModel().getLoginKey() != null) {
            params.addParam("loginKey", BabyApplication.getUserModel().getLoginKey());
            HttpRequest request = new HttpRequest(params, activity, null, ResponseType.JSON);
            request.executeAsync(new ResultCallback() {
                @Override
                public void onSuccess(Object data) {
                    if(data != null) {
                        models = parseModels((String)data);
                    } else {
                        models = emptyModels;
                    }
                    adapter = new GestationCalendarAdapter (activity, calendar, models);
                    GridView monthGridView = findGridView(rootView);
                    bindGridAdapter(monthGridView, adapter);

                    pagerAdapter.notifyDataSetChanged();
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onError(Exception e) {
                    // Errors are only logged; the existing grid and models stay as they were.
                    Logger.log("CalendarFragment", e.getMessage());
                }
            });
        } else {
            LoginActivity.start(activity);
        }
    }


    /**
     * Advances calendar one month and then queries it. On success only models is replaced; the
     * grid is not rebound, so the cells keep their old marks while taps look days up in the new
     * map.
     */
    public void loadNextMonth() {
        HttpParams params = new HttpParams();
        params.setUrl("https://api.service.example/OscInterface/pregnantInfo/queryPregnantInfoList.action?entranceType=APP");

        // Calendar.add carries into the year, so the twelfth month steps to the first month of the
        // next year.
        calendar.add(Calendar.MONTH, 1);
        String dataStr = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-01";

        try {
            params.addParam("queryTimeMillis", ImageUrlUtil.parseMillis("yyyy-MM-dd", dataStr) + "");
        } catch (ParseException e) {
            Toast.makeText(activity, e.getMessage(), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
            return;
        }

        params.addParam("userId", BabyApplication.getUserModel().getId() + "");

        if(BabyApplication.getUserModel().getLoginKey() != null) {
            params.addParam("loginKey", BabyApplication.getUserModel().getLoginKey());
            HttpRequest request = new HttpRequest(params, activity, null, ResponseType.JSON);
            request.executeAsync(new ResultCallback() {
                @Override
                public void onSuccess(Object data) {
                    models = parseModels((String) data);
                }

                @Override
                public void onError(Exception e) {
                    Logger.log("CalendarFragment", e.getMessage());
                }
            });
        } else {
            LoginActivity.start(activity);
        }
    }



    /**
     * Expects a JSON object whose "object" member maps each date key to a record object; each
     * record is loaded through GestationModel.setDatas. On a JSONException the entries read before
     * the error are kept, so a body without "object" yields an empty map.
     */
    protected HashMap<String, GestationModel> parseModels(String result) {
        HashMap<String, GestationModel> map = new HashMap<String, GestationModel>();

        try {
            JSONObject object = new JSONObject(result);
            JSONObject objects = object.getJSONObject("object");
            Iterator it = objects.keys();

            while(it.hasNext()) {
                GestationModel model  = new GestationModel();
                String key = (String) it.next();
                model.setDatas(objects.getJSONObject(key));
                map.put(key, model);
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }

        return map;
    }



    private void bindGridAdapter(GridView grid, BaseAdapter adapter) {
        styleGridView(grid).setAdapter(adapter);
    }



    private GridView styleGridView(GridView gv) {
        // Seven columns fit the seven weekday labels and the adapter's six weeks of dates.
        gv.setNumColumns(7);
        gv.setGravity(Gravity.CENTER_VERTICAL);
        gv.setVerticalSpacing(1);
        gv.setHorizontalSpacing(1);
        gv.setBackgroundColor(Color.parseColor("#fccae0"));
        Display display = activity.getWindowManager().getDefaultDisplay();
        // On a 1080-pixel-wide display each cell is 154 pixels, seven cells use 1078, and the 2
        // left over give 1 pixel of left padding.
        int cellWidth = display.getWidth() / 7;
        // Splits the pixels left over by the seven columns to center the grid
        gv.setPadding((display.getWidth() - cellWidth * 7) / 2, 0, 0, 0);

        return gv;
    }



    /**
     * Turns a tapped cell's Date tag into the zero-padded key the adapter uses. It opens
     * CalendarRemarkActivity only for a day not later than now, while a network is available, and
     * when models holds a record for that key.
     */
    private class DayClickListener implements AdapterView.OnItemClickListener {
        private String month;
        private String day;
        private String year;

        @Override
        public void onItemClick(AdapterView<?> arg0, View v, int position, long id) {
            // This local day holds the whole Date string; this.day later receives only its day
            // field.
            String day = ViewCache.findViewCached(v, R.id.day).getTag().toString();

            // A cell whose Date is later than the current time only gets a toast.
            if((((Date)ViewCache.findViewCached(v, R.id.day).getTag()).getTime()) > (System.currentTimeMillis())){
                Toast.makeText(activity, "您只能记录今天或者今天以前信息", Toast.LENGTH_SHORT).show();
            } else {
                // The tag is a Date; its toString() gives month name, day and year at fixed positions
                String[] dateArr = day.split(" ");
                month = monthToNumber(dateArr[1]);
                this.day = dateArr[2];
                this.year = dateArr[5];

                String dateTag;

                // Date.toString already pads the day to two digits, so only the month is padded:
                // "Mar" gives "3" and the key gets "-03-".
                if(Integer.valueOf(month) < 10) {
                    dateTag = this.year + "-0" + month + "-" + this.day;
                } else {
                    dateTag = this.year + "-" + month + "-" + this.day;
                }

                if(DeviceUtil.isNetworkAvailable(activity)) {
                    GestationModel model = models.get(dateTag);
                    // Taps on days with no record do nothing.
                    if(model != null) {
                        CalendarRemarkActivity.launch(activity, model, dateTag);
                    }
                } else {
                    Toast.makeText(activity, "请检查你的网络!", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }



    /**
     * Lists weekday labels from Sunday to Saturday, matching the adapter's rows, which start on a
     * Sunday.
     */
    public class WeekdayHeaderAdapter extends BaseAdapter {
        int[] weekdayLabels = new int[] {
                R.string.Sun, R.string.Mon, R.string.Tue,
                R.string.Wed, R.string.Thu, R.string.Fri, R.string.Sat
        };

        private Activity activity;

        public WeekdayHeaderAdapter(Activity act) {
            activity = act;
        }

        @Override
        public int getCount() {
            return weekdayLabels.length;
        }

        @Override
        public Object getItem(int position) {
            return weekdayLabels[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Builds a new view on every call instead of reusing convertView; the label fills the
            // whole cell.
            LinearLayout layout = new LinearLayout(activity);
            TextView headerText = new TextView(activity);
            headerText.setPadding(10, 20, 10, 20);
            headerText.setTextColor(Color.BLACK);
            headerText.setFocusable(false);
            headerText.setBackgroundColor(Color.WHITE);
            layout.setOrientation(LinearLayout.VERTICAL);
            headerText.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            headerText.setText((Integer)getItem(position));
            layout.addView(headerText, params);
            return layout;
        }
    }


    /**
     * Maps the English month abbreviations found in Date.toString to unpadded numbers, "Jan" to
     * "1" through "Dec" to "12"; any other input gives an empty string.
     */
    public String monthToNumber(String s){
        if ("Jan".equals(s)){
            return "1";

        } else if ("Feb".equals(s)){
            return "2";
        } else if ("Mar".equals(s)){
            return "3";
        } else if ("Apr".equals(s)){
            return "4";
        } else if ("May".equals(s)){
            return "5";
        } else if ("Jun".equals(s)){
            return "6";
        } else if ("Jul".equals(s)){
            return "7";
        } else if ("Aug".equals(s)){
            return "8";
        } else if ("Sep".equals(s)){
            return "9";
        } else if ("Oct".equals(s)){
            return "10";
        } else if ("Nov".equals(s)){
            return "11";
        } else if ("Dec".equals(s)){
            return "12";

        } else {
            return "";
        }
    }
}
