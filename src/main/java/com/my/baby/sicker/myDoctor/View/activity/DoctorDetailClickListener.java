/*
 * Click listener that hands each click, with its view, to
 * DoctorDetailActivity.onStartServiceClick. The constructor is private, so instances come only
 * from create, which returns them typed as View.OnClickListener.
 */
package com.my.baby.sicker.myDoctor.View.activity;

import android.view.View;

/**
 * The "删除医生" button of the remove dialog: sends the removal.
 */
final class DoctorDetailClickListener implements View.OnClickListener {
    private final DoctorDetailActivity activity;

    private DoctorDetailClickListener(DoctorDetailActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(DoctorDetailActivity activity) {
        return new DoctorDetailClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.onStartServiceClick(view);
    }
}
