package com.dorrevia.frame.base;

import android.content.Context;
import android.view.View;

import com.dorrevia.frame.R;
import com.dorrevia.frame.utils.DeviceUtil;

public class RefreshActivityPresenter<T extends RefreshActivity, M> extends com.jude.beam.expansion.list.BeamListActivityPresenter<T, M> {
    /**
     * The view hook goes through bindActivity, so the retry buttons are wired when the view binds.
     */
    @Override
    protected void onCreateView(T activity) {
        bindActivity(activity);
    }

    protected void bindActivity(T activity) {
        super.onCreateView(activity);
        bindRetryViews(activity);
    }

    /**
     * Each view or button may be absent and is then skipped. getView() must implement
     * View.OnClickListener for the casts to hold.
     */
    public void bindRetryViews(T activity) {
        if (activity.getListView().getErrorView() != null) {
            View errorButton = activity.getListView().getErrorView().findViewById(R.id.view_net_btn);
            if (errorButton != null)
                errorButton.setOnClickListener((View.OnClickListener) getView());
        }
        if (activity.getListView().getEmptyView() != null) {
            View emptyButton = activity.getListView().getEmptyView().findViewById(R.id.view_empty_btn);
            if (emptyButton != null)
                emptyButton.setOnClickListener((View.OnClickListener) getView());
        }
        // Runs only with an error view, a non-null getAdapter() and getAdapter().getCount() == 0.
        // The network is checked once, at bind time.
        if (activity.getListView().getErrorView() != null && getAdapter() != null && getAdapter().getCount() == 0) {
            if (!DeviceUtil.isNetworkAvailable((Context) getView())) {
                activity.getListView().showError();
            }
        }
    }
}
