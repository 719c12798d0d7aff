/*
 * Click listener that holds only an AlertDialog and keeps no activity reference; each click passes
 * that dialog and the clicked view to the static IncomeMoneyActivity.dismissDialog.
 */
package com.my.baby.sicker.balance.View.activity;

import android.app.AlertDialog;
import android.view.View;

final class IncomeDialogClickListener implements View.OnClickListener {
    private final AlertDialog dialog;

    private IncomeDialogClickListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    public static View.OnClickListener create(AlertDialog dialog) {
        return new IncomeDialogClickListener(dialog);
    }

    @Override
    public void onClick(View view) {
        IncomeMoneyActivity.dismissDialog(dialog, view);
    }
}
