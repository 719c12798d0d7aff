/*
 * RxJava Action1 that casts each emitted value to UserModel and hands it to the presenter's
 * onUserLoaded, so its source must emit UserModel values or null; any other type fails the cast.
 */
package com.my.baby.sicker.me.presenter;

import com.my.baby.sicker.core.Model.model.UserModel;

final class CompleteUserInfoModelAction implements rx.functions.Action1 {
  private final CompleteUserInfoPresenter presenter;

  private CompleteUserInfoModelAction(CompleteUserInfoPresenter presenter) {
    this.presenter = presenter;
  }

  public static rx.functions.Action1 create(CompleteUserInfoPresenter presenter) {
    return new CompleteUserInfoModelAction(presenter);
  }

  @Override
  public void call(Object result) {
    presenter.onUserLoaded((UserModel) result);
  }
}
