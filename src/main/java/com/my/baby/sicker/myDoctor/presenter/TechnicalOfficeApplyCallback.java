/*
 * Handles a technical-office code list fetched on demand. It casts the item to List and gives it
 * to applyTechnicalOffices, which caches it and shows the popup with code 2002.
 */
package com.my.baby.sicker.myDoctor.presenter;

import java.util.List;

final class TechnicalOfficeApplyCallback implements rx.functions.Action1 {
    private final DoctorSearchPresenter presenter;

    private TechnicalOfficeApplyCallback(DoctorSearchPresenter presenter) {
        this.presenter = presenter;
    }

    public static rx.functions.Action1 create(DoctorSearchPresenter presenter) {
        return new TechnicalOfficeApplyCallback(presenter);
    }

    @Override
    public void call(Object left) {
        presenter.applyTechnicalOffices((List) left);
    }
}
