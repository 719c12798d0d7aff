/*
 * Passes each item emitted by a follow request to DoctorDetailPresenter.onFollowResult, which
 * ignores the value and only tells the view that a service was added.
 */
package com.my.baby.sicker.myDoctor.presenter;

final class DoctorDetailCallback implements rx.functions.Action1 {
    private final DoctorDetailPresenter presenter;

    private DoctorDetailCallback(DoctorDetailPresenter presenter) {
        this.presenter = presenter;
    }

    public static rx.functions.Action1 create(DoctorDetailPresenter presenter) {
        return new DoctorDetailCallback(presenter);
    }

    @Override
    public void call(Object left) {
        presenter.onFollowResult(left);
    }
}
