/*
 * Click listener for an order row's pay button that hands the order it captured to the holder's
 * startPayment, which opens the payment screen.
 */
package com.my.baby.sicker.prepareCenter.View.adapter;

import android.view.View;

import com.my.baby.sicker.prepareCenter.Model.model.MyMaintainIndentModel;

final class PayClickListener implements View.OnClickListener {
  private final MyMaintainIndentViewHolder holder;
  private final MyMaintainIndentModel model;

  private PayClickListener(
      MyMaintainIndentViewHolder holder,
      MyMaintainIndentModel model) {
    this.holder = holder;
    this.model = model;
  }

  public static View.OnClickListener create(
      MyMaintainIndentViewHolder holder,
      MyMaintainIndentModel model) {
    return new PayClickListener(holder, model);
  }

  @Override
  public void onClick(View v) {
    // The clicked view is passed along but the order alone decides what is paid.
    holder.startPayment(model, v);
  }
}
