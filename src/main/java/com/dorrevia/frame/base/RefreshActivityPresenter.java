package com.dorrevia.frame.base;

import android.content.Context;
import android.view.View;

import com.dorrevia.frame.R;
import com.dorrevia.frame.utils.DeviceUtil;

public class RefreshActivityPresenter<T extends RefreshActivity, M> extends com.jude.beam.b.b.b_2 {
    /**
     * Both bind overrides go through bindActivity, so the retry buttons are wired whichever path
     * binds.
     */
    @Override
    protected void a(com.jude.beam.b.b.a_2 activity) {
        bindActivity((T) activity);
    }

    @Override
    protected void b(Object activity) {
        bindActivity((T) activity);
    }

    protected void bindActivity(T activity) {
        super.a(activity);
        bindRetryViews(activity);
    }

    /**
     * Each view or button may be absent and is then skipped. f() must implement
     * View.OnClickListener for the casts to hold.
     */
    public void bindRetryViews(T activity) {
        if (activity.n().getErrorView() != null) {
            View errorButton = activity.n().getErrorView().findViewById(R.id.view_net_btn);
            if (errorButton != null)
                errorButton.setOnClickListener((View.OnClickListener) f());
        }
        if (activity.n().getEmptyView() != null) {
            View emptyButton = activity.n().getEmptyView().findViewById(R.id.view_empty_btn);
            if (emptyButton != null)
                emptyButton.setOnClickListener((View.OnClickListener) f());
        }
        // Runs only with an error view, a non-null j() and j().i() == 0. The network is checked
        // once, at bind time.
        if (activity.n().getErrorView() != null && j() != null && j().i() == 0) {
            if (!DeviceUtil.isNetworkAvailable((Context) f())) {
                activity.n().a();
            }
        }
    }
}
