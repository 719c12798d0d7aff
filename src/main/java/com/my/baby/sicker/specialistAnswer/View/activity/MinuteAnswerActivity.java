/*
 * Shows the expert question-and-answer home list, whose rows come from the adapter of
 * MinuteAnswerPresenter and are drawn by MinuteAnswerHolder. RefreshActivity asks this class for
 * its layout, its paging config and its row holders, and onCreate then binds views and fills the
 * title bar. Tapping a row opens its details only if BabyApplication reports a signed-in user;
 * otherwise it opens the login screen. The tiwen view opens the doctor library, where an expert to
 * ask is picked.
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
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.my.baby.sicker.R;
import com.my.baby.sicker.core.BabyApplication;
import com.my.baby.sicker.core.activity.LoginActivity;
import com.my.baby.sicker.specialistAnswer.Model.model.MinuteAnswerHomePageModel;
import com.my.baby.sicker.specialistAnswer.View.adapter.MinuteAnswerHolder;
import com.my.baby.sicker.specialistAnswer.payment.MinuteAnswerPresenter;

/**
 * 分分钟问答
 */

@RequiresPresenter(MinuteAnswerPresenter.class)
public class MinuteAnswerActivity extends RefreshActivity<MinuteAnswerPresenter, MinuteAnswerHomePageModel> implements RecyclerArrayAdapter.OnItemClickListener {
    /**
     * Filled by ButterKnife.bind in onCreate and null before that call.
     */
    @Bind(R.id.recycler)
    EasyRecyclerView recycler;
    @Bind(R.id.tvTopTitle)
    TextView tvTopTitle;
    @Bind(R.id.btnLeft)
    ImageButton btnLeft;


    @Override
    public int getLayoutId() {
        return R.layout.activity_minuteanswer_home;
    }

    @Override
    public com.jude.beam.expansion.list.ListConfig getLoadingHelper() {
        return ViewConfigs.pageConfig();
    }

    @Override
    public com.jude.easyrecyclerview.adapter.BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return new MinuteAnswerHolder(parent, this);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to come before setupTitleBar, because that method dereferences tvTopTitle
        // and btnLeft, which would still be null.
        ButterKnife.bind(this);
        setupTitleBar();

    }

    private void setupTitleBar() {
        tvTopTitle.setText("专家问答");

        // The back button is hidden unless shown here, and its click finishes the screen through
        // onViewClicked.
        btnLeft.setVisibility(View.VISIBLE);
    }

    /**
     * One handler serves both bound ids, and the switch on view id picks the action; any other id
     * falls through and does nothing.
     */
    @OnClick({R.id.btnLeft, R.id.tiwen})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnLeft:
                finish();
                break;
            case R.id.tiwen:
                MinuteAnswerDoctorLibraryActivity.start(this);
                break;
        }
    }

    /**
     * position indexes the presenter's adapter, so a row tapped at position 0 opens the adapter's
     * first item. A user who is not signed in is sent to login, and the details are not opened
     * afterwards.
     */
    @Override
    public void onItemClick(int position) {
        if (BabyApplication.hasUser()) {
            openDetails(getPresenter().getAdapter().getItem(position));
        } else {
            navigateToLogin();
        }
    }

    private void navigateToLogin() {
        LoginActivity.start(this);
    }

    private void openDetails(MinuteAnswerHomePageModel data) {
        ToutingDetailsActivity.start(this, data);
    }


    /**
     * Launches the screen with a plain intent that carries no extras, so the list depends only on
     * what the presenter loads.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, MinuteAnswerActivity.class);
        context.startActivity(starter);
    }
}
