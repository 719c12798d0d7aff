/*
 * Drives the main screen. On create it may open login once. On start it shows one-time dialogs
 * flagged through static fields and registers three ordered chat broadcast receivers, which are
 * unregistered on destroy. The new-message receiver handles and consumes a broadcast only when it
 * is not for the conversation open in ChatActivity. The ack receiver consumes every ack and marks
 * the message acked unless that conversation is open. The command receiver reacts to open and
 * cancel service commands by starting the doctor query, saving a notice and refreshing the view.
 */
package com.my.baby.sicker.core.presenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.dorrevia.frame.base.ActivityPresenter;
import com.easemob.chat.CmdMessageBody;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.exceptions.EaseMobException;
import com.easemob.util.DateUtils;
import com.my.baby.sicker.core.BabyApplication;
import com.my.baby.sicker.core.Model.api.UserApi;
import com.my.baby.sicker.core.Model.model.UserModel;
import com.my.baby.sicker.core.activity.LoginActivity;
import com.my.baby.sicker.core.activity.MainActivity;
import com.my.baby.sicker.hx.activity.ChatActivity;
import com.my.baby.sicker.hx.applib.model.NoticeMessageModel;
import com.my.baby.sicker.hx.db.NoticeMessageDao;

import java.util.Date;

import org.apache.commons.lang.StringUtils;

public class MainPresenter extends ActivityPresenter<MainActivity, Object> {

	/**
	 * These are static so they outlive this presenter instance. onStart acts on each flag once
	 * while it is true and then resets it to false.
	 */
	public static boolean firstLaunch = true;
	public static boolean pendingLoginNotice = false;
	public static boolean pendingFriendNotice = false;
	
	private ChatMessageReceiver messageReceiver;
	private BroadcastReceiver ackReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// The ordered broadcast is aborted unconditionally, so lower-priority ack receivers
			// never see it.
			abortBroadcast();
			
			String msgid = intent.getStringExtra("msgid");
			String from = intent.getStringExtra("from");
			
