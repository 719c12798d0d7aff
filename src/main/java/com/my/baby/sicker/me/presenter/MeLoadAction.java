package com.my.baby.sicker.me.presenter;

/**
 * Forwards any result, null included, and openBalance ignores it.
 */
final class MeLoadAction implements rx.b.b_2 {
  private final MePresenter presenter;

  private MeLoadAction(MePresenter presenter) {
    this.presenter = presenter;
  }

  public static rx.b.b_2 create(MePresenter presenter) {
    return new MeLoadAction(presenter);
  }

  @Override
  public void a(Object result) {
    presenter.openBalance(result);
  }
}
