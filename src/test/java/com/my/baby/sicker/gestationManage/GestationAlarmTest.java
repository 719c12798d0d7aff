/*
 * Follows the daily reminder from the remind screen through the AlarmManager and the AlamBroadcast
 * receiver to the ringing AlarmActivity, then through a snooze via RepeatAlamBroadcast to the
 * stop. alarmsFor finds scheduled alarms by the receiver class of each PendingIntent. The test
 * fires them by hand through the shadow AlarmManager and then idles, so the receiver runs. The
 * second test checks that the receiver opens nothing without a login or after the reminder is
 * switched off; openGestation and the other helpers are inherited.
 */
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
import java.util.Calendar;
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
        // The alarm ringtone setting points at a media URI that the shadow player is told lasts
        // 30000 ms, so a player made for it can be prepared and started.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, ringtone), new ShadowMediaPlayer.MediaInfo(30000, 0));
        final List<MediaPlayer> players = new ArrayList<MediaPlayer>();
        // Every MediaPlayer created from here on is collected, so the last one in the list is the
        // one the alarm screen just made.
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

        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        List<ShadowAlarmManager.ScheduledAlarm> daily = alarmsFor(AlamBroadcast.class);
        assertEquals(1, daily.size());
        // The trigger must fall at 21:30 local time within the next day and repeat every
        // INTERVAL_DAY. For example, a reminder set at 22:00 lands at 21:30 the next day, 23.5
        // hours ahead.
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(daily.get(0).triggerAtTime);
        assertEquals(21, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, at.get(Calendar.MINUTE));
        long ahead = daily.get(0).triggerAtTime - System.currentTimeMillis();
        assertTrue(ahead > 0 && ahead <= AlarmManager.INTERVAL_DAY);
        assertEquals(AlarmManager.INTERVAL_DAY, daily.get(0).interval);
        alarms.fireAlarm(daily.get(0));
        idle();
        // The receiver starts the ringing screen through the application context, so its intent is
        // taken from the application's shadow.
        Intent ring = shadowOf(app).getNextStartedActivity();
        assertEquals(AlarmActivity.class.getName(), ring.getComponent().getClassName());
        AlarmActivity alarm = open(AlarmActivity.class, ring);
        MediaPlayer player = players.get(players.size() - 1);
        assertTrue(player.isPlaying() && player.isLooping());
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // Besides looping the player, ringing is expected to raise the music stream to its maximum
        // volume.
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        long snoozedAt = System.currentTimeMillis();
        alarm.findViewById(R.id.alarm_left).performClick();
        assertTrue(alarm.isFinishing());
        ShadowAlarmManager.ScheduledAlarm snooze = alarmsFor(RepeatAlamBroadcast.class).get(0);
        assertEquals(AlarmManager.RTC_WAKEUP, snooze.type);
        // alarm_left snoozes. It schedules one RTC_WAKEUP alarm for RepeatAlamBroadcast 300 * 1000
        // ms, five minutes, after the click, and allows 5000 ms for the time the click takes.
        assertTrue(Math.abs(snooze.triggerAtTime - snoozedAt - 300 * 1000) < 5000);
        alarms.fireAlarm(snooze);
        idle();
        // The second ring gets its own controller so that it can be driven through pause, stop and
        // destroy, after which the player must have reached END.
        ActivityController<AlarmActivity> again = Robolectric.buildActivity(AlarmActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        again.get().findViewById(R.id.alarm_right).performClick();
        assertTrue(again.get().isFinishing());
        again.pause().stop().destroy();
        // After alarm_right, no snooze alarm remains and the last player is in the END state.
        assertTrue(alarmsFor(RepeatAlamBroadcast.class).isEmpty());
        assertEquals(ShadowMediaPlayer.State.END, ((ShadowMediaPlayer) Shadow.extract(players.get(players.size() - 1))).getState());
    }

    @Test
    public void noAlarmScreenWithoutALoginOrWhenTheReminderIsOff() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        GestationManageActivity screen = openGestation().get();
        screen.findViewById(R.id.remind).performClick();
        RemindActivity remind = (RemindActivity) next(screen);
        remind.findViewById(R.id.textRight).performClick();
        // Without a user, the save button leads to login instead of scheduling, and a broadcast
        // sent straight to the receiver starts no screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(remind).getNextStartedActivity().getComponent().getClassName());
        app.sendBroadcast(new Intent(app, AlamBroadcast.class));
        idle();
        assertNull(shadowOf(app).getNextStartedActivity());

        // After login the same remind screen saves the reminder. Reopening it shows the switch
        // still checked, and switching it off cancels the daily alarm.
        login();
        ((CheckBox) remind.findViewById(R.id.remind_switch)).setChecked(true);
        remind.findViewById(R.id.textRight).performClick();
        assertEquals(1, alarmsFor(AlamBroadcast.class).size());
        screen.findViewById(R.id.remind).performClick();
        remind = (RemindActivity) next(screen);
        CheckBox on = (CheckBox) remind.findViewById(R.id.remind_switch);
        assertTrue(on.isChecked());
        on.setChecked(false);
        remind.findViewById(R.id.textRight).performClick();
        assertEquals("已关闭提醒", ShadowToast.getTextOfLatestToast());
        assertTrue(alarmsFor(AlamBroadcast.class).isEmpty());
        app.sendBroadcast(new Intent(app, AlamBroadcast.class));
        idle();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** The alarms in the AlarmManager whose broadcast goes to the receiver. */
    static List<ShadowAlarmManager.ScheduledAlarm> alarmsFor(Class<?> receiver) {
        // Matching uses the component class name of each PendingIntent's saved intent, so alarms
        // for other receivers are ignored and an empty list means nothing is scheduled for this
        // one.
        List<ShadowAlarmManager.ScheduledAlarm> found = new ArrayList<ShadowAlarmManager.ScheduledAlarm>();
        AlarmManager am = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(am).getScheduledAlarms()) {
            if (receiver.getName().equals(shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName())) {
                found.add(alarm);
            }
        }
        return found;
    }
}
