package com.my.baby.sicker.sz.presenter;

import java.io.File;

/**
 * Casts the emitted value to File and passes it to handleReport. A null value still reaches
 * handleReport.
 */
final class BespeakDetailsFileAction implements rx.b.b_2 {
  private final BespeakDetailsPresenter presenter;

  private BespeakDetailsFileAction(BespeakDetailsPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void a(Object value) {
    presenter.handleReport((File) value);
  }

  public static rx.b.b_2 create(BespeakDetailsPresenter presenter) {
    return new BespeakDetailsFileAction(presenter);
  }
}
