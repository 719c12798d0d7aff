package com.my.baby.sicker.balance.View.activity;

import com.my.baby.sicker.balance.identity.OnIdentityConfirmedListener;

/**
 * Identity-confirmation listener that hands the confirmed data to the balance page's
 * onOperationSuccess. Instances come only from create.
 */
final class BalanceCallback implements OnIdentityConfirmedListener {
    private final BalanceActivity activity;

    private BalanceCallback(BalanceActivity activity) {
        this.activity = activity;
    }

    public static OnIdentityConfirmedListener create(BalanceActivity activity) {
        return new BalanceCallback(activity);
    }

    @Override
    public void onConfirm(Object data) {
        activity.onOperationSuccess(data);
    }
}
