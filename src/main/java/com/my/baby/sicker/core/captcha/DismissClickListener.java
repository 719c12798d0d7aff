/*
 * Shared stateless click listener whose click calls VersionChecker.ignoreView, which has an empty
 * body; it is the confirm button listener on the "already latest version" dialog.
 */
package com.my.baby.sicker.core.captcha;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {

    private static final DismissClickListener INSTANCE = new DismissClickListener();

    private DismissClickListener() {
    }

    public static View.OnClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onClick(View v) {
        VersionChecker.ignoreView(v);
    }


}
