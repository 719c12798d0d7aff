/*
 * Listener for the confirm action of the cancel dialog that asks the holder to send the cancel
 * request for the order it captured.
 */
package com.my.baby.sicker.prepareCenter.View.adapter;

import android.view.View;

import com.my.baby.sicker.prepareCenter.Model.model.MyMaintainIndentModel;

final class CancelConfirmListener implements View.OnClickListener {
  private final MyMaintainIndentViewHolder holder;
  private final MyMaintainIndentModel model;

  private CancelConfirmListener(
      MyMaintainIndentViewHolder holder,
      MyMaintainIndentModel model) {
    this.holder = holder;
    this.model = model;
  }

  public static View.OnClickListener create(
      MyMaintainIndentViewHolder holder,
      MyMaintainIndentModel model) {
    return new CancelConfirmListener(holder, model);
  }

  @Override
  public void onClick(View v) {
    // This is the second step after CancelClickListener, and the only one that reaches the order
    // service.
    holder.requestCancel(model, v);
  }
}
