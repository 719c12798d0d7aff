/*
 * Click handler that forwards a tap to AffirmToPayActivity.onFailureConfirmed with the clicked
 * view; because the constructor is private, instances come only from create.
 */
package com.my.baby.sicker.sz.View.activity;

import android.view.View;

final class AffirmToPayCancelClickListener implements View.OnClickListener {
  private final AffirmToPayActivity activity;

  private AffirmToPayCancelClickListener(AffirmToPayActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.onFailureConfirmed(view);
  }

  public static View.OnClickListener create(AffirmToPayActivity activity) {
    return new AffirmToPayCancelClickListener(activity);
  }
}
