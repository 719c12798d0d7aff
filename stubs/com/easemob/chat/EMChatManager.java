// Stand-in for the Easemob chat SDK's EMChatManager. There is no chat server or peer: everything lives on
// the device. Messages are rows of table "message" in the SQLite file "easemob_chat.db" (columns msgid,
// conversation = the other user or the group, sender, receiver, chattype Chat|GroupChat, type
// TXT|VOICE|IMAGE|VIDEO|LOCATION|FILE|CMD, direct RECEIVE|SEND, status SUCCESS|FAIL|INPROGRESS, acked,
// listened, unread, delivered, time in ms, body = text / command action / local file path, attrs = JSON
// object). Rows with delivered=0 have not been announced yet: EMChat.setAppInited() sends, as ordered
// broadcasts, a new-message broadcast (extras msgid, from) for each received message, a cmd broadcast
// (extras msgid, message) for each received CMD message, and an ack broadcast (extras msgid, from) for
// each sent message the peer has acked. A new message that no receiver of the app consumed (aborted)
// reaches the SDK's final result receiver, which posts a notification built from the chat options and
// their listeners (when the options ask for notifications). The logged-in chat user is the string
// "user" in the SharedPreferences "easemob_chat"; login sets it (any password: there is no chat server),
// logout clears it.
package com.easemob.chat;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.easemob.EMCallBack;
import com.easemob.EMConnectionListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class EMChatManager {
    private static final EMChatManager instance = new EMChatManager();
    private static final int NOTIFICATION_ID = 341;
    private final EMChatOptions options = new EMChatOptions();
    /** Each stored message is one object for the process, so flags the app sets on it stay. */
    private final Map<String, EMMessage> messages = new HashMap<String, EMMessage>();
    private Context context;
    private SQLiteOpenHelper store;
    private SharedPreferences prefs;

    public static EMChatManager getInstance() {
        return instance;
    }

    synchronized void init(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences("easemob_chat", Context.MODE_PRIVATE);
        store = new SQLiteOpenHelper(context, "easemob_chat.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE message (msgid TEXT PRIMARY KEY, conversation TEXT, sender TEXT,"
                        + " receiver TEXT, chattype TEXT DEFAULT 'Chat', type TEXT DEFAULT 'TXT',"
                        + " direct TEXT DEFAULT 'RECEIVE', status TEXT DEFAULT 'SUCCESS', acked INTEGER DEFAULT 0,"
                        + " listened INTEGER DEFAULT 0, unread INTEGER DEFAULT 1, delivered INTEGER DEFAULT 0,"
                        + " time INTEGER DEFAULT 0, body TEXT, attrs TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    synchronized String currentUser() {
        return prefs == null ? null : prefs.getString("user", null);
    }

    /** Stored messages matching the condition, oldest first; none before init or for a null argument. */
    synchronized List<EMMessage> query(String where, String... args) {
        List<EMMessage> list = new ArrayList<EMMessage>();
        for (String arg : args) {
            if (arg == null) {
                return list;
            }
        }
        if (store == null) {
            return list;
        }
        Cursor c = store.getWritableDatabase().query("message", null, where, args, null, null, "time, rowid");
        try {
            while (c.moveToNext()) {
                String msgId = c.getString(c.getColumnIndexOrThrow("msgid"));
                EMMessage message = messages.get(msgId);
                if (message == null) {
                    message = new EMMessage(c);
                    messages.put(msgId, message);
                }
                list.add(message);
            }
        } finally {
            c.close();
        }
        return list;
    }

    synchronized void update(EMMessage message, String column, Object value) {
        if (store != null) {
            ContentValues values = new ContentValues();
            values.put(column, value.toString());
            store.getWritableDatabase().update("message", values, "msgid=?", new String[]{message.getMsgId()});
        }
    }

    /**
     * Announces every stored message that has not been announced yet (see the header), one ordered
     * broadcast at a time: the next is sent from the main thread once the previous one is under way.
     */
    void deliverPending() {
        List<Intent> intents = new ArrayList<Intent>();
        for (EMMessage message : query("delivered=0")) {
            update(message, "delivered", 1);
            String action;
            String from = message.getFrom();
            if (message.direct == EMMessage.Direct.SEND) {
                if (!message.isAcked) {
                    continue;
                }
                action = getAckMessageBroadcastAction();
                from = message.getTo();
            } else if (message.getType() == EMMessage.Type.CMD) {
                action = getCmdMessageBroadcastAction();
            } else {
                action = getNewMessageBroadcastAction();
            }
            Intent intent = new Intent(action);
            intent.setPackage(context.getPackageName());
            intent.putExtra("msgid", message.getMsgId());
            intent.putExtra("from", from);
            if (message.getType() == EMMessage.Type.CMD) {
                intent.putExtra("message", message);
            }
            intents.add(intent);
        }
        broadcast(intents.iterator());
    }

    private void broadcast(final Iterator<Intent> intents) {
        if (intents.hasNext()) {
            Intent intent = intents.next();
            if (EMChat.getInstance().debugMode) {
                Log.d("EMChatManager", "broadcast " + intent.getAction() + " " + intent.getStringExtra("msgid"));
            }
            BroadcastReceiver last = intent.getAction().equals(getNewMessageBroadcastAction()) ? notifier : null;
            context.sendOrderedBroadcast(intent, null, last, null, 0, null, null);
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    broadcast(intents);
                }
            });
        }
    }

    /** The final receiver of a new-message broadcast; the host runs it only when no receiver aborted. */
    private final BroadcastReceiver notifier = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            EMMessage message = getMessage(intent.getStringExtra("msgid"));
            if (message != null && options.notifyBySoundAndVibrate) {
                notifyNewMessage(message);
            }
        }
    };

    /**
     * One notification for the latest new message: ticker from the app's text for it, content from its
     * text for all unread messages, the app's title and icon (or the app's label and icon when it gives
     * none), and on a tap the intent the app gives (none when it gives null).
     */
    private void notifyNewMessage(EMMessage message) {
        OnMessageNotifyListener texts = options.notifyListener;
        List<EMMessage> unread = query("direct='RECEIVE' AND type<>'CMD' AND unread=1");
        Set<String> senders = new HashSet<String>();
        for (EMMessage m : unread) {
            senders.add(m.getFrom());
        }
        String text = texts == null ? message.getFrom() : texts.onNewMessageNotify(message);
        String latest = texts == null ? null : texts.onLatestMessageNotify(message, senders.size(), unread.size());
        String title = texts == null ? null : texts.onSetNotificationTitle(message);
        int icon = texts == null ? 0 : texts.onSetSmallIcon(message);

        Notification.Builder builder = new Notification.Builder(context);
        builder.setSmallIcon(icon != 0 ? icon : context.getApplicationInfo().icon);
        builder.setTicker(text);
        builder.setContentTitle(title != null ? title : context.getApplicationInfo().loadLabel(context.getPackageManager()));
        builder.setContentText(latest != null ? latest : text);
        builder.setWhen(message.getMsgTime());
        builder.setDefaults((options.noticeBySound ? Notification.DEFAULT_SOUND : 0) | (options.noticedByVibrate ? Notification.DEFAULT_VIBRATE : 0));
        builder.setAutoCancel(true);
        Intent click = options.notificationClickListener == null ? null : options.notificationClickListener.onNotificationClick(message);
        if (click != null) {
            builder.setContentIntent(PendingIntent.getActivity(context, 0, click, PendingIntent.FLAG_UPDATE_CURRENT));
        }
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(NOTIFICATION_ID, builder.build());
    }

    private String action(String name) {
        return (context == null ? "" : context.getPackageName() + ".") + "easemob." + name;
    }

    public String getNewMessageBroadcastAction() {
        return action("newmsg");
    }

    public String getAckMessageBroadcastAction() {
        return action("ackmsg");
    }

    public String getCmdMessageBroadcastAction() {
        return action("cmdmsg");
    }

    /** No call ever comes in (there is no peer); the action is named so the app can listen for it. */
    public String getIncomingCallBroadcastAction() {
        return action("incomingcall");
    }

    public EMChatOptions getChatOptions() {
        return options;
    }

    /** Always a conversation; an empty one when nothing is stored for the user. */
    public EMConversation getConversation(String username) {
        return new EMConversation(username);
    }

    public EMMessage getMessage(String msgId) {
        List<EMMessage> found = query("msgid=?", msgId);
        return found.isEmpty() ? null : found.get(0);
    }

    public int getUnreadMsgsCount() {
        int count = 0;
        for (EMMessage message : query("type<>'CMD' AND unread=1")) {
            if (message.unread) {
                count++;
            }
        }
        return count;
    }

    /**
     * Sending: the message is stored in the conversation with its receiver as sent, successful and
     * read, and the callback is told so; before init nothing can be stored and the send fails.
     */
    public void sendMessage(EMMessage message, EMCallBack callback) {
        // The SDK sends in the background, but here the callback runs on the calling thread before
        // this returns, and onProgress is never called. The message's attributes are not stored,
        // and sending the same message twice throws from insertOrThrow.
        synchronized (this) {
            if (store != null) {
                ContentValues values = new ContentValues();
                values.put("msgid", message.getMsgId());
                values.put("conversation", message.getTo());
                values.put("sender", message.getFrom());
                values.put("receiver", message.getTo());
                values.put("chattype", message.getChatType().name());
                values.put("type", message.getType().name());
                values.put("direct", message.direct.name());
                values.put("status", EMMessage.Status.SUCCESS.name());
                values.put("unread", 0);
                values.put("time", message.getMsgTime());
                values.put("body", message.getBody().text);
                store.getWritableDatabase().insertOrThrow("message", null, values);
                messages.put(message.getMsgId(), message);
            }
            message.status = store != null ? EMMessage.Status.SUCCESS : EMMessage.Status.FAIL;
        }
        if (message.status == EMMessage.Status.SUCCESS) {
            callback.onSuccess();
        } else {
            callback.onError(-1, "EMChat not initialised");
        }
    }

    /** The read receipt for a received message: it is stored as acked; its unread mark stays. */
    public void ackMessageRead(String from, String msgId) {
        // No read receipt reaches the sender as it would with the SDK; only the local row and the
        // shared object change.
        EMMessage message = getMessage(msgId);
        if (message != null) {
            message.isAcked = true;
            update(message, "acked", 1);
        }
    }

    public void setMessageListened(EMMessage message) {
        message.listened = true;
        update(message, "listened", 1);
    }

    /** The attachment can only come from the device: the status tells whether its file is there. */
    public void asyncFetchMessage(EMMessage message) {
        File file = new File(String.valueOf(message.getBody().text));
        message.status = file.isFile() ? EMMessage.Status.SUCCESS : EMMessage.Status.FAIL;
        update(message, "status", message.status.name());
    }

    /** No call is ever in progress (there is no peer), so there is nothing to end. */
    public void endCall() {
    }

    /** A logged-in user is connected: the listener is told so on the main thread. */
    public void addConnectionListener(final EMConnectionListener listener) {
        // Unlike the SDK, the listener is not kept. It hears onConnected at most once, and only if
        // a user is already logged in; it never hears onDisconnected.
        if (currentUser() != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onConnected();
                }
            });
        }
    }

    /**
     * Records the user as logged in on the device on a background thread, then reports success from
     * that thread; before init there is nowhere to record it and the login fails.
     */
    public void login(final String username, String password, final EMCallBack callback) {
        new Thread("EMChat-login") {
            @Override
            public void run() {
                synchronized (EMChatManager.this) {
                    if (prefs == null || username == null) {
                        callback.onError(-1, "EMChat not initialised");
                        return;
                    }
                    prefs.edit().putString("user", username).commit();
                }
                callback.onSuccess();
            }
        }.start();
    }

    /** Clears the login state on a background thread, then reports success from that thread. */
    public void logout(final EMCallBack callback) {
        new Thread("EMChat-logout") {
            @Override
            public void run() {
                synchronized (EMChatManager.this) {
                    if (prefs != null) {
                        prefs.edit().remove("user").commit();
                    }
                }
                callback.onSuccess();
            }
        }.start();
    }
}
