/*
 * Adapts the login observable to the presenter: each emitted object is cast to UserModel and
 * passed to onUserLoaded, so any other emitted type fails the cast.
 */
package com.my.baby.sicker.core.presenter;

import com.my.baby.sicker.core.Model.model.UserModel;

final class LoginPresenterCallback implements rx.functions.Action1 {

	private final LoginPresenter presenter;

	private LoginPresenterCallback(LoginPresenter presenter) {
		this.presenter = presenter;
	}

	public static rx.functions.Action1 create(LoginPresenter presenter) {
		return new LoginPresenterCallback(presenter);
	}

	@Override
	public void call(Object object) {
		presenter.onUserLoaded((UserModel) object);
	}

}
