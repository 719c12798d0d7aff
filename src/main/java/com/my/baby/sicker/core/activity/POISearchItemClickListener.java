/*
 * List item click listener that passes the adapter view, row view, position and id unchanged to
 * POISearchActivity.onAddressItemClick, so the activity handles the selection; instances come only
 * from create.
 */
package com.my.baby.sicker.core.activity;

import android.view.View;
import android.widget.AdapterView;

final class POISearchItemClickListener implements AdapterView.OnItemClickListener {

    private final POISearchActivity activity;

    private POISearchItemClickListener(POISearchActivity activity) {
        this.activity = activity;
    }

    public static AdapterView.OnItemClickListener create(POISearchActivity activity) {
        return new POISearchItemClickListener(activity);
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        activity.onAddressItemClick(parent,view,position,id);
    }
}
