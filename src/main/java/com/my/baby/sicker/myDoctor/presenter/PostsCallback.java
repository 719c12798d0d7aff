/*
 * Handles the post code list prefetched at view creation. It casts the emitted item to List and
 * only stores it through setPosts, without showing a popup.
 */
package com.my.baby.sicker.myDoctor.presenter;

import java.util.List;

final class PostsCallback implements rx.functions.Action1 {
    private final DoctorSearchPresenter presenter;

    private PostsCallback(DoctorSearchPresenter presenter) {
        this.presenter = presenter;
    }

    public static rx.functions.Action1 create(DoctorSearchPresenter presenter) {
        return new PostsCallback(presenter);
    }

    @Override
    public void call(Object left) {
        presenter.setPosts((List) left);
    }
}
