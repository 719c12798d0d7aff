/*
 * Presenter that loads the first page of either the meal list or the user's order list into a
 * refreshable list screen, depending on the ListType sent in the intent. initFromIntent reads that
 * type, and attachActivity wires item clicks to the activity and triggers refresh. onResume
 * refreshes again when the static autoRefresh flag is set. refresh relies on listType already
 * having been read; if it is still null, neither branch matches and nothing loads.
 */
package com.my.baby.sicker.prepareCenter.presenter;

import android.app.Activity;
import android.os.Bundle;

import com.dorrevia.frame.base.RefreshActivity;
import com.dorrevia.frame.base.RefreshActivityPresenter;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.my.baby.sicker.prepareCenter.ListType;
import com.my.baby.sicker.prepareCenter.Model.service.OrderService;
import com.my.baby.sicker.prepareCenter.View.activity.PCListActivity;

public class PCListPresenter extends RefreshActivityPresenter {

    /**
     * Every refresh requests page 0 with 20 entries.
     */
    private final int pageSize = 20;

    private ListType listType;

    /**
     * Static, so all presenter instances share one flag. This class only reads it.
     */
    public static boolean autoRefresh = false;

    @Override
    protected void onCreateView(RefreshActivity refreshActivity) {
        attachActivity((PCListActivity) refreshActivity);
    }

    protected void bindActivity(com.jude.beam.expansion.list.BeamListActivity view) {
        attachActivity((PCListActivity) view);
    }

    @Override
    protected void onCreate(Object view, Bundle savedState) {
        initFromIntent((PCListActivity) view, savedState);
    }

    protected void attachPresenter(Object view) {
        attachActivity((PCListActivity) view);
    }

    protected void initFromIntent(PCListActivity view, Bundle savedState) {
        super.onCreate(view, savedState);
        if (view.getIntent() != null) {
            // The extra must hold a ListType under "pclEnum"; without it listType stays null and
            // refresh loads nothing.
            listType = (ListType) view.getIntent().getSerializableExtra("pclEnum");
        }
    }

    protected void attachActivity(PCListActivity pcListActivity) {
        super.onCreateView(pcListActivity);
        // The activity itself must implement OnItemClickListener, otherwise this cast throws.
        getAdapter().setOnItemClickListener((RecyclerArrayAdapter.OnItemClickListener) pcListActivity);
        refresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (autoRefresh) {
            refresh();
        }
    }

    @Override
    public void refresh() {
        // HOME_LIST loads meals and ME_LIST loads orders. Both feed the same refresh subscriber,
        // which replaces the list content.
        if (getListType() == ListType.HOME_LIST) {
            OrderService.getInstance().getMealList((Activity) getView(), 0, pageSize).subscribe(getRefreshSubscriber());
        } else if (getListType() == ListType.ME_LIST) {
            OrderService.getInstance().getOrderList((Activity) getView(), 0, pageSize).subscribe(getRefreshSubscriber());
        }
    }

    @Override
    public void onEmptyList() {

    }

    public ListType getListType() {
        return listType;
    }
}
