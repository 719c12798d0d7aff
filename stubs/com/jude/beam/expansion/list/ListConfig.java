// Stand-in for Beam's ListConfig: what a Beam list offers
// (swipe refresh, load-more footer, container progress/empty/error views). Fluent setters.
package com.jude.beam.expansion.list;

import android.support.v4.widget.SwipeRefreshLayout;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.my.baby.sicker.R;

public class ListConfig {
    private boolean footerErrorAble;
    private boolean refreshAble;
    private boolean loadMoreAble;
    private boolean noMoreAble;
    private boolean progressAble;
    private boolean emptyAble;
    private boolean errorAble;
    private int loadMoreRes = R.layout.view_more;
    private int emptyRes = R.layout.view_empty;
    private int progressRes = R.layout.view_progress;

    /** A failed load-more shows a footer that retries when tapped. */
    public ListConfig setFooterErrorAble(boolean footerErrorAble) {
        this.footerErrorAble = footerErrorAble;
        return this;
    }

    /** Swipe-to-refresh. */
    public ListConfig setRefreshAble(boolean refreshAble) {
        this.refreshAble = refreshAble;
        return this;
    }

    /** Load-more footer: reaching it loads the next page. */
    public ListConfig setLoadMoreAble(boolean loadMoreAble) {
        this.loadMoreAble = loadMoreAble;
        return this;
    }

    /** A "no more" footer once a page comes back empty. */
    public ListConfig setNoMoreAble(boolean noMoreAble) {
        this.noMoreAble = noMoreAble;
        return this;
    }

    /** A progress view in place of the list while the first page loads. */
    public ListConfig setContainerProgressAble(boolean progressAble) {
        this.progressAble = progressAble;
        return this;
    }

    /** An empty view in place of an empty list. */
    public ListConfig setContainerEmptyAble(boolean emptyAble) {
        this.emptyAble = emptyAble;
        return this;
    }

    /** An error view (R.layout.view_error) in place of a list whose first page failed. */
    public ListConfig setContainerErrorAble(boolean errorAble) {
        this.errorAble = errorAble;
        return this;
    }

    /** Layout of the load-more footer. */
    public ListConfig setLoadMoreRes(int loadMoreRes) {
        this.loadMoreRes = loadMoreRes;
        return this;
    }

    /** Layout of the empty view. */
    public ListConfig setContainerEmptyRes(int emptyRes) {
        this.emptyRes = emptyRes;
        return this;
    }

    /** Layout of the progress view. */
    public ListConfig setContainerProgressRes(int progressRes) {
        this.progressRes = progressRes;
        return this;
    }

    /** Sets up list and its adapter as configured; onRefresh and onMore go to the presenter. */
    public void apply(EasyRecyclerView list, RecyclerArrayAdapter<?> adapter,
                      SwipeRefreshLayout.OnRefreshListener onRefresh, Runnable onMore) {
        list.setProgressView(progressAble ? progressRes : 0);
        list.setEmptyView(emptyAble ? emptyRes : 0);
        list.setErrorView(errorAble ? R.layout.view_error : 0);
        list.getSwipeToRefresh().setEnabled(refreshAble);
        list.getSwipeToRefresh().setOnRefreshListener(refreshAble ? onRefresh : null);
        adapter.setMore(loadMoreAble ? loadMoreRes : 0, onMore);
        adapter.setNoMore(noMoreAble ? R.layout.erv_nomore : 0);
        adapter.setError(footerErrorAble ? R.layout.erv_error : 0);
        list.setAdapterWithProgress(adapter);
    }
}
