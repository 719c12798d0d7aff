/*
 * Fragment counterpart of RefreshActivity: after Beam's list fragment builds its view it pads the
 * recycler by App.padding and hides its vertical scroll bar, supplies the loading configuration,
 * shows messages in a reused Toast and routes both retry buttons to a spinner plus
 * getPresenter().refresh().
 */
package com.dorrevia.frame.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.dorrevia.frame.App;
import com.dorrevia.frame.R;
import com.dorrevia.frame.utils.ViewConfigs;

public abstract class RefreshFragment<T extends RefreshFragmentPresenter, M> extends com.jude.beam.expansion.list.BeamListFragment<T, M> implements View.OnClickListener {
    private Toast toast;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The list view is configured after super returns, and the same view is handed back
        // unchanged.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        getListView().setRecyclerPadding(App.padding, App.padding, App.padding, App.padding);
        getListView().getRecyclerView().setVerticalScrollBarEnabled(false);
        return view;
    }

    public void showToast(String s) {
        if (toast == null)
            toast = Toast.makeText(getActivity(), "", Toast.LENGTH_SHORT);
        toast.setText(s);
        toast.show();
    }

    @Override
    public com.jude.beam.expansion.list.ListConfig getLoadingHelper() {
        return ViewConfigs.baseConfig();
    }

    void setRefreshing3(boolean refreshing) {
        getListView().getSwipeToRefresh().setRefreshing(refreshing);
    }

    /**
     * Defers the spinner change through RefreshFragmentRunnable, which calls setRefreshing3 when
     * the swipe view runs it.
     */
    public void postRefreshing(boolean refreshing) {
        getListView().getSwipeToRefresh().post(RefreshFragmentRunnable.create(this, refreshing));
    }

    /**
     * Both retry buttons share one path: show the spinner, then call getPresenter().refresh().
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.view_net_btn) {
            postRefreshing(true);
            getPresenter().refresh();
        } else if (v.getId() == R.id.view_empty_btn) {
            postRefreshing(true);
            getPresenter().refresh();
        }
    }
}
