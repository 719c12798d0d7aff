package com.my.baby.sicker.me.presenter;

/**
 * Any update result triggers a fresh user query. The result value itself is never inspected.
 */
final class CompleteUserInfoLoadAction implements rx.b.b_2 {
  private final CompleteUserInfoPresenter presenter;

  private CompleteUserInfoLoadAction(CompleteUserInfoPresenter presenter) {
    this.presenter = presenter;
  }

  public static rx.b.b_2 create(CompleteUserInfoPresenter presenter) {
    return new CompleteUserInfoLoadAction(presenter);
  }

  @Override
  public void a(Object result) {
    presenter.loadUser(result);
  }
}
