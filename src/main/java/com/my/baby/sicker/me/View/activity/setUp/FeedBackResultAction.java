/*
 * RxJava Action1 that passes each emitted result unchanged to the activity's showSuccessDialog;
 * the constructor is private, so instances come only from create.
 */
package com.my.baby.sicker.me.View.activity.setUp;

final class FeedBackResultAction implements rx.functions.Action1 {
  private final FeedBackActivity activity;

  private FeedBackResultAction(FeedBackActivity activity) {
    this.activity = activity;
  }

  public static rx.functions.Action1 create(FeedBackActivity activity) {
    return new FeedBackResultAction(activity);
  }

  @Override
  public void call(Object result) {
    activity.showSuccessDialog(result);
  }
}
