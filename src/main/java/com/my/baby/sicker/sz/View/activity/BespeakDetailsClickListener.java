/*
 * Click handler that keeps a CustomPopupWindow, held in a field named view rather than an android
 * View, and passes it with the clicked view to the static BespeakDetailsActivity.dismissPopup.
 */
package com.my.baby.sicker.sz.View.activity;

import android.view.View;

import com.my.baby.sicker.core.view.CustomPopupWindow;

final class BespeakDetailsClickListener implements View.OnClickListener {
  private final CustomPopupWindow view;

  private BespeakDetailsClickListener(CustomPopupWindow view) {
    this.view = view;
  }

  @Override
  public void onClick(View v) {
    BespeakDetailsActivity.dismissPopup(view, v);
  }

  public static View.OnClickListener create(CustomPopupWindow view) {
    return new BespeakDetailsClickListener(view);
  }
}
