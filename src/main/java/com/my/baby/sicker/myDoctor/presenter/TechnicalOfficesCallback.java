package com.my.baby.sicker.myDoctor.presenter;

import java.util.List;

final class TechnicalOfficesCallback implements rx.b.b_2 {
    private final DoctorSearchPresenter presenter;

    private TechnicalOfficesCallback(DoctorSearchPresenter presenter) {
        this.presenter = presenter;
    }

    public static rx.b.b_2 create(DoctorSearchPresenter presenter) {
        return new TechnicalOfficesCallback(presenter);
    }

    @Override
    public void a(Object left) {
        presenter.setTechnicalOffices((List) left);
    }
}
