/*
 * Click listener that passes every clicked view to returnToMeList on the PCPaymentActivity given
 * to create. The private constructor makes create the only way to build one.
 */
package com.my.baby.sicker.prepareCenter.View.activity;

import android.view.View;

final class PaymentClickListener implements android.view.View.OnClickListener {
  private final PCPaymentActivity activity;

  private PaymentClickListener(PCPaymentActivity activity) {
    this.activity = activity;
  }

  public static android.view.View.OnClickListener create(PCPaymentActivity activity) {
    return new PaymentClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.returnToMeList(view);
  }
}
