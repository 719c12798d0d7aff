/*
 * Shared stateless listener for the confirm button of the schedule hint dialog; each click is
 * passed on to OutpatientScheduleHolder.dismissHint with the clicked view.
 */
package com.my.baby.sicker.sz.View.holder;

import android.view.View;

/**
 * 提示dialog确认按钮的OnClickListener
 */
final class DismissClickListener implements View.OnClickListener{
    private static final DismissClickListener INSTANCE = new DismissClickListener();

    private DismissClickListener() {
    }

    public static View.OnClickListener getInstance() {
        return INSTANCE;
    }
    @Override
    public void onClick(View v) {
        OutpatientScheduleHolder.dismissHint(v);
    }
}
