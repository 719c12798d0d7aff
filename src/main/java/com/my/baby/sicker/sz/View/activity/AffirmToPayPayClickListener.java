/*
 * Click handler that forwards a tap to AffirmToPayActivity.onSuccessConfirmed with the clicked
 * view; because the constructor is private, instances come only from create.
 */
package com.my.baby.sicker.sz.View.activity;

import android.view.View;

final class AffirmToPayPayClickListener implements View.OnClickListener {
  private final AffirmToPayActivity activity;

  private AffirmToPayPayClickListener(AffirmToPayActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.onSuccessConfirmed(view);
  }

  public static View.OnClickListener create(AffirmToPayActivity activity) {
    return new AffirmToPayPayClickListener(activity);
  }
}
