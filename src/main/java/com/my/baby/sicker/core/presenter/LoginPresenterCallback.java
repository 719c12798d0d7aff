package com.my.baby.sicker.core.presenter;

import com.my.baby.sicker.core.Model.model.UserModel;

/**
 * Passes the login result to the presenter, cast to UserModel.
 */
final class LoginPresenterCallback implements rx.b.b_2 {

	private final LoginPresenter presenter;

	private LoginPresenterCallback(LoginPresenter presenter) {
		this.presenter = presenter;
	}

	public static rx.b.b_2 create(LoginPresenter presenter) {
		return new LoginPresenterCallback(presenter);
	}

	@Override
	public void a(Object object) {
		// Null passes through to the presenter's null check. Any type other than UserModel throws
		// ClassCastException here.
		presenter.onUserLoaded((UserModel) object);
	}

}
