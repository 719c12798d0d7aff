package com.my.baby.sicker.myDoctor.presenter;

import java.util.List;

final class PostApplyCallback implements rx.b.b_2 {
    private final DoctorSearchPresenter presenter;

    private PostApplyCallback(DoctorSearchPresenter presenter) {
        this.presenter = presenter;
    }

    public static rx.b.b_2 create(DoctorSearchPresenter presenter) {
        return new PostApplyCallback(presenter);
    }

    @Override
    public void a(Object left) {
        presenter.applyPositions((List) left);
    }
}
