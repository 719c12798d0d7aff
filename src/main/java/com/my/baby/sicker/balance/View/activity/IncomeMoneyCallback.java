/*
 * Rx action whose constructor is private, so create is the only way to build one, and it captures
 * a single IncomeMoneyActivity for its whole life.
 */
package com.my.baby.sicker.balance.View.activity;

/**
 * Forwards each result to IncomeMoneyActivity.onWithdrawSuccess, keeping the activity reachable
 * meanwhile.
 */
final class IncomeMoneyCallback implements rx.functions.Action1 {
    private final IncomeMoneyActivity activity;

    private IncomeMoneyCallback(IncomeMoneyActivity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action1 create(IncomeMoneyActivity activity) {
        return new IncomeMoneyCallback(activity);
    }

    @Override
    public void call(Object result) {
        activity.onWithdrawSuccess(result);
    }
}
