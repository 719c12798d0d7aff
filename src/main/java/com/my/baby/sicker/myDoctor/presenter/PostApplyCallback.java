/*
 * Handles a post code list fetched on demand. It casts the emitted item to List and hands it to
 * applyPositions, which caches it and shows the position popup.
 */
package com.my.baby.sicker.myDoctor.presenter;

import java.util.List;

final class PostApplyCallback implements rx.functions.Action1 {
    private final DoctorSearchPresenter presenter;

    private PostApplyCallback(DoctorSearchPresenter presenter) {
        this.presenter = presenter;
    }

    public static rx.functions.Action1 create(DoctorSearchPresenter presenter) {
        return new PostApplyCallback(presenter);
    }

    @Override
    public void call(Object left) {
        presenter.applyPositions((List) left);
    }
}