			EMConversation conversation = EMChatManager.getInstance().getConversation(from);
			if (conversation != null) {
				// 把message设为已读
				EMMessage msg = conversation.getMessage(msgid);
				if (msg != null) {
					
					// The message is marked acked unless ChatActivity is open on a one-to-one chat
					// with this sender. In that case it is left unmarked here.
					if(ChatActivity.activityInstance==null||msg.getChatType()!=EMMessage.ChatType.Chat||!from.equals(ChatActivity.activityInstance.getToChatUsername())){
						msg.isAcked = true;
					}
				}
			}
			
		}
	};
	
	private class ChatMessageReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {

			String from = intent.getStringExtra("from");
			String msgId = intent.getStringExtra("msgid");
			EMMessage message = EMChatManager.getInstance().getMessage(msgId);
			// For group messages the open chat is matched by the message's recipient; for
			// one-to-one messages it is matched by the sender. Only when no matching chat is open
			// is the broadcast consumed and the badge and list refreshed. Otherwise it passes on
			// to lower-priority receivers.
			if (message != null && (ChatActivity.activityInstance==null||(message.getChatType()==EMMessage.ChatType.GroupChat ? !message.getTo().equals(ChatActivity.activityInstance.getToChatUsername()) : !from.equals(ChatActivity.activityInstance.getToChatUsername())))) {
				abortBroadcast();
				getView().updateUnreadBadge();
				getView().dispatchRefresh(null);
			}
		}
	}
	
	private BroadcastReceiver cmdReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			EMMessage msg = intent.getParcelableExtra("message");
			
			CmdMessageBody cmdbody = (CmdMessageBody)msg.getBody();
			String action = cmdbody.action;
			if(StringUtils.equals("openService", action)||StringUtils.equals("cancelService", action)){
				// The doctor query is started for both commands, and the same observable is later
				// handed to dispatchRefresh.
				rx.Observable subscription=UserApi.getInstance().queryDoctorByUser(getView());
				subscription.subscribe();
				try {
					// The JSON attribute must be non-blank. Reading it can throw EaseMobException,
					// which is only printed.
					if(StringUtils.equals("openService", action)&&StringUtils.isNotBlank(msg.getStringAttribute("objectJson"))){
						UserModel user=new UserModel();
						user.setDatas(msg.getStringAttribute("objectJson"));
						updateDoctorRelation(user, true,subscription);
						getView().showNewPatientNotification(user, msg.getStringAttribute("objectJson"));
					}else if(StringUtils.equals("cancelService", action)&&StringUtils.isNotBlank(msg.getStringAttribute("objectJson"))){
						UserModel user=new UserModel();
						user.setDatas(msg.getStringAttribute("objectJson"));
						updateDoctorRelation(user, false,subscription);
					}
				} catch (EaseMobException e) {
					e.printStackTrace();
				}
			}
		}
	};
	
	public void onActionClick(){
		if(BabyApplication.getUserModel()==null){
			getView().openLogin();
		}else{
			getView().switchFragment(4008);
		}
	}
	
	protected void onCreate(MainActivity activity, Bundle savedInstanceState) {
		super.onCreate(activity, savedInstanceState);
		// loginEnabled is cleared before LoginActivity starts, so login opens automatically at
		// most once while the flag stays false.
		if(!BabyApplication.hasUser()&&LoginActivity.loginEnabled){
			LoginActivity.loginEnabled=false;
			LoginActivity.start(getView());
		}
	}

	protected void onStart(MainActivity activity) {
		super.onStart(activity);
		if (firstLaunch) {
			getView().checkVersion();
			firstLaunch = false;
		}
		if (pendingLoginNotice) {
			getView().showLogoffDialog();
			pendingLoginNotice = false;
		}
		if (pendingFriendNotice) {
			getView().showRemovedDialog();
			pendingFriendNotice = false;
		}
		// A non-null receiver means registration already happened, so a later onStart does not
		// register the receivers a second time.
		if (messageReceiver == null)
			registerReceivers();
	}

	@Override
	protected void onResume() {
		super.onResume();
		getView().updateUnreadBadge();
	}

	private void registerReceivers() {
		messageReceiver = new ChatMessageReceiver();
		IntentFilter messagePriority = new IntentFilter(
				EMChatManager.getInstance().getNewMessageBroadcastAction());
		// Priority 3 makes these ordered broadcasts reach this activity's receivers before
		// lower-priority ones, which is what gives abortBroadcast its effect.
		messagePriority.setPriority(3);
		getView().registerReceiver(messageReceiver, messagePriority);

		IntentFilter ackMessagePriority = new IntentFilter(
				EMChatManager.getInstance().getAckMessageBroadcastAction());
		ackMessagePriority.setPriority(3);
		getView().registerReceiver(ackReceiver, ackMessagePriority);
		
		IntentFilter cmdMessagePriority = new IntentFilter(
				EMChatManager.getInstance().getCmdMessageBroadcastAction());
		cmdMessagePriority.setPriority(3);
		getView().registerReceiver(cmdReceiver, cmdMessagePriority);
		
		EMChat.getInstance().setAppInited();
		getView().updateUnreadBadge();
	}

	private void updateDoctorRelation(UserModel user,boolean isAdd,rx.Observable subscription){
		try {
			NoticeMessageModel notice=new NoticeMessageModel();
			if(!isAdd){
				// Masks the middle digits, so 13812345678 becomes 138****5678. A mobile shorter
				// than 11 characters throws, and the catch below swallows the exception, so no
				// notice is saved.
				String cNumber = user.getMobile().toString().substring(0, 3) + "****"
						+ user.getMobile().toString().substring(7, 11);
				// The real name is used when it is not blank, else the masked number. Only the
				// removal notice gets a timestamp.
				notice.setMessage(StringUtils.defaultIfBlank(user.getRealName(), cNumber)+"解除了与您的私人医生关系");
				notice.setDate(DateUtils.getTimestampString(new Date()));
			}else{
				String cNumber = user.getMobile().toString().substring(0, 3) + "****"
						+ user.getMobile().toString().substring(7, 11);
				notice.setMessage(StringUtils.defaultIfBlank(user.getRealName(), cNumber)+"将您添加为私人医生");
			}
			NoticeMessageDao.saveNoticeMessage(getView(), notice);
			getView().dispatchRefresh(subscription);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public int getUnreadCount() {
		return EMChatManager.getInstance().getUnreadMsgsCount();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		getView().unregisterReceiver(messageReceiver);
		getView().unregisterReceiver(ackReceiver);
		getView().unregisterReceiver(cmdReceiver);
	}
	
	
}
