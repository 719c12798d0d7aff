package com.my.baby.sicker.myDoctor.presenter;

final class DoctorDetailCallback implements rx.b.b_2 {
    private final DoctorDetailPresenter presenter;

    private DoctorDetailCallback(DoctorDetailPresenter presenter) {
        this.presenter = presenter;
    }

    public static rx.b.b_2 create(DoctorDetailPresenter presenter) {
        return new DoctorDetailCallback(presenter);
    }

    @Override
    public void a(Object left) {
        presenter.onFollowResult(left);
    }
}
