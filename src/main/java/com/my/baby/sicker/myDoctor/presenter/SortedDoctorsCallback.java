/*
 * Acts as the subscription action for MyDoctorPresenter's list. When subscribed, it casts the
 * subscriber and has sortUsersByName build, sort and emit the users to it on the same thread.
 */
package com.my.baby.sicker.myDoctor.presenter;

final class SortedDoctorsCallback implements rx.Observable.OnSubscribe {
    private final MyDoctorPresenter presenter;

    private SortedDoctorsCallback(MyDoctorPresenter presenter) {
        this.presenter = presenter;
    }

    public static rx.Observable.OnSubscribe create(MyDoctorPresenter presenter) {
        return new SortedDoctorsCallback(presenter);
    }

    @Override
    public void call(Object left) {
        presenter.sortUsersByName((rx.Subscriber) left);
    }
}
