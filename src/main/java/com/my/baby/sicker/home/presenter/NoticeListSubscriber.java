/*
 * Adapts an RxJava Action1 callback to HomePresenter: each emitted value is cast to a List and
 * handed to showListIfAttached, which fills the banner.
 */
package com.my.baby.sicker.home.presenter;

import java.util.List;

final class NoticeListSubscriber implements rx.functions.Action1 {

    private final HomePresenter presenter;

    private NoticeListSubscriber(HomePresenter presenter) {
        this.presenter = presenter;
    }

    public static rx.functions.Action1 create(HomePresenter presenter) {
        return new NoticeListSubscriber(presenter);
    }

    @Override
    public void call(Object o) {
        presenter.showListIfAttached((List) o);
    }
}
