/*
 * Click handler that forwards a tap to HospitalHomeActivity.onPhoneClick with the clicked view;
 * because the constructor is private, create is the only way to make one.
 */
package com.my.baby.sicker.sz.View.activity;

import android.view.View;

final class HospitalHomeClickListener implements View.OnClickListener {
  private final HospitalHomeActivity activity;

  private HospitalHomeClickListener(HospitalHomeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.onPhoneClick(v);
  }

  public static View.OnClickListener create(HospitalHomeActivity activity) {
    return new HospitalHomeClickListener(activity);
  }
}
