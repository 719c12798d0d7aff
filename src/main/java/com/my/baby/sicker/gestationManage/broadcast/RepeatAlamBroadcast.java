/*
 * Does the same check as AlamBroadcast: it opens AlarmActivity only when the logged-in user's HX
 * login name matches the stored "currentAlarmUser" preference, and otherwise logs through
 * android.util.Log under the same tag.
 */
package com.my.baby.sicker.gestationManage.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.my.baby.sicker.core.BabyApplication;
import com.my.baby.sicker.gestationManage.AlarmActivity;

import org.apache.commons.lang.StringUtils;

public class RepeatAlamBroadcast extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		SharedPreferences sharedPreferences = context.getSharedPreferences("baby", context.MODE_PRIVATE);  
		// hasUser() is tested first, so getUserModel() is only called when a user exists.
		if (BabyApplication.hasUser()
				&& StringUtils.equals(BabyApplication.getUserModel().getHxLoginName(),
						sharedPreferences.getString("currentAlarmUser", "-121231312313123"))) {
			Intent i = new Intent(context, AlarmActivity.class);
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(i);
		} else {
			Log.e("AlamBroadcast", "停止广播");
		}
	}

}
