/*
 * Exercises the main screen's tab pages, unread badge, chat command handling, forced logout and
 * back-key exit, each from a fresh start with or without a logged-in user. Tests put chat messages
 * into the chat store with chatMessage and deliver them with chatArrives. They then read the
 * effects off the badge, the notification manager, the local user and notice tables and the doctor
 * list adapter. shown, badge and started read state off a MainActivity, so every assertion looks
 * at what the user would see or at what was launched next.
 */
package com.my.baby.sicker.core;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.AudioManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.my.baby.sicker.R;
import com.my.baby.sicker.core.activity.LoginActivity;
import com.my.baby.sicker.core.activity.MainActivity;
import com.my.baby.sicker.home.View.fragment.HomeFragment;
import com.my.baby.sicker.hx.activity.ChatActivity;
import com.my.baby.sicker.hx.db.UserDao;
import com.my.baby.sicker.hx.db.UserDbHelper;
import com.my.baby.sicker.me.View.fragment.MeFragment;
import com.my.baby.sicker.myDoctor.View.fragment.MyDoctorFragment;
import com.my.baby.sicker.news.View.fragment.NewsFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainTest extends FreshStart {

    /** The one page the main screen shows. */
    private static Fragment shown(MainActivity main) {
        // Because shown must still be null when a visible fragment is found, two visible fragments
        // fail the test. The result is the single visible page, or null when none is visible.
        Fragment shown = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                assertTrue(shown == null);
                shown = f;
            }
        }
        return shown;
    }

    private static TextView badge(MainActivity main) {
        return (TextView) main.findViewById(R.id.unread_msg_number);
    }

    private static String started(MainActivity main) {
        // Robolectric's getNextStartedActivity consumes the intent, so two calls in a row return
        // the next launch and then null.
        Intent next = shadowOf(main).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void theFourTabsShowTheirPages() throws Exception {
        login();
        MainActivity main = open(MainActivity.class, null);
        assertTrue(shown(main) instanceof HomeFragment);
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // Opening the main screen is expected to raise the music stream to its maximum volume.
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        // tabs and pages are parallel arrays: tapping tabs[i] must show pages[i] and mark that tab
        // selected. Ending on the home tab also checks the way back from another page.
        int[] tabs = {R.id.doctor_btn_doctor, R.id.doctor_btn_news, R.id.doctor_btn_me, R.id.doctor_btn_home};
        Class<?>[] pages = {MyDoctorFragment.class, NewsFragment.class, MeFragment.class, HomeFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            tap(main, tabs[i]);
            idle();
            assertEquals(pages[i], shown(main).getClass());
            assertTrue(main.findViewById(tabs[i]).isSelected());
        }
        // A further tap on the doctor tab, without idle, checks that the page's own title view is
        // filled.
        tap(main, R.id.doctor_btn_doctor);
        assertEquals("我的医生", ((TextView) shown(main).getView().findViewById(R.id.tvTopTitle)).getText().toString());
    }

    @Test
    public void withoutAUserTheMeTabAsksForLoginAndNoBadgeShows() throws Exception {
        // The message is stored before the screen opens while no user is logged in, so the badge
        // must stay invisible even though an unread message exists.
        chatMessage("main-nouser-1", "RECEIVE", "TXT", "你好", null);
        MainActivity main = open(MainActivity.class, null);
        assertEquals(LoginActivity.class.getName(), started(main));
        assertEquals(View.INVISIBLE, badge(main).getVisibility());

        tap(main, R.id.doctor_btn_me);
        // The me tab needs a user, so it launches login again and the home page stays shown.
        assertEquals(LoginActivity.class.getName(), started(main));
        assertTrue(shown(main) instanceof HomeFragment);
    }

    @Test
    public void theBadgeCountsUnreadChatMessagesAsTheyArrive() throws Exception {
        login();
        // One received text message before the screen opens gives a badge of 1.
        chatMessage("main-badge-1", "RECEIVE", "TXT", "你好", null);
        MainActivity main = open(MainActivity.class, null);
        assertEquals(View.VISIBLE, badge(main).getVisibility());
        assertEquals("1", badge(main).getText().toString());

        chatMessage("main-badge-2", "RECEIVE", "TXT", "在吗", null);
        // Of the two later messages only the RECEIVE one counts, so the badge goes from 1 to 2.
        // The SEND message is expected to be marked acked once the batch is delivered.
        chatMessage("main-badge-3", "SEND", "TXT", "在", null);
        chatArrives();
        assertEquals("2", badge(main).getText().toString());
        assertTrue(EMChatManager.getInstance().getMessage("main-badge-3").isAcked);
    }

    @Test
    public void aDoctorOpeningAndEndingServiceIsNoticed() throws Exception {
        login();
        MainActivity main = open(MainActivity.class, null);
        tap(main, R.id.doctor_btn_doctor);
        idle();
        MyDoctorFragment doctors = (MyDoctorFragment) shown(main);
        // The doctor list starts empty, so the item at index 0 later can only come from the
        // openService command.
        assertEquals(0, doctors.getPresenter().getAdapter().getCount());
        // The extra holds JSON whose objectJson field is itself a JSON string, hence the double
        // escaping. Its id, hxLoginName and realName are what the notification intent, the user
        // table and the list are checked against.
        String doctor = "{\"objectJson\":\"{\\\"id\\\":101,\\\"loginName\\\":\\\"doctor01\\\",\\\"hxLoginName\\\":\\\"doctor01\\\","
                + "\\\"realName\\\":\\\"王敏\\\",\\\"mobile\\\":\\\"13900000101\\\"}\"}";
        chatMessage("main-cmd-1", "RECEIVE", "CMD", "openService", doctor);
        chatArrives();

        // The notification posted under id 124 must open the chat with this doctor, passing
        // hxLoginName and the numeric id as the string "101".
        Notification notice = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(124);
        assertEquals("您有新的患者", shadowOf(notice).getContentTitle().toString());
        Intent chat = shadowOf(notice.contentIntent).getSavedIntent();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("doctor01", chat.getStringExtra("hxLoginName"));
        assertEquals("101", chat.getStringExtra("userId"));
        assertTrue(new UserDao(app).loadAll().containsKey("doctor01"));
        assertEquals("王敏", doctors.getPresenter().getAdapter().getItem(0).getRealName());

        chatMessage("main-cmd-2", "RECEIVE", "CMD", "cancelService", doctor);
        chatArrives();
        List<String> notices = new ArrayList<String>();
        // Notices are read straight from the noticeMessage table ordered by id, so the expected
        // list also checks that the open notice precedes the cancel notice.
        Cursor c = UserDbHelper.getInstance(app).getReadableDatabase().rawQuery("select message from noticeMessage order by id", null);
        while (c.moveToNext())
            notices.add(c.getString(0));
        c.close();
        assertEquals("[王敏将您添加为私人医生, 王敏解除了与您的私人医生关系]", notices.toString());
    }

    @Test
    public void removedOrLoggedInElsewhereLogsOutAndLeadsToLogin() throws Exception {
        logIn();
        open(MainActivity.class, null);
        // Each row pairs a disconnect code with the string resources for the dialog title and
        // message that it must produce.
        int[][] cases = {{-1014, R.string.Logoff_notification, R.string.connect_conflict},
                {-1023, R.string.Remove_the_notification, R.string.em_user_remove}};
        for (int[] c : cases) {
            chat.disconnect(c[0]);
            // The disconnect restarts MainActivity through the application context, so the intent
            // is taken from the application's shadow and opened by hand.
            Intent again = shadowOf(app).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), again.getComponent().getClassName());
            MainActivity main = open(MainActivity.class, again);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(app.getString(c[1]), shadowOf(dialog).getTitle().toString());
            assertEquals(app.getString(c[2]), shadowOf(dialog).getMessage().toString());
            // The dialog cannot be dismissed, and the chat session is already logged out before
            // the user confirms.
            assertFalse(shadowOf(dialog).isCancelable());
            assertFalse(EMChat.getInstance().isLoggedIn());
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            // The button's effect runs through the main looper, so the looper is idled before
            // checking that login was started.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(LoginActivity.class.getName(), started(main));
        }
    }

    @Test
    public void backTwiceLeavesTheApp() throws Exception {
        login();
        MainActivity main = open(MainActivity.class, null);
        for (int i = 0; i < 2; i++) {
            assertFalse(main.isFinishing());
            // Each press is a full down-and-up pair; the first press only shows the hint toast,
            // and the second finishes the activity.
            main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            if (i == 0)
                assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        }
        assertTrue(main.isFinishing());
    }
}
