/*
 * Relays the channel chosen in the payment OptionDialog to ToutingDetailsActivity.payWithChannel,
 * which acts only on channels 1 and 2.
 */
package com.my.baby.sicker.specialistAnswer.View.activity;

import com.melnoTix.view.OptionDialog;

final class ToutingPaymentListener implements OptionDialog.ChannelListener {
  private final ToutingDetailsActivity activity;

  private ToutingPaymentListener(ToutingDetailsActivity activity) {
    this.activity = activity;
  }

  public static OptionDialog.ChannelListener create(ToutingDetailsActivity activity) {
    return new ToutingPaymentListener(activity);
  }

  @Override
  public void onChannelSelected(int channel) {
    activity.payWithChannel(channel);
  }
}
