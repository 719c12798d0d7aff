/*
 * Handles the technical-office code list prefetched at view creation. It casts the emitted item to
 * List and stores it through setTechnicalOffices, without showing a popup.
 */
package com.my.baby.sicker.myDoctor.presenter;

import java.util.List;

final class TechnicalOfficesCallback implements rx.functions.Action1 {
    private final DoctorSearchPresenter presenter;

    private TechnicalOfficesCallback(DoctorSearchPresenter presenter) {
        this.presenter = presenter;
    }

    public static rx.functions.Action1 create(DoctorSearchPresenter presenter) {
        return new TechnicalOfficesCallback(presenter);
    }

    @Override
    public void call(Object left) {
        presenter.setTechnicalOffices((List) left);
    }
}
