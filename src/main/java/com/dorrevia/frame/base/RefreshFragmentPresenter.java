package com.dorrevia.frame.base;

import android.view.View;

import com.dorrevia.frame.R;
import com.dorrevia.frame.utils.DeviceUtil;

public class RefreshFragmentPresenter<T extends RefreshFragment, M> extends com.jude.beam.expansion.list.BeamListFragmentPresenter<T, M> {

    /**
     * Routes binding through bindFragment, so the retry buttons are wired on every bind.
     */
    @Override
    protected void onCreateView(T fragment) {
        bindFragment(fragment);
    }

    protected void bindFragment(T fragment) {
        super.onCreateView(fragment);
        bindRetryViews(fragment);
    }

    /**
     * Absent views or buttons are skipped. getView() must implement View.OnClickListener and also
     * be a RefreshFragment.
     */
    public void bindRetryViews(T fragment) {
        if (fragment.getListView().getErrorView() != null) {
            View errorButton = fragment.getListView().getErrorView().findViewById(R.id.view_net_btn);
            if (errorButton != null)
                errorButton.setOnClickListener((View.OnClickListener) getView());
        }
        if (fragment.getListView().getEmptyView() != null) {
            View emptyButton = fragment.getListView().getEmptyView().findViewById(R.id.view_empty_btn);
            if (emptyButton != null)
                emptyButton.setOnClickListener((View.OnClickListener) getView());
        }
        if (fragment.getListView().getErrorView() != null && getAdapter() != null && getAdapter().getCount() == 0) {
            // Runs only with an error view, a non-null getAdapter() and getAdapter().getCount() == 0.
            // The network check uses the fragment's host activity.
            if (!DeviceUtil.isNetworkAvailable(((RefreshFragment) getView()).getActivity())) {
                fragment.getListView().showError();
            }
        }
    }
}
