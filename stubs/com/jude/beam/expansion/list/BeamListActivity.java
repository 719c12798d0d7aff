// Stand-in for Beam's list activity (BeamListActivity): a data activity whose layout holds
// an EasyRecyclerView (id recycler) filled by its list presenter.
package com.jude.beam.expansion.list;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.my.baby.sicker.R;

public abstract class BeamListActivity<P, M> extends com.jude.beam.expansion.data.BeamDataActivity<P, M> {
    private EasyRecyclerView listView;
    private ProgressDialog loadingView;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        listView = (EasyRecyclerView) findViewById(R.id.recycler);
        ((BeamListActivityPresenter<?, M>) getPresenter()).attach(listView, getLoadingHelper());
    }

    /** The screen's layout; it must hold an EasyRecyclerView with id recycler. */
    public int getLayoutId() {
        return R.layout.beam_list;
    }

    /** How the list behaves (refresh, load-more, container views). */
    public ListConfig getLoadingHelper() {
        return new ListConfig();
    }

    /** The row holder for viewType. */
    protected abstract BaseViewHolder createViewHolder(ViewGroup parent, int viewType);

    public EasyRecyclerView getListView() {
        return listView;
    }

    /** A spinner dialog over the screen. */
    public ProgressDialog getLoadingView() {
        if (loadingView == null)
            loadingView = new ProgressDialog(this);
        return loadingView;
    }
}
