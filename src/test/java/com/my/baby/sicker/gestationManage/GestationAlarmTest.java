package com.my.baby.sicker.gestationManage;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.provider.Settings;
import android.widget.CheckBox;
import android.widget.TimePicker;

import com.my.baby.sicker.R;
import com.my.baby.sicker.core.activity.LoginActivity;
import com.my.baby.sicker.gestationManage.broadcast.AlamBroadcast;
import com.my.baby.sicker.gestationManage.broadcast.RepeatAlamBroadcast;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GestationAlarmTest extends GestationJobs {

    @Test
    public void remindedUsersAlarmRingsSnoozesThroughTheRepeatReceiverAndStops() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Uri ringtone = Uri.parse("content://media/internal/audio/media/7");
        Settings.System.putString(app.getContentResolver(), Settings.System.ALARM_ALERT, ringtone.toString());
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, ringtone), new ShadowMediaPlayer.MediaInfo(30000, 0));
        final List<MediaPlayer> players = new ArrayList<MediaPlayer>();
        ShadowMediaPlayer.setCreateListener(new ShadowMediaPlayer.CreateListener() {
            @Override
            public void onCreate(MediaPlayer player, ShadowMediaPlayer shadow) {
                players.add(player);
            }
        });
        login();
        GestationManageActivity screen = openGestation().get();
        screen.findViewById(R.id.remind).performClick();
        RemindActivity remind = (RemindActivity) next(screen);
        ((CheckBox) remind.findViewById(R.id.remind_switch)).setChecked(true);
        ((TimePicker) remind.findViewById(R.id.remind_time)).setHour(21);
        ((TimePicker) remind.findViewById(R.id.remind_time)).setMinute(30);
        remind.findViewById(R.id.textRight).performClick();
        assertEquals("已设置每天21:30提醒", ShadowToast.getTextOfLatestToast());

        app.sendBroadcast(new Intent(app, AlamBroadcast.class));
        idle();
        Intent ring = shadowOf(app).getNextStartedActivity();
        assertEquals(AlarmActivity.class.getName(), ring.getComponent().getClassName());
        AlarmActivity alarm = open(AlarmActivity.class, ring);
        MediaPlayer player = players.get(players.size() - 1);
        assertTrue(player.isPlaying() && player.isLooping());
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        long snoozedAt = System.currentTimeMillis();
        alarm.findViewById(R.id.alarm_left).performClick();
        assertTrue(alarm.isFinishing());
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm snooze = alarms.peekNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, snooze.type);
        assertTrue(Math.abs(snooze.triggerAtTime - snoozedAt - 300 * 1000) < 5000);
        assertEquals(RepeatAlamBroadcast.class.getName(), shadowOf(snooze.operation).getSavedIntent().getComponent().getClassName());
        alarms.fireAlarm(snooze);
        idle();
        ActivityController<AlarmActivity> again = Robolectric.buildActivity(AlarmActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        again.get().findViewById(R.id.alarm_right).performClick();
        assertTrue(again.get().isFinishing());
        again.pause().stop().destroy();
        assertNull(alarms.peekNextScheduledAlarm());
        assertEquals(ShadowMediaPlayer.State.END, ((ShadowMediaPlayer) Shadow.extract(players.get(players.size() - 1))).getState());
    }

    @Test
    public void noAlarmScreenWithoutALoginOrWhenTheReminderIsOff() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        GestationManageActivity screen = openGestation().get();
        screen.findViewById(R.id.remind).performClick();
        RemindActivity remind = (RemindActivity) next(screen);
        remind.findViewById(R.id.textRight).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(remind).getNextStartedActivity().getComponent().getClassName());
        app.sendBroadcast(new Intent(app, AlamBroadcast.class));
        idle();
        assertNull(shadowOf(app).getNextStartedActivity());

        login();
        ((CheckBox) remind.findViewById(R.id.remind_switch)).setChecked(true);
        remind.findViewById(R.id.textRight).performClick();
        screen.findViewById(R.id.remind).performClick();
        remind = (RemindActivity) next(screen);
        CheckBox on = (CheckBox) remind.findViewById(R.id.remind_switch);
        assertTrue(on.isChecked());
        on.setChecked(false);
        remind.findViewById(R.id.textRight).performClick();
        assertEquals("已关闭提醒", ShadowToast.getTextOfLatestToast());
        app.sendBroadcast(new Intent(app, AlamBroadcast.class));
        idle();
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
