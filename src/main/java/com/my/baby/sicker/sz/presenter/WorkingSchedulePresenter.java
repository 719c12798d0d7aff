/*
 * Shows the working schedule for the hospital passed in the "hospitalModel" intent extra. When the
 * presenter is created, it reads that model. When the view is created, it loads the hospital's
 * working dates and either renders them or shows the empty state. loadDoctorSchedule then fetches
 * one doctor's schedule for a chosen date into the base class's refresh subscriber.
 * formatWeekdayDate turns a "yyyy-MM-dd HH:mm:ss" string into a "MM-dd" label followed by a
 * weekday, which weekdayName computes with a Zeller-style formula.
 */
package com.my.baby.sicker.sz.presenter;

import android.app.Activity;
import android.os.Bundle;

import com.dorrevia.frame.base.RefreshActivity;
import com.dorrevia.frame.base.RefreshActivityPresenter;
import com.my.baby.sicker.sz.Model.appointment.AppointmentRepository;
import com.my.baby.sicker.sz.Model.model.HospitalConsultationModel;
import com.my.baby.sicker.sz.View.activity.WorkingScheduleActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class WorkingSchedulePresenter extends RefreshActivityPresenter {
    HospitalConsultationModel hospitalModel;


    protected void readIntentModel(WorkingScheduleActivity activity, Bundle savedState) {
        super.onCreate(activity, savedState);
        // With no intent, the activity is finished but this method carries on and hospitalModel
        // stays null.
        if (((WorkingScheduleActivity) getView()).getIntent() != null) {
            hospitalModel = (HospitalConsultationModel) ((WorkingScheduleActivity) getView())
                    .getIntent().getSerializableExtra("hospitalModel");
        } else {
            ((WorkingScheduleActivity) getView()).finish();
        }
    }

    @Override
    protected void onCreate(Object activity, Bundle savedState) {
        readIntentModel((WorkingScheduleActivity)activity, savedState);
    }

    protected void initSchedule(WorkingScheduleActivity activity) {
        super.onCreateView(activity);
        loadSchedules();
    }

    @Override
    protected void onCreateView(RefreshActivity activity) {
        initSchedule((WorkingScheduleActivity) activity);
    }


    /**
     * Both an error and a null or empty list end in getListView().showEmpty(). Only a non-empty
     * list reaches renderDates, together with the hospital id. Completion does nothing.
     */
    private void loadSchedules() {
        // hospitalModel must be non-null by now, because its id is read as soon as the view is
        // created.
        AppointmentRepository.getInstance()
                .loadDates((Activity) getView(), hospitalModel.getId())
                .subscribe(new rx.Observer<List<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ((WorkingScheduleActivity) WorkingSchedulePresenter.this.getView()).getListView().showEmpty();
                    }

                    @Override
                    public void onNext(List<String> dates) {

                        if (dates == null || dates.size() == 0) {
                            ((WorkingScheduleActivity) WorkingSchedulePresenter.this.getView()).getListView().showEmpty();
                            return;
                        }

                        ((WorkingScheduleActivity) WorkingSchedulePresenter.this.getView()).renderDates(
                                dates,
                                hospitalModel.getId());
                    }

                });
    }

    /**
     * doctorId and workDate are passed through unchanged, and the response goes to
     * getRefreshSubscriber().
     */
    public void loadDoctorSchedule(String doctorId, String workDate) {
        AppointmentRepository.getInstance()
                .loadSchedule((Activity) getView(), doctorId, workDate)
                .subscribe(getRefreshSubscriber());
    }

    /**
     * The input must match "yyyy-MM-dd HH:mm:ss" exactly. On a parse failure, the stack trace is
     * printed, both parts stay null, and string concatenation renders each of them as "null".
     */
    public String formatWeekdayDate(String date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date d = null;
        String weekday = null;
        String dateDesc = null;
        try {
            d = sdf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (d != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(d);
            int year = calendar.get(Calendar.YEAR);
            // Calendar.MONTH is zero-based, so 1 is added to get 1 to 12, which is the range
            // weekdayName expects.
            int month = calendar.get(Calendar.MONTH)+1;
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            //获取周
            weekday = weekdayName(year,month,day);

            String prefix = "";
            String suffix = "";
            // Month 3 and day 5 each get a leading "0", giving "03-05"; month 11 and day 20 give
            // "11-20".
            if (month < 10) {
                prefix = "0";
            }
            if (day > 0 && day < 10) {
                suffix = "0";
            }
            dateDesc = prefix + month + "-" + suffix + day;
        }
        return dateDesc + weekday;
    }

    /**
     * The century is fixed at 20 and y is year minus 2000, so y is the two-digit year only for
     * years 2000 to 2099. For y = 24, month 3 and day 5, the sum is 24 + 6 + 5 - 40 + 10 + 4 = 9,
     * and 9 % 7 = 2 gives "周二".
     */
    private String weekdayName(int year, int month, int date) {
        //蔡勒（Zeller）公式,已知年月日,求星期
        /**蔡勒（Zeller）公式：
        在公式中d表示日期中的日数，
        m表示月份数，y表示年数。
        注：在公式中有个与其他公式不同的地方：
        把一月和二月换成是上一年的十三月和十四月来算。
        c表示世纪数，这里固定为20
        y表示年份的后两位
        D表示是这天是周几(0-6) D=0则为周日
        */
        final int century = 20;
        // January and February count as months 13 and 14 of the previous year. For example, month
        // 1 of year 2024 becomes month 13 of 2023, so y = 23.
        if(month == 1 || month ==2) {
            month += 12;
            year--;
        }
        int y = year - 2000;
        int n = (y + Math.abs(y / 4) + Math.abs(century / 4) - 2 * century
                + Math.abs((month + 1) * 26 / 10) + date - 1) % 7;
        // Java's % keeps the sign of the dividend, so n can range from -6 to 6. For y = 0, month 3
        // and day 1, the sum is -25, and -25 % 7 = -4, which is corrected to 3.
        if (n < 0) {// 结果为负时修正到0-6
            n += 7;
            n = n % 7;
        }
        String weekdayName = null;
        // After the correction, n is always in 0 to 6, so every path through the switch assigns a
        // name before the "周" prefix is added.
        switch (n) {
            case 0:
                weekdayName = "日";
                break;
            case 1 :
                weekdayName = "一";
                break;
            case 2 :
                weekdayName = "二";
                break;
            case 3 :
                weekdayName = "三";
                break;
            case 4 :
                weekdayName = "四";
                break;
            case 5 :
                weekdayName = "五";
                break;
            case 6 :
                weekdayName = "六";
                break;
        }
        weekdayName = "周" + weekdayName;
        return weekdayName;

    }


    public HospitalConsultationModel getHospitalModel() {
        return hospitalModel;
    }
}
