/*
 * Checks when an incoming chat message becomes a system notification. Each message is written into
 * the chat SDK's local database with chatMessage and announced with chatArrives; the
 * NotificationManager shadow then shows what was posted. Three cases run in order on shared state:
 * no user logged in, a logged-in user with a saved contact, and the main screen open.
 */
package com.my.baby.sicker.core;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.my.baby.sicker.core.Model.model.UserModel;
import com.my.baby.sicker.core.activity.MainActivity;

import org.junit.Test;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ChatNotificationTest extends FreshStart {

    @Test
    public void aMessageNoScreenTakesIsNotifiedAndOpensTheSickList() throws Exception {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        chatMessage("notify-1", "RECEIVE", "TXT", "在吗", null);
        chatArrives();
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("doctor01: 在吗", shadowOf(shown.get(0)).getContentText().toString());
        // Before login the sender shows by chat name and the notification carries no content
        // intent, so tapping it opens nothing.
        assertNull(shown.get(0).contentIntent);

        login();
        UserModel doctor = new UserModel();
        doctor.setHxLoginName("doctor01");
        doctor.setRealName("王敏");
        Map<String, UserModel> contacts = new HashMap<String, UserModel>();
        contacts.put("doctor01", doctor);
        // With a contact saved under the sender's chat name, the notification shows that contact's
        // real name instead.
        BabyApplication.getInstance().saveUsers(contacts);
        chatMessage("notify-2", "RECEIVE", "TXT", "好的[微笑]", null);
        chatArrives();
        shown = shadowOf(manager).getAllNotifications();
        // The count stays at one, so the second notification replaces the first; the emoticon code
        // in the text is also shown as a generic marker.
        assertEquals(1, shown.size());
        assertEquals("王敏: 好的[表情]", shadowOf(shown.get(0)).getContentText().toString());
        Intent click = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), click.getComponent().getClassName());
        // The tap opens MainActivity on tab index 1 and asks it to refresh the sick list.
        assertTrue(click.getBooleanExtra("needRefreshSickList", false));
        assertEquals(1, click.getIntExtra("index", 0));

        // Cleared so the final count reflects only the next message.
        manager.cancelAll();
        open(MainActivity.class, null);
        chatMessage("notify-3", "RECEIVE", "TXT", "你好", null);
        chatArrives();
        // With MainActivity open, the message posts no notification.
        assertEquals(0, shadowOf(manager).getAllNotifications().size());
    }
}
