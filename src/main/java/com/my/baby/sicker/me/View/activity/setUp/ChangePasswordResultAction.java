/*
 * RxJava Action1 that hands each emitted result, untyped and unchanged, to the activity's
 * onChangeSuccess; the constructor is private, so create is the only way to build one.
 */
package com.my.baby.sicker.me.View.activity.setUp;

final class ChangePasswordResultAction implements rx.functions.Action1 {
  private final ChangePasswordActivity activity;

  private ChangePasswordResultAction(ChangePasswordActivity activity) {
    this.activity = activity;
  }

  public static rx.functions.Action1 create(ChangePasswordActivity activity) {
    return new ChangePasswordResultAction(activity);
  }

  @Override
  public void call(Object result) {
    activity.onChangeSuccess(result);
  }
}
