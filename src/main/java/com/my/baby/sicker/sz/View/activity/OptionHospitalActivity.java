/*
 * Lists the consultation hospitals from NewsPresenter beneath a banner image and a search entry.
 * showTopImage and openNewsDetail are public, so outside code can set the banner picture through
 * Glide and open an article. A tap on the banner is passed on to the presenter's onNewsClick.
 * Tapping a list row casts the adapter item to HospitalConsultationModel and opens
 * HospitalHomeActivity; the search view opens ReproductionSearchActivity in hospital mode.
 * onDestroy clears Glide's memory cache.
 */
package com.my.baby.sicker.sz.View.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.NewsModel;

import com.dorrevia.frame.base.RefreshActivity;
import com.dorrevia.frame.utils.ViewConfigs;
import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;
import com.jude.beam.bijection.RequiresPresenter;
import com.jude.beam.expansion.list.ListConfig;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.my.baby.sicker.R;
import com.my.baby.sicker.core.activity.NewsDetailActivity;
import com.my.baby.sicker.sz.Model.model.HospitalConsultationModel;
import com.my.baby.sicker.sz.View.holder.HospitalHolder;
import com.my.baby.sicker.sz.search.ConsultationType;
import com.my.baby.sicker.sz.presenter.NewsPresenter;

/**
 * Outline: 会诊医院
 **/
@RequiresPresenter(NewsPresenter.class)
public class OptionHospitalActivity extends RefreshActivity<NewsPresenter, Object> implements RecyclerArrayAdapter.OnItemClickListener {

    @Bind(R.id.tvTopTitle)
    TextView tvTopTitle;
    @Bind(R.id.btnLeft)
    ImageButton btnLeft;
    @Bind(R.id.iv_top)
    ImageView ivTop;

    /**
     * Assigned in onCreate after initViews; onDestroy uses it to reach Glide's shared instance.
     */
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initViews();
        context = this;
    }

    @Override
    public ListConfig getLoadingHelper() {
        return ViewConfigs.pageConfig();
    }

    @Override
    public int getLayoutId() {
        // This layout, not the plain list layout, must also contain the top image and search view,
        // because the binder requires iv_top and hospital_search.
        return R.layout.sz_activity_optionhospital;
    }


    private void initViews() {
        tvTopTitle.setText("会诊医院");
        btnLeft.setVisibility(View.VISIBLE);
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return new HospitalHolder(parent, this);
    }

    /**
     * Any exception while starting the load, such as one from a null newsModel, is caught and
     * printed, and ivTop keeps whatever it showed before.
     */
    public void showTopImage(NewsModel newsModel) {
        try {
            Glide.with(this)
                    .load(newsModel.getImageSrcPath())
                    .placeholder(R.drawable.default_pic)
                    .into(ivTop);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * One handler serves three ids; the binder passes the clicked view so that the switch can tell
     * them apart.
     */
    @OnClick({R.id.btnLeft, R.id.iv_top, R.id.hospital_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnLeft:
                finish();
                break;
            case R.id.iv_top:
                getPresenter().onNewsClick();
                break;
            case R.id.hospital_search:
                // The search screen compares against this type to pick its hint, its row holder
                // and what a tapped result opens.
                ReproductionSearchActivity.start(this, ConsultationType.CONSULTATION_HOSPITAL);
                break;
        }
    }

    @Override
    public void onItemClick(int position) {
        // The cast is needed because the list is typed Object; each row here is expected to be a
        // HospitalConsultationModel.
        HospitalConsultationModel model = (HospitalConsultationModel) getPresenter().getAdapter().getItem(position);
        openHospitalHome(model);
    }

    public void openNewsDetail(NewsModel newsModel) {
        NewsDetailActivity.startWithCollect(this, newsModel, false);
    }

    public void openHospitalHome(HospitalConsultationModel model){
        HospitalHomeActivity.start(this,model);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, OptionHospitalActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Glide's clearMemory must run on the main thread, so it is skipped when onDestroy is
        // reached on another thread.
        if (Util.isOnMainThread())
            Glide.get(context).clearMemory();
    }
}
