/*
 * Lists the user's own questions, loaded by MyFenDaPresenter and drawn by MyFenDaHolder inside the
 * shared easy_recycler_listview layout. RefreshActivity gets its layout, paging config and row
 * holders from here, and onCreate binds views and sets the title. Tapping a row opens that
 * question in MyFenDaDetailsActivity.
 */
package com.my.baby.sicker.specialistAnswer.View.activity;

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
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.my.baby.sicker.R;
import com.my.baby.sicker.specialistAnswer.Model.model.MinuteAnswerHomePageModel;
import com.my.baby.sicker.specialistAnswer.View.adapter.MyFenDaHolder;
import com.my.baby.sicker.specialistAnswer.payment.MyFenDaPresenter;

/**
 * 我的分答
 */

@RequiresPresenter(MyFenDaPresenter.class)
public class MyFenDaActivity extends RefreshActivity<MyFenDaPresenter, MinuteAnswerHomePageModel> implements RecyclerArrayAdapter.OnItemClickListener {
    @Bind(R.id.tvTopTitle)
    TextView tvTopTitle;
    @Bind(R.id.btnLeft)
    ImageButton btnLeft;

    @Override
    public int getLayoutId() {
        // The shared list layout has to contain tvTopTitle and btnLeft, because binding requires
        // both.
        return R.layout.easy_recycler_listview;
    }

    @Override
    public com.jude.beam.expansion.list.ListConfig getLoadingHelper() {
        return ViewConfigs.pageConfig();
    }

    @Override
    protected com.jude.easyrecyclerview.adapter.BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return new MyFenDaHolder(parent, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        tvTopTitle.setText("我的问题");
        // Without this the back button stays hidden, and its only action is to finish the screen.
        btnLeft.setVisibility(View.VISIBLE);
    }


    public static void start(Context context) {
        Intent starter = new Intent(context, MyFenDaActivity.class);
        context.startActivity(starter);
    }

    /**
     * Only the back button is bound, so the handler needs no view id check.
     */
    @OnClick({R.id.btnLeft})
    public void onViewClicked() {
        finish();
    }

    /**
     * Unlike the home list, no login check happens here; the row at position in the presenter's
     * adapter is opened directly.
     */
    @Override
    public void onItemClick(int position) {
        openDetails(getPresenter().getAdapter().getItem(position));
    }

    private void openDetails(MinuteAnswerHomePageModel data) {
        MyFenDaDetailsActivity.start(this, data);
    }


}
