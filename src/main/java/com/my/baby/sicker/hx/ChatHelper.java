/*
 * Customizes the chat SDK helper for this app: it formats new-message notifications with the
 * sender's name, routes notification taps and account conflicts or removals to MainActivity,
 * registers a receiver for incoming calls, and supplies AppChatModel as its settings. Contacts are
 * cached in a field that getContacts fills lazily once someone is logged in, and that logout2
 * clears on success together with the contact database session.
 */
package com.my.baby.sicker.hx;

import android.content.Intent;
import android.content.IntentFilter;

import com.dorrevia.frame.manager.ActivityStack;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.OnMessageNotifyListener;
import com.easemob.chat.OnNotificationClickListener;
import com.my.baby.sicker.core.BabyApplication;
import com.my.baby.sicker.core.Model.model.UserModel;
import com.my.baby.sicker.core.presenter.MainPresenter;
import com.my.baby.sicker.core.activity.MainActivity;
import com.my.baby.sicker.hx.activity.ChatActivity;
import com.my.baby.sicker.hx.applib.helper.ChatSdkHelper;
import com.my.baby.sicker.hx.applib.model.ChatModel;
import com.my.baby.sicker.hx.receiver.CallReceiver;
import com.my.baby.sicker.hx.utils.MessageUtils;

import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * 环信SDK帮助类
 */
public class ChatHelper extends ChatSdkHelper {
    /**
     * 所有联系人列表，是个map
     */
    private Map<String, UserModel> contacts;

    private CallReceiver callReceiver;

    @Override
    protected void initChatOptions() {
        super.initChatOptions();
    }

    @Override
    protected OnMessageNotifyListener getMessageNotifyListener() {
        // 如需改变默认样式:
        return new OnMessageNotifyListener() {

            @Override
            public String onNewMessageNotify(EMMessage message) {

                String digest = MessageUtils.getDigest(message, context);
                // For text messages, any bracketed token of two or three characters is shown as
                // the emoji placeholder, so "hi[ab]" becomes "hi[表情]".
                if (message.getType() == EMMessage.Type.TXT)
                    digest = digest.replaceAll("\\[.{2,3}\\]", "[表情]");

                // The sender is looked up by chat login name; when found, the notification shows
                // the real name (or the mobile number if the name is blank) before the digest,
                // otherwise the raw login name.
                UserModel userModel = findUserByLoginName(message.getFrom());
                if (userModel != null)
                    return StringUtils.defaultIfBlank(userModel.getRealName(), userModel.getMobile()) + ": " + digest;
                else
                    return message.getFrom() + ": " + digest;
            }

            @Override
            public String onLatestMessageNotify(EMMessage message, int fromUsersNum, int messageNum) {
                return null;
            }

            @Override
            public String onSetNotificationTitle(EMMessage message) {
                //修改标题
                return null;
            }

            @Override
            public int onSetSmallIcon(EMMessage message) {
                //设置小图标
                return 0;
            }
        };
    }

    /**
     * 根据环信登录名，找到这个用户
     *
     * @param loginName 用户环信登录名
     * @return 这个用户
     */
    private UserModel findUserByLoginName(String loginName) {
        // Scans the application's user map for a matching chat login name. Because userModel keeps
        // the last entry visited even when nothing matches, it is kept only when a non-blank
        // display name was found; otherwise, or if reading the map throws (for example on a null
        // map), null is returned.
        UserModel userModel = null;
        try {
            Map<String, UserModel> users = BabyApplication.getInstance().getUsers();
            String name = null;
            for (Map.Entry<String, UserModel> entry : users.entrySet()) {
                userModel = entry.getValue();
                if (StringUtils.equals(userModel.getHxLoginName(), loginName)) {
                    name = StringUtils.defaultIfBlank(userModel.getRealName(), userModel.getMobile());
                    break;
                }
            }
            if (StringUtils.isBlank(name))
                userModel = null;
        } catch (Exception e) {
            e.printStackTrace();
            userModel = null;
        }

        return userModel;
    }

    @Override
    protected OnNotificationClickListener getNotificationClickListener() {
        return new OnNotificationClickListener() {
            @Override
            public Intent onNotificationClick(EMMessage message) {
                // Only a logged-in user gets an intent: it opens MainActivity with index 1 and the
                // refresh flag, after finishing any MainActivity still on the stack. With no user,
                // null is returned.
                Intent intent = null;
                if (BabyApplication.hasUser()) {
                    intent = new Intent(context, MainActivity.class);
                    intent.putExtra("needRefreshSickList", true);
                    intent.putExtra("index", 1);
                    ActivityStack.finishActivity(MainActivity.class);
                }
                return intent;
            }
        };
    }

    /*
     * 帐号在别的设备登录
     */
    @Override
    protected void onConflict() {
        // Closes any open chat screen, sets MainPresenter's pending login notice and starts
        // MainActivity with the conflict extra. FLAG_ACTIVITY_NEW_TASK is needed because the start
        // is made from the helper's context, which need not be an activity.
        ActivityStack.finishActivity(ChatActivity.class);
        Intent intent = new Intent(context, MainActivity.class);
        MainPresenter.pendingLoginNotice = true;
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("conflict", true);
        context.startActivity(intent);
    }

    /*
     * 帐号被移除
     */
    @Override
    protected void onUserRemoved() {
        // Same route as onConflict but with the account_removed extra and the pending friend
        // notice flag; the chat screen is left open here.
        Intent intent = new Intent(context, MainActivity.class);
        MainPresenter.pendingFriendNotice = true;
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("account_removed", true);
        context.startActivity(intent);
    }

    /**
     * 连接监听listener
     */
    @Override
    protected void registerConnectionListener() {
        super.registerConnectionListener();

        //register incoming call receiver
        IntentFilter callFilter = new IntentFilter(EMChatManager.getInstance().getIncomingCallBroadcastAction());
        // The receiver is created once and reused on later calls to this method.
        if (callReceiver == null) {
            callReceiver = new CallReceiver();
        }

        //注册通话广播接收者
        context.registerReceiver(callReceiver, callFilter);
    }

    /**
     * 内容提供者
     */
    @Override
    protected ChatModel createSettings() {
        return new AppChatModel(context);
    }

    public AppChatModel getChatModel() {
        return (AppChatModel) settings;
    }

    /**
     * 获取联系人信息列表 Map
     */
    public Map<String, UserModel> getContacts() {
        // Contacts are read from the database on first access, and only while a user is logged in;
        // after that the cached map is returned until setContacts(null) resets it.
        if (getUsername() != null && contacts == null)
            contacts = getChatModel().loadContacts();
        return contacts;
    }

    /**
     * 设置联系人
     */
    public void setContacts(Map<String, UserModel> contacts) {
        this.contacts = contacts;
    }

    @Override
    public void logout2(EMCallBack callback) {
        // Any ongoing call is ended first; a failure there is only printed, so logout still goes
        // ahead.
        endCall2();
        super.logout2(new EMCallBack() {
            @Override
            public void onSuccess() {
                // On success the contact cache and database session are cleared so the next login
                // reloads contacts, and then the caller's callback, if any, is told.
                setContacts(null);
                getChatModel().clearSession();
                if (callback != null)
                    callback.onSuccess();
            }

            @Override
            public void onError(int i, String s) {
                if (callback != null) {
                    callback.onError(i, s);
                }
            }

            @Override
            public void onProgress(int i, String s) {
                if (callback != null) {
                    callback.onProgress(i, s);
                }
            }
        });
    }

    void endCall2() {
        try {
            EMChatManager.getInstance().endCall();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
