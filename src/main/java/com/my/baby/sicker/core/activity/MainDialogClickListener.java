/*
 * Dialog click listener that passes every click, with the dialog and the which value unchanged, to
 * MainActivity.onLogoffConfirmed; instances are built only through create.
 */
package com.my.baby.sicker.core.activity;

import android.content.DialogInterface;

final class MainDialogClickListener implements DialogInterface.OnClickListener {

    private final MainActivity activity;

    private MainDialogClickListener(MainActivity activity) {
        this.activity = activity;
    }

    public static DialogInterface.OnClickListener create(MainActivity activity) {
        return new MainDialogClickListener(activity);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.onLogoffConfirmed(dialog,which);
    }
}
