/*
 * Relays a payment-channel choice from an OptionDialog back to QuestionsActivity, pairing it with
 * the order model captured when this listener was made.
 */
package com.my.baby.sicker.specialistAnswer.View.activity;

import com.melnoTix.view.OptionDialog;
import com.my.baby.sicker.specialistAnswer.Model.model.OrderNumberModel;

final class QuestionsPaymentListener implements OptionDialog.ChannelListener {
  private final QuestionsActivity activity;

  /**
   * Final and set only at creation, so the chosen channel is always paid against the order this
   * listener was built with.
   */
  private final OrderNumberModel model;

  private QuestionsPaymentListener(QuestionsActivity activity, OrderNumberModel model) {
    this.activity = activity;
    this.model = model;
  }

  public static OptionDialog.ChannelListener create(QuestionsActivity activity,
      OrderNumberModel model) {
    return new QuestionsPaymentListener(activity, model);
  }

  @Override
  public void onChannelSelected(int channel) {
    activity.payByChannel(model, channel);
  }
}
