/*
 * Success callback for the report download: each emitted value is cast to File and passed to
 * BespeakDetailsPresenter.handleReport, and a value of any other type throws ClassCastException.
 */
package com.my.baby.sicker.sz.presenter;

import java.io.File;

final class BespeakDetailsFileAction implements rx.functions.Action1 {
  private final BespeakDetailsPresenter presenter;

  private BespeakDetailsFileAction(BespeakDetailsPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void call(Object value) {
    presenter.handleReport((File) value);
  }

  public static rx.functions.Action1 create(BespeakDetailsPresenter presenter) {
    return new BespeakDetailsFileAction(presenter);
  }
}
