package com.dorrevia.frame.base;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.dorrevia.frame.App;
import com.dorrevia.frame.R;
import com.dorrevia.frame.activity.ActivityStack;
import com.dorrevia.frame.utils.ViewConfigs;

public abstract class RefreshActivity<T extends RefreshActivityPresenter, M> extends com.jude.beam.b.b.a_2<T, M> implements View.OnClickListener {
    private Toast toast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        n().b(App.padding, App.padding, App.padding, App.padding);
        n().getRecyclerView().setVerticalScrollBarEnabled(false);
    }

    /**
     * One Toast is reused, so a new message replaces the current one instead of queuing.
     */
    public void showToast(String s) {
        if (toast == null)
            toast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
        toast.setText(s);
        toast.show();
    }

    @Override
    public com.jude.beam.b.b.e j() {
        return ViewConfigs.baseConfig();
    }

    /**
     * Package-private so that RefreshRunnable can reach it; postRefreshing is the public way in.
     */
    void setRefreshing2(boolean refreshing) {
        n().getSwipeToRefresh().setRefreshing(refreshing);
    }

    public void postRefreshing(boolean refreshing) {
        // View.post runs the change later on the UI thread, after the current work, instead of
        // inside this call.
        n().getSwipeToRefresh().post(RefreshRunnable.create(this, refreshing));
    }

    @Override
    public void finish() {
        ActivityStack.remove(this);
        super.finish();
    }

    /**
     * The network-error and empty-view buttons share one path: show the spinner, then call
     * l().b_().
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.view_net_btn) {
            postRefreshing(true);
            l().b_();
        } else if (v.getId() == R.id.view_empty_btn) {
            postRefreshing(true);
            l().b_();
        }
    }
}
