// Stand-in for EasyRecyclerView: a RecyclerView inside a SwipeRefreshLayout, with optional
// progress, empty and error views shown in its place.
package com.jude.easyrecyclerview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class EasyRecyclerView extends FrameLayout {
    private final SwipeRefreshLayout swipeToRefresh;
    private final RecyclerView recyclerView;
    private View progressView;
    private View emptyView;
    private View errorView;
    private RecyclerView.Adapter<?> adapter;
    private final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            update();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            update();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            update();
        }
    };

    public EasyRecyclerView(Context context) {
        this(context, null);
    }

    public EasyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        swipeToRefresh = new SwipeRefreshLayout(context);
        swipeToRefresh.addView(recyclerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(swipeToRefresh, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public SwipeRefreshLayout getSwipeToRefresh() {
        return swipeToRefresh;
    }

    /** The error view, null when none is set. */
    public View getErrorView() {
        return errorView;
    }

    /** The empty view, null when none is set. */
    public View getEmptyView() {
        return emptyView;
    }

    /** Inflates the progress view from layoutRes (0: none). */
    public void setProgressView(int layoutRes) {
        progressView = replace(progressView, layoutRes);
    }

    public void setEmptyView(int layoutRes) {
        emptyView = replace(emptyView, layoutRes);
    }

    public void setErrorView(int layoutRes) {
        errorView = replace(errorView, layoutRes);
    }

    private View replace(View old, int layoutRes) {
        if (old != null)
            removeView(old);
        if (layoutRes == 0)
            return null;
        View view = LayoutInflater.from(getContext()).inflate(layoutRes, this, false);
        view.setVisibility(GONE);
        addView(view);
        return view;
    }

    /** Shows the adapter's rows, or the progress view until it has some. */
    public void setAdapterWithProgress(RecyclerView.Adapter<?> adapter) {
        if (this.adapter != null)
            this.adapter.unregisterAdapterDataObserver(observer);
        this.adapter = adapter;
        recyclerView.setAdapter(adapter);
        adapter.registerAdapterDataObserver(observer);
        if (adapter.getItemCount() > 0)
            show(null);
        else
            showProgress();
    }

    private void update() {
        swipeToRefresh.setRefreshing(false);
        show(adapter.getItemCount() == 0 ? emptyView : null);
    }

    /** Shows the error view (the list when there is none). */
    public void showError() {
        swipeToRefresh.setRefreshing(false);
        show(errorView);
    }

    /** Shows the empty view (the list when there is none). */
    public void showEmpty() {
        swipeToRefresh.setRefreshing(false);
        show(emptyView);
    }

    /** Shows the progress view (the list when there is none). */
    public void showProgress() {
        show(progressView);
    }

    /** Padding inside the list, around its rows. */
    public void setRecyclerPadding(int left, int top, int right, int bottom) {
        recyclerView.setPadding(left, top, right, bottom);
        recyclerView.setClipToPadding(false);
    }

    private void show(View shown) {
        for (View view : new View[]{progressView, emptyView, errorView}) {
            if (view != null)
                view.setVisibility(view == shown ? VISIBLE : GONE);
        }
        swipeToRefresh.setVisibility(shown == null ? VISIBLE : GONE);
    }
}
