// Stand-in for Beam's list fragment (BeamListFragment): a fragment whose layout holds an
// EasyRecyclerView (id recycler) filled by its list presenter.
package com.jude.beam.expansion.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.my.baby.sicker.R;

public abstract class BeamListFragment<P, M> extends com.jude.beam.bijection.BeamFragment<P> {
    private EasyRecyclerView listView;

    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        listView = (EasyRecyclerView) view.findViewById(R.id.recycler);
        ((BeamListActivityPresenter<?, M>) getPresenter()).attach(listView, getLoadingHelper());
        return view;
    }

    /** The fragment's layout; it must hold an EasyRecyclerView with id recycler. */
    public int getLayoutId() {
        return R.layout.beam_list;
    }

    /** How the list behaves (refresh, load-more, container views). */
    public ListConfig getLoadingHelper() {
        return new ListConfig();
    }

    /** The row holder for viewType. */
    protected abstract BaseViewHolder createViewHolder(ViewGroup parent, int viewType);

    /** The view type of the row at position (the list's own positions, headers not counted). */
    public int getItemViewType(int position) {
        return 0;
    }

    public EasyRecyclerView getListView() {
        return listView;
    }
}
