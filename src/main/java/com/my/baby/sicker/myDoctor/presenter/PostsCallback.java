package com.my.baby.sicker.myDoctor.presenter;

import java.util.List;

final class PostsCallback implements rx.b.b_2 {
    private final DoctorSearchPresenter presenter;

    private PostsCallback(DoctorSearchPresenter presenter) {
        this.presenter = presenter;
    }

    public static rx.b.b_2 create(DoctorSearchPresenter presenter) {
        return new PostsCallback(presenter);
    }

    @Override
    public void a(Object left) {
        presenter.setPosts((List) left);
    }
}
