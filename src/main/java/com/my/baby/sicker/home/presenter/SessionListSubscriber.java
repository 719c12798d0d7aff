package com.my.baby.sicker.home.presenter;

import java.util.List;

/**
 * Hands the emitted value, cast to List, to HomePresenter.displayList.
 */
final class SessionListSubscriber implements rx.b.b_2 {

    private final HomePresenter presenter;

    private SessionListSubscriber(HomePresenter presenter) {
        this.presenter = presenter;
    }

    public static rx.b.b_2 create(HomePresenter presenter) {
        return new SessionListSubscriber(presenter);
    }

    @Override
    public void a(Object o) {
        presenter.displayList((List) o);
    }
}
