/*
 * Passes each click, with its view, to DoctorDetailActivity.onChatNowClick. Only create can build
 * one, because the constructor is private, and it returns the listener as a plain
 * View.OnClickListener.
 */
package com.my.baby.sicker.myDoctor.View.activity;

import android.view.View;

/**
 * The "立即咨询" button of the added dialog: opens the chat.
 */
final class DoctorDetailOtherClickListener implements View.OnClickListener {
    private final DoctorDetailActivity activity;

    private DoctorDetailOtherClickListener(DoctorDetailActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(DoctorDetailActivity activity) {
        return new DoctorDetailOtherClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.onChatNowClick(view);
    }
}
