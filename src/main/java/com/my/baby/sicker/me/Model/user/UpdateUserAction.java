/*
 * Defers the profile update until subscription, then passes the stored map and subscriber to
 * UserModel2.requestUpdateUser, which reads only the realName, age, gender, email and imgUrl
 * entries, each cast to String.
 */
package com.my.baby.sicker.me.Model.user;

import android.app.Activity;

import java.util.Map;

import rx.Observable;
import rx.Subscriber;

// 订阅时发起更新用户信息的请求
final class UpdateUserAction implements Observable.OnSubscribe {

  private final UserModel2 userModel;

  private final Map params;

  private final Activity activity;

  private UpdateUserAction(UserModel2 userModel, Map params,
							   Activity activity) {
	  this.userModel = userModel;
	  this.params = params;
	  this.activity = activity;
  }

  public static Observable.OnSubscribe create(UserModel2 userModel,
					Map params, Activity activity) {
    return new UpdateUserAction(userModel, params, activity
    		);
  }

  /**
   * Each subscription sends its own update request.
   */
  @Override public void call(Object t) {
    userModel.requestUpdateUser(params, activity,
			(Subscriber<? super Object>) t);
  }
}
