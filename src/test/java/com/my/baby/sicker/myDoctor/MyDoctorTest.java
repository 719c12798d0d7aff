/*
 * Checks the doctor tab of MainActivity. Its conversation rows combine the cached doctors with
 * messages in the chat library's local database. The tests open a chat, send a message and see the
 * row refresh on resume, and they show the empty state with its + button. receive writes an unread
 * message straight into that database, and doctorTab switches tabs and returns the fragment.
 */
package com.my.baby.sicker.myDoctor;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.my.baby.sicker.JobBase;
import com.my.baby.sicker.R;
import com.my.baby.sicker.core.BabyApplication;
import com.my.baby.sicker.core.Model.api.UserApi;
import com.my.baby.sicker.core.Model.model.UserModel;
import com.my.baby.sicker.core.activity.MainActivity;
import com.my.baby.sicker.hx.activity.ChatActivity;
import com.my.baby.sicker.myDoctor.View.activity.NewDoctorListActivity;
import com.my.baby.sicker.myDoctor.View.fragment.MyDoctorFragment;

import org.junit.Test;

import java.util.HashMap;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class MyDoctorTest extends JobBase {

    /** A text message from the doctor's chat account, waiting unread on the device. */
    private static void receive(String from, String text) {
        // Opening the database file directly only works once the chat store exists, so a first
        // call creates it.
        EMChatManager.getInstance().getUnreadMsgsCount(); // the chat store is created on first use
        SQLiteDatabase db = RuntimeEnvironment.getApplication().openOrCreateDatabase("easemob_chat.db", 0, null);
        ContentValues row = new ContentValues();
        // nanoTime keeps message ids distinct across calls. The receiver is the logged-in number,
        // so the message counts as unread for this user.
        row.put("msgid", "m" + System.nanoTime());
        row.put("conversation", from);
        row.put("sender", from);
        row.put("receiver", "13800000001");
        row.put("time", System.currentTimeMillis());
        row.put("body", text);
        db.insert("message", null, row);
        db.close();
    }

    /**
     * Switches to the doctor tab and returns MainActivity's doctorFragment field, which the click
     * is expected to fill.
     */
    private static MyDoctorFragment doctorTab(ActivityController<MainActivity> main) throws Exception {
        main.get().findViewById(R.id.doctor_btn_doctor).performClick();
        idle();
        return main.get().doctorFragment;
    }

    @Test
    public void conversationListOpensChatAndSends() throws Exception {
        login();
        UserApi.getInstance().queryDoctorByUser(RuntimeEnvironment.getApplication()).subscribe();
        idle();
        // The conversation id "doctor01" lets the row take its title from the doctor cache filled
        // above. One unread message shows a badge of "1".
        receive("doctor01", "明天来复诊");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        MyDoctorFragment tab = doctorTab(main);
        View row = tab.getListView().getRecyclerView().getChildAt(0);
        assertEquals("王敏", ((TextView) row.findViewById(R.id.name)).getText().toString());
        assertEquals("明天来复诊", ((TextView) row.findViewById(R.id.message)).getText().toString());
        assertEquals("1", ((TextView) row.findViewById(R.id.unread_msg_number)).getText().toString());

        row.performClick();
        ChatActivity chat = (ChatActivity) next(tab.getActivity());
        assertEquals("王敏", ((TextView) chat.findViewById(R.id.tvTopTitle)).getText().toString());
        ((TextView) chat.findViewById(R.id.et_sendmessage)).setText("好的, 谢谢医生");
        chat.findViewById(R.id.btn_send).performClick();
        idle();
        android.widget.ListView messages = (android.widget.ListView) chat.findViewById(R.id.chat_list);
        // The received message plus the sent one make 2, and the input is cleared after sending.
        assertEquals(2, messages.getAdapter().getCount());
        assertEquals("", ((TextView) chat.findViewById(R.id.et_sendmessage)).getText().toString());
        // Pausing and resuming the main screen refreshes the row: it now shows the sent text, and
        // the badge becomes INVISIBLE, not GONE.
        main.pause().resume();
        idle();
        row = tab.getListView().getRecyclerView().getChildAt(0);
        assertEquals("好的, 谢谢医生", ((TextView) row.findViewById(R.id.message)).getText().toString());
        assertEquals(View.INVISIBLE, row.findViewById(R.id.unread_msg_number).getVisibility());
    }

    @Test
    public void noDoctorsYetThenFindOne() throws Exception {
        login();
        // An empty cache means no conversations, so the empty view shows its prompt. The + button
        // then opens the doctor list.
        BabyApplication.getInstance().saveUsers(new HashMap<String, UserModel>());
        MyDoctorFragment tab = doctorTab(Robolectric.buildActivity(MainActivity.class).setup());
        TextView empty = (TextView) tab.getListView().getEmptyView().findViewById(R.id.baby_empty_tv);
        assertEquals(View.VISIBLE, tab.getListView().getEmptyView().getVisibility());
        assertEquals("您还未添加医生\n请点击右上角 +", empty.getText().toString());
        tab.getView().findViewById(R.id.btnRight).performClick();
        idle();
        assertEquals(NewDoctorListActivity.class.getName(), shadowOf(tab.getActivity()).getNextStartedActivity().getComponent().getClassName());
    }
}
