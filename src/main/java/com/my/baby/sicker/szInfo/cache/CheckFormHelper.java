/*
 * Static helpers for the check forms: one flips an indicator image and shows or hides a section,
 * the other returns the signed-in user's id.
 */
package com.my.baby.sicker.szInfo.cache;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.my.baby.sicker.core.BabyApplication;

public class CheckFormHelper {

	/** 提交时使用的角色 */
	public static String defaultRole = "1";
	/**选择之列表控制*/
	public static void toggleExpand(final ImageView img, final ViewGroup target){
		img.setSelected(!img.isSelected());
		if(target.getVisibility() == View.VISIBLE){
			target.setVisibility(View.GONE);
		}else{
			target.setVisibility(View.VISIBLE);
		}
	}
	/**获取个人ID*/
	public static String getUserId() {
		return BabyApplication.getUserModel().getId().toString();
	}

}
