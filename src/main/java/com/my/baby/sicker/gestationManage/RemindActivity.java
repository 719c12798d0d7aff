/*
 * Lets the user pick a daily reminder time and switch the reminder on or off. onCreate restores
 * the last saved hour and minute, with 7:00 as the default. Back closes the screen; save first
 * requires a logged-in user, then sets or cancels the alarm by the switch, writes the preferences
 * and closes. Setting and cancelling both build the same PendingIntent, which is what lets cancel
 * find the alarm set earlier.
 */
package com.my.baby.sicker.gestationManage;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.dorrevia.frame.base.BaseActivity;
import com.my.baby.sicker.R;
import com.my.baby.sicker.core.BabyApplication;
import com.my.baby.sicker.core.activity.LoginActivity;
import com.my.baby.sicker.gestationManage.broadcast.AlamBroadcast;
import com.my.baby.sicker.gestationManage.util.CalendarUtils;

import org.apache.commons.lang.StringUtils;

import java.util.Calendar;

/**
 * 提醒设置：选定每天提醒测量体温的时间。开启时把当前用户记为"baby"偏好里的currentAlarmUser
 * （AlamBroadcast只为这个用户打开提醒页面）并设置每天重复的AlamBroadcast闹钟；关闭时清除它并取消闹钟。
 */
public class RemindActivity extends BaseActivity implements View.OnClickListener {
    private ImageView backButton;
    private TextView saveButton;
    private TimePicker timePicker;
    private CheckBox remindSwitch;
    private SharedPreferences preferences;

    public static void start(Context context) {
        context.startActivity(new Intent(context, RemindActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gm_activity_remind);
        backButton = (ImageView) findViewById(R.id.btnLeft);
        backButton.setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.tvTopTitle)).setText("提醒设置");
        saveButton = (TextView) findViewById(R.id.textRight);
        saveButton.setVisibility(View.VISIBLE);
        saveButton.setText("保存");
        timePicker = (TimePicker) findViewById(R.id.remind_time);
        // The 24-hour view makes getCurrentHour return 0..23, which Calendar.HOUR_OF_DAY below
        // expects.
        timePicker.setIs24HourView(true);
        remindSwitch = (CheckBox) findViewById(R.id.remind_switch);

        preferences = getSharedPreferences("baby", MODE_PRIVATE);
        // The picker shows the last saved time even while the reminder is off, because turning it
        // off keeps alarmHour and alarmMinute.
        timePicker.setCurrentHour(preferences.getInt("alarmHour", 7));
        timePicker.setCurrentMinute(preferences.getInt("alarmMinute", 0));
        // 只有当前用户设置过的提醒才显示为开启
        remindSwitch.setChecked(BabyApplication.hasUser() && StringUtils.equals(BabyApplication.getUserModel().getHxLoginName(),
                preferences.getString("currentAlarmUser", null)));

        backButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == backButton) {
            finish();
            return;
        }
        // Saving without a logged-in user opens login and leaves both the preferences and the
        // alarm as they were.
        if (!BabyApplication.hasUser()) {
            LoginActivity.start(this);
            return;
        }
        SharedPreferences.Editor editor = preferences.edit();
        AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
        // Same request code and explicit intent on both branches, so the cancel below matches the
        // alarm that was set.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, new Intent(this, AlamBroadcast.class), 0);
        // The saved user is what later decides whose reminder page the alarm opens.
        if (remindSwitch.isChecked()) {
            int hour = timePicker.getCurrentHour();
            int minute = timePicker.getCurrentMinute();
            editor.putString("currentAlarmUser", BabyApplication.getUserModel().getHxLoginName());
            editor.putInt("alarmHour", hour);
            editor.putInt("alarmMinute", minute);
            // The next alarm is today at the chosen time with seconds cleared, or tomorrow if that
            // moment has passed: at 08:30 a 07:00 choice goes to tomorrow and 09:15 to today.
            Calendar next = Calendar.getInstance();
            next.set(Calendar.HOUR_OF_DAY, hour);
            next.set(Calendar.MINUTE, minute);
            next.set(Calendar.SECOND, 0);
            next.set(Calendar.MILLISECOND, 0);
            if (next.getTimeInMillis() <= System.currentTimeMillis()) {
                next.add(Calendar.DAY_OF_MONTH, 1);
            }
            // RTC_WAKEUP fires even while the device sleeps, and the alarm repeats a day after
            // each firing.
            am.setRepeating(AlarmManager.RTC_WAKEUP, next.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
            showToast("已设置每天" + CalendarUtils.format2(hour) + ":" + CalendarUtils.format2(minute) + "提醒");
        } else {
            // Only the user is removed; the stored hour and minute stay for the picker next time.
            editor.remove("currentAlarmUser");
            am.cancel(pendingIntent);
            showToast("已关闭提醒");
        }
        // commit writes at once, before finish closes the screen.
        editor.commit();
        finish();
    }
}
