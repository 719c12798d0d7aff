/*
 * Adapts an RxJava Action1 callback to HomePresenter: each emitted value is cast to a List and
 * handed to displayList, which shows the doctors.
 */
package com.my.baby.sicker.home.presenter;

import java.util.List;

final class SessionListSubscriber implements rx.functions.Action1 {

    private final HomePresenter presenter;

    private SessionListSubscriber(HomePresenter presenter) {
        this.presenter = presenter;
    }

    public static rx.functions.Action1 create(HomePresenter presenter) {
        return new SessionListSubscriber(presenter);
    }

    @Override
    public void call(Object o) {
        presenter.displayList((List) o);
    }
}
