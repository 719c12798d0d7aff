/*
 * A broadcast receiver that ends any incoming voice or video call straight away and shows the
 * caller's name in a short toast.
 */
package com.my.baby.sicker.hx.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.easemob.chat.EMChatManager;

/**
 * 来电广播接收者: the app has no call screen, so an incoming voice/video call is ended and the user
 * is told who called.
 */
public class CallReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // 拨打方username
        String from = intent.getStringExtra("from");
        // The call ends before the toast is shown.
        EMChatManager.getInstance().endCall();
        // If the intent has no "from" extra, string concatenation shows the word "null" as the
        // caller.
        Toast.makeText(context, from + " 来电，暂不支持通话", Toast.LENGTH_SHORT).show();
    }
}
