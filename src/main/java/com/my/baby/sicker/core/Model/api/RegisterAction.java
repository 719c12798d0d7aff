/*
 * Wraps registration or password reset as an Rx OnSubscribe, with isRegister choosing which one.
 * The captured phone number, password, captcha and Activity go to requestRegisterOrReset on each
 * subscribe, along with that subscriber.
 */
package com.my.baby.sicker.core.Model.api;

import android.app.Activity;

import rx.Observable;
import rx.Subscriber;

final class RegisterAction implements Observable.OnSubscribe {
    private final UserApi api;
    private final String mobile;
    private final String password;
    private final String captcha;
    private final Activity activity;
    private final boolean isRegister;

    /**
     * The flag comes first here, but UserApi.registerOrResetPassword takes it last. Keep the two
     * argument orders in step when editing either one.
     */
    private RegisterAction(UserApi api, boolean isRegister, String mobile, String password, String captcha,
                           Activity activity) {
        this.api = api;
        this.isRegister = isRegister;
        this.mobile = mobile;
        this.password = password;
        this.captcha = captcha;
        this.activity = activity;
    }

    public static Observable.OnSubscribe create(UserApi api, boolean isRegister, String mobile, String password, String captcha,
                          Activity activity) {
        return new RegisterAction(api, isRegister,mobile,password,captcha,activity);
    }

    @Override
    public void call(Object subscriber) {
        api.requestRegisterOrReset(isRegister, mobile, password,captcha,activity, (Subscriber) subscriber);
    }
}
