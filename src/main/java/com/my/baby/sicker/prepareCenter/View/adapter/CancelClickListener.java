/*
 * Click listener for an order row's cancel button that passes the order it was created for to the
 * row holder's askCancelConfirm. It only leads to the confirmation dialog and does not cancel
 * anything itself.
 */
package com.my.baby.sicker.prepareCenter.View.adapter;

import android.view.View;

import com.my.baby.sicker.prepareCenter.Model.model.MyMaintainIndentModel;

final class CancelClickListener implements View.OnClickListener {
  private final MyMaintainIndentViewHolder holder;
  private final MyMaintainIndentModel model;

  private CancelClickListener(
      MyMaintainIndentViewHolder holder,
      MyMaintainIndentModel model) {
    this.holder = holder;
    this.model = model;
  }

  /**
   * Created on each bind, so a recycled row always carries its current order.
   */
  public static View.OnClickListener create(
      MyMaintainIndentViewHolder holder,
      MyMaintainIndentModel model) {
    return new CancelClickListener(holder, model);
  }

  @Override
  public void onClick(View v) {
    holder.askCancelConfirm(model, v);
  }
}
