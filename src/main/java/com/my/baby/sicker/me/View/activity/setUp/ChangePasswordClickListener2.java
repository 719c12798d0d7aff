/*
 * Click listener that forwards every click, with the clicked view, to the activity's
 * onSubmitClick; the constructor is private, so instances are made only through create.
 */
package com.my.baby.sicker.me.View.activity.setUp;

import android.view.View;

final class ChangePasswordClickListener2 implements View.OnClickListener {
  private final ChangePasswordActivity activity;

  private ChangePasswordClickListener2(ChangePasswordActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(ChangePasswordActivity activity) {
    return new ChangePasswordClickListener2(activity);
  }

  @Override
  public void onClick(View view) {
    activity.onSubmitClick(view);
  }
}
