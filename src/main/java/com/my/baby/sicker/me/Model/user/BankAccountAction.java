/*
 * Starts UserModel2's bank account request when the Observable wrapping it is subscribed, passing
 * it the subscriber and the stored activity.
 */
package com.my.baby.sicker.me.Model.user;

import android.app.Activity;

import rx.Observable;
import rx.Subscriber;

// 订阅时发起查询银行账户的请求
final class BankAccountAction implements Observable.OnSubscribe {

  private final UserModel2 userModel;

  private final Activity activity;

  private BankAccountAction(UserModel2 userModel, Activity activity) {
	  this.userModel = userModel;
	  this.activity = activity;
  }

  public static Observable.OnSubscribe create(UserModel2 userModel, Activity activity) {
    return new BankAccountAction(userModel, activity
    		);
  }

  /**
   * Runs once per subscription, so each subscriber triggers its own request.
   */
  @Override public void call(Object t) {
    userModel.requestBankAccount(activity,
			(Subscriber<? super Object>) t);
  }
}
