/*
 * Rx action, built only through create, that forwards every emitted result unchanged and untyped
 * to onAddSuccess on the AddBankCardActivity it captured.
 */
package com.my.baby.sicker.balance.View.activity;

final class AddBankCardCallback implements rx.functions.Action1 {
    private final AddBankCardActivity activity;

    private AddBankCardCallback(AddBankCardActivity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action1 create(AddBankCardActivity activity) {
        return new AddBankCardCallback(activity);
    }

    @Override
    public void call(Object result) {
        activity.onAddSuccess(result);
    }
}
