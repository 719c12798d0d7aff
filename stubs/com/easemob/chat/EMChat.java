// Stand-in for the Easemob chat SDK's EMChat: SDK set-up (init, environment, debug mode), the login state,
// and setAppInited, which hands the messages waiting on the device to the app's receivers.
package com.easemob.chat;

import android.content.Context;

public class EMChat {
    private static final EMChat instance = new EMChat();
    private EMChatConfig.EMEnvMode env;
    boolean debugMode;

    public static EMChat getInstance() {
        return instance;
    }

    public void init(Context context) {
        EMChatManager.getInstance().init(context.getApplicationContext());
    }

    public void setEnv(EMChatConfig.EMEnvMode env) {
        // The mode is kept, but nothing reads it; there is no sandbox or other server to pick.
        this.env = env;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public boolean isLoggedIn() {
        return EMChatManager.getInstance().currentUser() != null;
    }

    public void setAppInited() {
        EMChatManager.getInstance().deliverPending();
    }
}
