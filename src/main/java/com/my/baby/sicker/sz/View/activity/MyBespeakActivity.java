/*
 * Lists the user's appointment orders in a paged, refreshable list backed by MyBespeakPresenter.
 * The base RefreshActivity takes the layout from getLayoutId and the paging setup from
 * getLoadingHelper, and it gets each row's holder from createViewHolder. Tapping a row takes that
 * item from the presenter's adapter and opens BespeakDetailsActivity with it. ButterKnife binds
 * the title and back button only after super.onCreate, when the views must already exist.
 */
package com.my.baby.sicker.sz.View.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrevia.frame.base.RefreshActivity;
import com.dorrevia.frame.utils.ViewConfigs;
import com.jude.beam.bijection.RequiresPresenter;
import com.jude.beam.expansion.list.ListConfig;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.my.baby.sicker.R;
import com.my.baby.sicker.sz.Model.model.MyBespeakModel;
import com.my.baby.sicker.sz.View.holder.MyBespeakHolder;
import com.my.baby.sicker.sz.presenter.MyBespeakPresenter;

/**
 * Outline: 我的云门诊预约
 **/
@RequiresPresenter(MyBespeakPresenter.class)
public class MyBespeakActivity extends RefreshActivity<MyBespeakPresenter,MyBespeakModel> implements RecyclerArrayAdapter.OnItemClickListener {

    /**
     * Package-visible rather than private, so the generated MyBespeakActivity$$ViewBinder can
     * assign it directly.
     */
    @Bind(R.id.tvTopTitle)
    TextView tvTopTitle;
    @Bind(R.id.btnLeft)
    ImageButton btnLeft;

    @Override
    public ListConfig getLoadingHelper() {
        return ViewConfigs.pageConfig();
    }

    @Override
    public int getLayoutId() {
        return R.layout.easy_recycler_listview;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come after super.onCreate; the required lookups in the binder fail if the
        // views are not there yet.
        ButterKnife.bind(this);
        tvTopTitle.setText("我的云门诊订单");
        btnLeft.setVisibility(View.VISIBLE);

    }

    @Override
    protected BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return new MyBespeakHolder(parent, this);
    }


    /**
     * The generated binder calls this from the back button's debounced click listener.
     */
    @OnClick(R.id.btnLeft)
    public void onViewClicked() {
        finish();
    }


    @Override
    public void onItemClick(int position) {
        // position indexes the presenter's adapter, the same list the rows were drawn from, so the
        // item matches the tapped row.
        MyBespeakModel model = getPresenter().getAdapter().getItem(position);
        BespeakDetailsActivity.start(MyBespeakActivity.this, model);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context,MyBespeakActivity.class);
        context.startActivity(intent);
    }
}
