/*
 * Holds the old and new password and the activity until subscription. It then starts UserModel2's
 * change-password request with the subscriber, which gets the server response through onNext.
 */
package com.my.baby.sicker.me.Model.user;

import android.app.Activity;

import rx.Observable;
import rx.Subscriber;

// 订阅时发起修改密码的请求
final class ChangePasswordAction implements Observable.OnSubscribe {

  private final UserModel2 userModel;

  private final String oldPassword;

  private final String newPassword;

  private final Activity activity;

  private ChangePasswordAction(UserModel2 userModel, String oldPassword,
							   String newPassword, Activity activity) {
	  this.userModel = userModel;
	  this.oldPassword = oldPassword;
	  this.newPassword = newPassword;
	  this.activity = activity;
  }

  public static Observable.OnSubscribe create(UserModel2 userModel,
							 String oldPassword, String newPassword, Activity activity) {
    return new ChangePasswordAction(userModel, oldPassword, newPassword, activity
    		);
  }

  /**
   * Each subscription sends a new request with the same stored passwords; the subscriber is cast
   * to the type the request method takes.
   */
  @Override public void call(Object t) {
    userModel.requestChangePassword(oldPassword, newPassword, activity,
			(Subscriber<? super Object>) t);
  }
}
