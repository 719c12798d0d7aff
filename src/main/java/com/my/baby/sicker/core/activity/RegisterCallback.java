/*
 * RxJava Action1 that holds a RegisterActivity and a string fixed at creation, and for each
 * emitted value calls onRegisterResult with that string followed by the value.
 */
package com.my.baby.sicker.core.activity;

final class RegisterCallback implements rx.functions.Action1 {

    private final RegisterActivity activity;

    private final String text;

    private RegisterCallback(RegisterActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    public static rx.functions.Action1 create(RegisterActivity activity, String text) {
        return new RegisterCallback(activity,text);
    }

    @Override
    public void call(Object o) {
        activity.onRegisterResult(text,o);
    }
}
