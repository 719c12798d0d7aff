/*
 * Starts UserModel2's medical history request on subscription, casting the subscriber to a
 * TotalInfoModel subscriber to match the model the request parses and emits.
 */
package com.my.baby.sicker.me.Model.user;

import android.app.Activity;

import com.my.baby.sicker.szInfo.model.TotalInfoModel;

import rx.Observable;
import rx.Subscriber;

// 订阅时发起获取病例信息的请求
final class MedicalHistoryAction implements Observable.OnSubscribe {

  private final UserModel2 userModel;

  private final Activity activity;

  private MedicalHistoryAction(UserModel2 userModel, Activity activity) {
	  this.userModel = userModel;
	  this.activity = activity;
  }

  public static Observable.OnSubscribe create(UserModel2 userModel, Activity activity) {
    return new MedicalHistoryAction(userModel, activity
    		);
  }

  /**
   * Each subscription sends a separate request.
   */
  @Override public void call(Object t) {
    userModel.requestMedicalHistory(activity,
			(Subscriber<? super TotalInfoModel>) t);
  }
}
