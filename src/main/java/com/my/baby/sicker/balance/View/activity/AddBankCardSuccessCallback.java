/*
 * Rx action, built only through create, that hands every emitted result, together with the
 * captured activity, to AddBankCardActivity's static access$3100 method rather than to an instance
 * method.
 */
package com.my.baby.sicker.balance.View.activity;

final class AddBankCardSuccessCallback implements rx.functions.Action1 {
    private final AddBankCardActivity activity;

    private AddBankCardSuccessCallback(AddBankCardActivity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action1 create(AddBankCardActivity activity) {
        return new AddBankCardSuccessCallback(activity);
    }

    @Override
    public void call(Object result) {
        AddBankCardActivity.access$3100(activity, result);
    }
}
