package com.my.baby.sicker.balance.View.activity;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Forwards each result to AddBankCardActivity.onAddSuccess. It holds a strong reference to the
 * activity.
 */
final class AddBankCardCallback implements rx.b.b_2 {
    private final AddBankCardActivity activity;

    private AddBankCardCallback(AddBankCardActivity activity) {
        this.activity = activity;
    }

    public static rx.b.b_2 create(AddBankCardActivity activity) {
        return new AddBankCardCallback(activity);
    }

    @Override
    @LambdaForm$Hidden
    public void a(Object result) {
        activity.onAddSuccess(result);
    }
}
