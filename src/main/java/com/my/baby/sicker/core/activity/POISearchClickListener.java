/*
 * View click listener that forwards every click, with the clicked view, to
 * POISearchActivity.onBackClick; create is the only way to build one.
 */
package com.my.baby.sicker.core.activity;

import android.view.View;

final class POISearchClickListener implements View.OnClickListener {

    private final POISearchActivity activity;

    private POISearchClickListener(POISearchActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(POISearchActivity activity) {
        return new POISearchClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.onBackClick(view);
    }
}
