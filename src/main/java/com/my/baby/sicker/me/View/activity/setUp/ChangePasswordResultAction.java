package com.my.baby.sicker.me.View.activity.setUp;

/**
 * Passes whatever result reaches a(Object) straight to onChangeSuccess, with no cast or check.
 */
final class ChangePasswordResultAction implements rx.b.b_2 {
  private final ChangePasswordActivity activity;

  private ChangePasswordResultAction(ChangePasswordActivity activity) {
    this.activity = activity;
  }

  public static rx.b.b_2 create(ChangePasswordActivity activity) {
    return new ChangePasswordResultAction(activity);
  }

  @Override
  public void a(Object result) {
    activity.onChangeSuccess(result);
  }
}
