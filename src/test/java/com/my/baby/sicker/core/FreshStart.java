package com.my.baby.sicker.core;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.my.baby.sicker.JobBase;
import com.my.baby.sicker.core.activity.LoginActivity;
import com.my.baby.sicker.core.presenter.MainPresenter;
import com.my.baby.sicker.hx.ChatHelper;
import com.my.baby.sicker.hx.activity.ChatActivity;
import com.my.baby.sicker.hx.db.UserDbHelper;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * The account and start-up jobs begin as in a new process of the app. Robolectric keeps the app's
 * static state from one test to the next; a process starting has none of it: its chat helper is
 * set up for this Application, with no user database open and the start-up flags as declared.
 */
public abstract class FreshStart extends JobBase {
    protected Application app;
    protected Chat chat;

    /** The app's chat helper; disconnect(..) is the chat server reporting an error code. */
    protected static class Chat extends ChatHelper {
        void disconnect(int error) {
            connectionListener.onDisconnected(error);
        }
    }

    @Before
    public void freshProcess() {
        app = RuntimeEnvironment.getApplication();
        UserDbHelper.close2();
        chat = new Chat();
        BabyApplication.chatManager = chat;
        chat.init2(app);
        MainPresenter.firstLaunch = true;
        MainPresenter.pendingLoginNotice = false;
        MainPresenter.pendingFriendNotice = false;
        LoginActivity.loginEnabled = true;
        ChatActivity.activityInstance = null;
    }

    /** A tap; the looper then runs what it posted (ButterKnife takes the next tap only after that). */
    protected static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A chat user logged in on this device (as the chat SDK keeps it). */
    protected void chatLoggedIn(String user) {
        app.getSharedPreferences("easemob_chat", 0).edit().putString("user", user).commit();
    }

    /**
     * A chat message that has reached the device and waits to be announced (EMChat.setAppInited);
     * direct RECEIVE or SEND, type TXT or CMD (body = the command action).
     */
    protected void chatMessage(String msgid, String direct, String type, String body, String attrs) {
        EMChatManager.getInstance().getUnreadMsgsCount();
        SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("easemob_chat.db").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        ContentValues row = new ContentValues();
        row.put("msgid", msgid);
        row.put("conversation", "doctor01");
        row.put("sender", direct.equals("SEND") ? "13800000001" : "doctor01");
        row.put("receiver", direct.equals("SEND") ? "doctor01" : "13800000001");
        row.put("direct", direct);
        row.put("type", type);
        row.put("acked", direct.equals("SEND") ? 1 : 0);
        row.put("time", System.currentTimeMillis());
        row.put("body", body);
        row.put("attrs", attrs);
        db.insertOrThrow("message", null, row);
        db.close();
    }

    /** The chat SDK announcing what has reached the device. */
    protected static void chatArrives() throws InterruptedException {
        EMChat.getInstance().setAppInited();
        idle();
    }
}
