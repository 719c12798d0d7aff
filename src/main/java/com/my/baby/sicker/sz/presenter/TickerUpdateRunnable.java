/*
 * Carries one countdown text from the ticker thread to the UI thread. The text is fixed when it is
 * created, so each posted instance shows the value computed on its own tick.
 */
package com.my.baby.sicker.sz.presenter;

final class TickerUpdateRunnable implements Runnable {
  private final BespeakDetailsPresenter.AppointmentDateTicker ticker;

  private final String date;

  private TickerUpdateRunnable(BespeakDetailsPresenter.AppointmentDateTicker ticker, String date) {
    this.ticker = ticker;
    this.date = date;
  }

  @Override
  public void run() {
    ticker.showDate(date);
  }

  public static Runnable create(BespeakDetailsPresenter.AppointmentDateTicker ticker, String date) {
    return new TickerUpdateRunnable(ticker, date);
  }
}
