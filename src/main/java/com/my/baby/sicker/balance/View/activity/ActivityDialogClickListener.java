/*
 * Click listener that captures an IncomeMoneyActivity and an AlertDialog when created and, on each
 * click, passes that dialog and the clicked view to the activity's confirmWithdraw.
 */
package com.my.baby.sicker.balance.View.activity;

import android.app.AlertDialog;
import android.view.View;

final class ActivityDialogClickListener implements View.OnClickListener {
    private final IncomeMoneyActivity activity;
    private final AlertDialog dialog;

    private ActivityDialogClickListener(IncomeMoneyActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public static View.OnClickListener create(IncomeMoneyActivity activity, AlertDialog dialog) {
        return new ActivityDialogClickListener(activity, dialog);
    }

    @Override
    public void onClick(View view) {
        activity.confirmWithdraw(dialog, view);
    }
}
