package com.my.baby.sicker.myDoctor.presenter;

final class SortedDoctorsCallback implements rx.a_2.a_3 {
    private final MyDoctorPresenter presenter;

    private SortedDoctorsCallback(MyDoctorPresenter presenter) {
        this.presenter = presenter;
    }

    public static rx.a_2.a_3 create(MyDoctorPresenter presenter) {
        return new SortedDoctorsCallback(presenter);
    }

    @Override
    public void a(Object left) {
        presenter.sortUsersByName((rx.c_2) left);
    }
}
