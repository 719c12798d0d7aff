/*
 * Keeps the feedback text, contact detail and activity until subscription. It then starts
 * UserModel2's save-feedback request, which adds a fixed prefix to the text before sending it.
 */
package com.my.baby.sicker.me.Model.user;

import android.app.Activity;

import rx.Observable;
import rx.Subscriber;

// 订阅时发起保存反馈的请求
final class SaveFeedbackAction implements Observable.OnSubscribe {

  private final UserModel2 userModel;

  private final String content;

  private final String contactWay;

  private final Activity activity;

  private SaveFeedbackAction(UserModel2 userModel, String content, String contactWay, Activity activity) {
	  this.userModel = userModel;
	  this.content = content;
	  this.contactWay = contactWay;
	  this.activity = activity;
  }

  public static Observable.OnSubscribe create(UserModel2 userModel, String content, String contactWay, Activity activity) {
    return new SaveFeedbackAction(userModel, content, contactWay, activity
    		);
  }

  /**
   * Runs once per subscription, so subscribing twice submits the same feedback twice.
   */
  @Override public void call(Object t) {
    userModel.requestSaveFeedback(content, contactWay, activity,
			(Subscriber<? super Object>) t);
  }
}
