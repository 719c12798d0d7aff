package com.my.baby.sicker.me.View.activity.setUp;

/**
 * Forwards the result given to a(Object) to showSuccessDialog, with no cast or check.
 */
final class FeedBackResultAction implements rx.b.b_2 {
  private final FeedBackActivity activity;

  private FeedBackResultAction(FeedBackActivity activity) {
    this.activity = activity;
  }

  public static rx.b.b_2 create(FeedBackActivity activity) {
    return new FeedBackResultAction(activity);
  }

  @Override
  public void a(Object result) {
    activity.showSuccessDialog(result);
  }
}
