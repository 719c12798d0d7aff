/*
 * Receives an alarm broadcast and opens AlarmActivity only when a user is logged in and that
 * user's HX login name equals the "currentAlarmUser" value in the "baby" preferences. Otherwise it
 * only logs.
 */
package com.my.baby.sicker.gestationManage.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.dorrevia.frame.utils.Logger;
import com.my.baby.sicker.core.BabyApplication;
import com.my.baby.sicker.gestationManage.AlarmActivity;

import org.apache.commons.lang.StringUtils;

public class AlamBroadcast extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		SharedPreferences sharedPreferences = context.getSharedPreferences("baby", context.MODE_PRIVATE);  
		if (BabyApplication.hasUser()
				&& StringUtils.equals(BabyApplication.getUserModel().getHxLoginName(),
						sharedPreferences.getString("currentAlarmUser", "-121231312313123"))) {
			Intent i = new Intent(context, AlarmActivity.class);
			// A receiver's context is not an activity, so this flag is needed to start an activity
			// from here.
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(i);
		} else {
			Logger.log("AlamBroadcast", "停止广播");
		}
	}

}
