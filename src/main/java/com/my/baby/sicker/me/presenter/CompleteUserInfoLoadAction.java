/*
 * RxJava Action1 that passes each result of the user update straight to the presenter's loadUser,
 * which ignores the value and reloads the user info.
 */
package com.my.baby.sicker.me.presenter;

final class CompleteUserInfoLoadAction implements rx.functions.Action1 {
  private final CompleteUserInfoPresenter presenter;

  private CompleteUserInfoLoadAction(CompleteUserInfoPresenter presenter) {
    this.presenter = presenter;
  }

  public static rx.functions.Action1 create(CompleteUserInfoPresenter presenter) {
    return new CompleteUserInfoLoadAction(presenter);
  }

  @Override
  public void call(Object result) {
    presenter.loadUser(result);
  }
}
