/*
 * Adds steps for the account and start-up tests on top of JobBase: tapping a view and draining
 * what the tap posted, filling in and submitting the login form, and placing a chat message on the
 * device. A message becomes visible in two stages: chatMessage inserts a row into the chat SDK's
 * SQLite file, then chatArrives tells the SDK the app is initialised and idles so the app handles
 * it. chatMessage relies on the SDK having been set up by the chat helper that JobBase's
 * freshProcess initialises.
 */
package com.my.baby.sicker.core;

import android.app.Activity;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.EditText;

import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.my.baby.sicker.JobBase;
import com.my.baby.sicker.R;
import com.my.baby.sicker.core.activity.LoginActivity;

import static org.robolectric.Shadows.shadowOf;

/**
 * Steps of the account and start-up tests: taps, and the chat SDK's state on the device.
 */
public abstract class FreshStart extends JobBase {

    /** A tap; the looper then runs what it posted (ButterKnife takes the next tap only after that). */
    protected static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        // idle runs only what is due now; it does not wait for network answers the way
        // JobBase.idle does.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types a name and a password into the login form. */
    protected static void type(Activity a, String name, String password) {
        ((EditText) a.findViewById(R.id.username)).setText(name);
        ((EditText) a.findViewById(R.id.password)).setText(password);
    }

    /** The seeded patient logs in on the login screen, which also logs in to chat. */
    protected static void logIn() throws Exception {
        LoginActivity login = open(LoginActivity.class, null);
        type(login, "13800000001", "123456");
        login.findViewById(R.id.login).performClick();
        // The click is not followed by tap's drain, because idle then runs the looper until the
        // login requests have finished.
        idle();
    }

    /**
     * A chat message that has reached the device and waits to be announced (EMChat.setAppInited);
     * direct RECEIVE or SEND, type TXT or CMD (body = the command action).
     */
    protected void chatMessage(String msgid, String direct, String type, String body, String attrs) {
        // The returned count is unused; the call is made only for its effect on the SDK before its
        // database file is opened directly.
        EMChatManager.getInstance().getUnreadMsgsCount();
        // Opened read-write without the create flag, so the file must already exist or
        // openDatabase throws.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("easemob_chat.db").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        ContentValues row = new ContentValues();
        row.put("msgid", msgid);
        row.put("conversation", "doctor01");
        // The direction decides which side is the patient and which is doctor01, while the
        // conversation is always doctor01.
        row.put("sender", direct.equals("SEND") ? "13800000001" : "doctor01");
        row.put("receiver", direct.equals("SEND") ? "doctor01" : "13800000001");
        row.put("direct", direct);
        row.put("type", type);
        // Sent messages are stored as acked, received ones as not acked.
        row.put("acked", direct.equals("SEND") ? 1 : 0);
        row.put("time", System.currentTimeMillis());
        row.put("body", body);
        row.put("attrs", attrs);
        // insertOrThrow makes a failed insert fail the test instead of returning -1.
        db.insertOrThrow("message", null, row);
        db.close();
    }

    /** The chat SDK announcing what has reached the device. */
    protected static void chatArrives() throws InterruptedException {
        EMChat.getInstance().setAppInited();
        // idle lets the app's handling of the announced messages, and any notification work,
        // finish before the test looks.
        idle();
    }
}
