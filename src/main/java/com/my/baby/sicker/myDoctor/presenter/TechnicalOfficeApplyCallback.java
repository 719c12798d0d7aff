package com.my.baby.sicker.myDoctor.presenter;

import java.util.List;

final class TechnicalOfficeApplyCallback implements rx.b.b_2 {
    private final DoctorSearchPresenter presenter;

    private TechnicalOfficeApplyCallback(DoctorSearchPresenter presenter) {
        this.presenter = presenter;
    }

    public static rx.b.b_2 create(DoctorSearchPresenter presenter) {
        return new TechnicalOfficeApplyCallback(presenter);
    }

    @Override
    public void a(Object left) {
        presenter.applyTechnicalOffices((List) left);
    }
}
