/*
 * Delays a login request until someone subscribes. create stores the UserApi, the credentials and
 * the Activity, and each subscription runs requestLogin with them and the new subscriber, so every
 * subscriber starts its own network call.
 */
package com.my.baby.sicker.core.Model.api;

import android.app.Activity;

import rx.Observable;
import rx.Subscriber;

final class LoginAction implements Observable.OnSubscribe {
    private final UserApi api;
    private final String loginName;
    private final String password;
    private final Activity activity;

    private LoginAction(UserApi api, String loginName, String password, Activity activity) {
        this.api = api;
        this.loginName = loginName;
        this.password = password;
        this.activity = activity;
    }

    public static Observable.OnSubscribe create(UserApi api, String loginName, String password, Activity activity) {
        return new LoginAction(api, loginName, password, activity);
    }

    @Override
    public void call(Object subscriber) {
        // The raw subscriber is cast so that requestLogin can emit the parsed UserModel to it.
        api.requestLogin(loginName, password, activity, (Subscriber) subscriber);
    }
}
