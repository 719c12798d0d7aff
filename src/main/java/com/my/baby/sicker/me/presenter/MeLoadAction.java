/*
 * RxJava Action1 that ignores the value it receives and tells MePresenter to open the balance
 * screen, once for each emission.
 */
package com.my.baby.sicker.me.presenter;

final class MeLoadAction implements rx.functions.Action1 {
  private final MePresenter presenter;

  private MeLoadAction(MePresenter presenter) {
    this.presenter = presenter;
  }

  public static rx.functions.Action1 create(MePresenter presenter) {
    return new MeLoadAction(presenter);
  }

  @Override
  public void call(Object result) {
    presenter.openBalance(result);
  }
}
