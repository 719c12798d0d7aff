/*
 * Forwards each value emitted to this RxJava Action1, unchanged, to MePCDActivity.onCancelSuccess.
 * The private constructor makes create the only way to get one.
 */
package com.my.baby.sicker.prepareCenter.View.activity;

final class MePCDActivityAction implements rx.functions.Action1 {
  private final MePCDActivity activity;

  private MePCDActivityAction(MePCDActivity activity) {
    this.activity = activity;
  }

  public static rx.functions.Action1 create(MePCDActivity activity) {
    return new MePCDActivityAction(activity);
  }

  @Override
  public void call(Object result) {
    activity.onCancelSuccess(result);
  }
}
