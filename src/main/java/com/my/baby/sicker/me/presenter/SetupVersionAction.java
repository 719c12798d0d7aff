/*
 * RxJava Action1 that casts each emitted value to VersionModel and passes it to
 * SetupPresenter.onVersionLoaded, which tolerates null; any other type fails the cast.
 */
package com.my.baby.sicker.me.presenter;

import com.my.baby.sicker.core.Model.model.VersionModel;

final class SetupVersionAction implements rx.functions.Action1 {
  private final SetupPresenter presenter;

  private SetupVersionAction(SetupPresenter presenter) {
    this.presenter = presenter;
  }

  public static rx.functions.Action1 create(SetupPresenter presenter) {
    return new SetupVersionAction(presenter);
  }

  @Override
  public void call(Object result) {
    presenter.onVersionLoaded((VersionModel) result);
  }
}
