/*
 * List screen base built on Beam's list activity: it pads the recycler by App.padding and hides
 * its scroll bar, supplies the loading configuration, shows messages in a reused Toast and sends
 * both retry buttons to a spinner plus getPresenter().refresh(). postRefreshing posts a
 * RefreshRunnable to the swipe-to-refresh view, and that runnable calls setRefreshing2 when it
 * runs. Finishing removes the activity from ActivityStack before the platform finish.
 */
package com.dorrevia.frame.base;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.dorrevia.frame.App;
import com.dorrevia.frame.R;
import com.dorrevia.frame.manager.ActivityStack;
import com.dorrevia.frame.utils.ViewConfigs;

public abstract class RefreshActivity<T extends RefreshActivityPresenter, M> extends com.jude.beam.expansion.list.BeamListActivity<T, M> implements View.OnClickListener {
    private Toast toast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getListView().setRecyclerPadding(App.padding, App.padding, App.padding, App.padding);
        getListView().getRecyclerView().setVerticalScrollBarEnabled(false);
    }

    public void showToast(String s) {
        if (toast == null)
            toast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
        toast.setText(s);
        toast.show();
    }

    @Override
    public com.jude.beam.expansion.list.ListConfig getLoadingHelper() {
        return ViewConfigs.baseConfig();
    }

    /**
     * Package-private target of RefreshRunnable; it sets the spinner directly.
     */
    void setRefreshing2(boolean refreshing) {
        getListView().getSwipeToRefresh().setRefreshing(refreshing);
    }

    public void postRefreshing(boolean refreshing) {
        // Posting queues the spinner change on the swipe view instead of applying it at once, so a
        // click shows the spinner and starts the refresh in the same pass.
        getListView().getSwipeToRefresh().post(RefreshRunnable.create(this, refreshing));
    }

    @Override
    public void finish() {
        ActivityStack.remove(this);
        super.finish();
    }

    /**
     * The network-error and empty-view buttons share one path: show the spinner, then call
     * getPresenter().refresh().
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
