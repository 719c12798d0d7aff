package com.dorrevia.frame.base;

import android.view.View;

import com.dorrevia.frame.R;
import com.dorrevia.frame.utils.DeviceUtil;

public class RefreshFragmentPresenter<T extends RefreshFragment, M> extends com.jude.beam.b.b.d_2 {

    /**
     * Routes binding through bindFragment, so the retry buttons are wired on every bind.
     */
    @Override
    protected void b(Object fragment) {
        bindFragment((T) fragment);
    }

    protected void bindFragment(T fragment) {
        super.b(fragment);
        bindRetryViews(fragment);
    }

    /**
     * Absent views or buttons are skipped. f() must implement View.OnClickListener and also be a
     * RefreshFragment.
     */
    public void bindRetryViews(T fragment) {
        if (fragment.c().getErrorView() != null) {
            View errorButton = fragment.c().getErrorView().findViewById(R.id.view_net_btn);
            if (errorButton != null)
                errorButton.setOnClickListener((View.OnClickListener) f());
        }
        if (fragment.c().getEmptyView() != null) {
            View emptyButton = fragment.c().getEmptyView().findViewById(R.id.view_empty_btn);
            if (emptyButton != null)
                emptyButton.setOnClickListener((View.OnClickListener) f());
        }
        if (fragment.c().getErrorView() != null && j() != null && j().i() == 0) {
            // Runs only with an error view, a non-null j() and j().i() == 0. The network check
            // uses the fragment's host activity.
            if (!DeviceUtil.isNetworkAvailable(((RefreshFragment) f()).getActivity())) {
                fragment.c().a();
            }
        }
    }
}
