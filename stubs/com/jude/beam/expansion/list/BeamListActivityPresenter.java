// Stand-in for Beam's list presenter (BeamListActivityPresenter): owns the list's adapter, pages
// through data with its refresh and more subscribers, and answers the list's refresh and
// load-more requests with its refresh() and loadMore() hooks.
package com.jude.beam.expansion.list;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

public class BeamListActivityPresenter<V, M> extends com.jude.beam.bijection.Presenter<V> {
    private RecyclerArrayAdapter<M> adapter;
    private int page;
    private boolean loaded;

    @Override
    protected void onCreateView(V view) {
        super.onCreateView(view);
        if (!loaded) {
            loaded = true;
            onFirstLoad();
        }
    }

    /** Runs once, the first time the list's view exists. */
    protected void onFirstLoad() {
    }

    /** Loads the first page into getRefreshSubscriber(); called on swipe-to-refresh. */
    public void refresh() {
    }

    /** Loads page getCurrentPage() into getMoreSubscriber(); called when the list reaches its end. */
    public void loadMore() {
    }

    /** Called when a refresh brings an empty list. */
    public void onEmptyList() {
    }

    /** The page the next load-more asks for: 1 after a refresh, one more after each page. */
    public int getCurrentPage() {
        return page;
    }

    public RecyclerArrayAdapter<M> getAdapter() {
        if (adapter == null) {
            adapter = new RecyclerArrayAdapter<M>() {
                @Override
                protected BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                    // fully qualified, as the adapter's nested types once had the same short names
                    Object view = getView();
                    return view instanceof com.jude.beam.expansion.list.BeamListActivity
                            ? ((com.jude.beam.expansion.list.BeamListActivity) view).createViewHolder(parent, viewType)
                            : ((com.jude.beam.expansion.list.BeamListFragment) view).createViewHolder(parent, viewType);
                }

                @Override
                public int getViewType(int position) {
                    Object view = getView();
                    return view instanceof com.jude.beam.expansion.list.BeamListFragment
                            ? ((com.jude.beam.expansion.list.BeamListFragment) view).getItemViewType(position) : 0;
                }
            };
        }
        return adapter;
    }

    /** Replaces the list with the page it receives. */
    public rx.Subscriber<List<M>> getRefreshSubscriber() {
        return new rx.Subscriber<List<M>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                EasyRecyclerView list = listView();
                if (list == null)
                    return;
                list.getSwipeToRefresh().setRefreshing(false);
                if (getAdapter().getCount() == 0)
                    list.showError();
            }

            @Override
            public void onNext(List<M> items) {
                page = 1;
                getAdapter().clear();
                if (items != null)
                    getAdapter().addAll(items);
                EasyRecyclerView list = listView();
                if (list != null)
                    list.getSwipeToRefresh().setRefreshing(false);
                if (items == null || items.isEmpty())
                    onEmptyList();
            }
        };
    }

    /** Appends the page it receives; an empty page ends the paging. */
    public rx.Subscriber<List<M>> getMoreSubscriber() {
        return new rx.Subscriber<List<M>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                getAdapter().pauseMore();
            }

            @Override
            public void onNext(List<M> items) {
                if (items == null || items.isEmpty()) {
                    getAdapter().stopMore();
                } else {
                    page++;
                    getAdapter().addAll(items);
                }
            }
        };
    }

    /** Sets up the list widget of the presenter's activity or fragment. */
    void attach(EasyRecyclerView list, ListConfig config) {
        list.getRecyclerView().setLayoutManager(new LinearLayoutManager(list.getContext()));
        config.apply(list, getAdapter(), new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        }, new Runnable() {
            @Override
            public void run() {
                loadMore();
            }
        });
    }

    private EasyRecyclerView listView() {
        Object view = getView();
        if (view instanceof BeamListActivity)
            return ((BeamListActivity) view).getListView();
        if (view instanceof BeamListFragment)
            return ((BeamListFragment) view).getListView();
        return null;
    }
}
