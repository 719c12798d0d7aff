package com.my.baby.sicker.prepareCenter.View.activity;

final class MePCDActivityAction implements rx.b.b_2 {
  private final MePCDActivity activity;

  private MePCDActivityAction(MePCDActivity activity) {
    this.activity = activity;
  }

  public static rx.b.b_2 create(MePCDActivity activity) {
    return new MePCDActivityAction(activity);
  }

  @Override
  public void a(Object result) {
    activity.onCancelSuccess(result);
  }
}
