/*
 * Sends a tap on one recommended-doctor row back to HomeFragment.onDoctorClicked, along with the
 * full list and that row's index, so the fragment can look up the doctor that was clicked.
 */
package com.my.baby.sicker.home.View.fragment;

import android.view.View;

import java.util.List;

final class DoctorClickListener implements View.OnClickListener {

    private final HomeFragment fragment;

    private final List doctors;

    private final int position;

    private DoctorClickListener(HomeFragment fragment, List doctors, int position) {
        this.fragment = fragment;
        this.doctors = doctors;
        this.position = position;
    }

    public static View.OnClickListener create(HomeFragment fragment, List doctors, int position) {
        return new DoctorClickListener(fragment, doctors, position);
    }

    @Override public void onClick(View v) {
        fragment.onDoctorClicked(doctors, position, v);
    }
}
