/*
 * RxJava Action1 that casts each emitted value to TotalInfoModel and passes it to
 * MePresenter.showTotalInfo; a value of any other type fails the cast.
 */
package com.my.baby.sicker.me.presenter;

import com.my.baby.sicker.szInfo.model.TotalInfoModel;

final class MeTotalInfoAction implements rx.functions.Action1 {
  private final MePresenter presenter;

  private MeTotalInfoAction(MePresenter presenter) {
    this.presenter = presenter;
  }

  public static rx.functions.Action1 create(MePresenter presenter) {
    return new MeTotalInfoAction(presenter);
  }

  @Override
  public void call(Object result) {
    presenter.showTotalInfo((TotalInfoModel) result);
  }
}
