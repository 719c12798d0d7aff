/*
 * Presenter for the hospital list screen. When the view is created, it routes item clicks to the
 * activity, requests the ads for classify "3" and loads the first page of hospitals with an empty
 * keyword. refresh() starts at offset 0 and loadMore() at getCurrentPage(), both 20 per page, and
 * each feeds the base class's refresh or more subscriber. The first ad returned is stored in news,
 * shown as the top image, and opened by onNewsClick.
 */
package com.my.baby.sicker.sz.presenter;

import android.app.Activity;
import android.content.Context;

import cn.sharesdk.NewsModel;

import com.dorrevia.frame.base.RefreshActivity;
import com.dorrevia.frame.base.RefreshActivityPresenter;
import com.dorrevia.frame.utils.DeviceUtil;
import com.my.baby.sicker.core.Model.api.RequestModel;
import com.my.baby.sicker.sz.Model.appointment.AppointmentRepository;
import com.my.baby.sicker.sz.View.activity.OptionHospitalActivity;

import java.util.List;

public class NewsPresenter extends RefreshActivityPresenter {
    private NewsModel news;


    protected void initPage(OptionHospitalActivity activity) {
        super.onCreateView(activity);
        // The activity itself must implement RecyclerArrayAdapter.OnItemClickListener, otherwise
        // this cast throws when the view is created.
        getAdapter().setOnItemClickListener((com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter.OnItemClickListener) getView());
        // Both loads are asynchronous and independent, so the top image and the list can arrive in
        // either order.
        loadChannels();
        refresh();
    }

    @Override
    protected void onCreateView(RefreshActivity activity) {
        initPage((OptionHospitalActivity) activity);
    }


    @Override
    public void refresh() {
        // 下拉加载
        AppointmentRepository.getInstance()
                .loadHospitals((Activity) getView(), 0, 20, "", false)
                .subscribe(getRefreshSubscriber());
    }

    @Override
    public void loadMore() {
        // 上拉加载更多
        AppointmentRepository.getInstance()
                .loadHospitals((Activity) getView(), getCurrentPage(), 20, "", false)
                .subscribe(getMoreSubscriber());
    }


    public void loadChannels() {
        RequestModel.getInstance().getAdsByClassify((Context) getView(), "3")
                .subscribe(list -> onNewsLoaded((List) list));
    }


    /**
     * Only the first item is kept. Empty results, or a gone activity or getContentView(), leave
     * news unchanged, and it may still be null.
     */
    private void onNewsLoaded(List newsModels) {
        if (newsModels == null || newsModels.size() == 0
                || getView() == null
                || ((OptionHospitalActivity) getView()).getContentView() == null) return;

        news = (NewsModel) newsModels.get(0);
        ((OptionHospitalActivity) getView()).showTopImage(news);
    }

    public void onNewsClick() {
        // The network check runs first, so an offline tap shows the toast even when no news has
        // been loaded yet.
        if (!DeviceUtil.isNetworkAvailable((Context) getView())) {
            ((OptionHospitalActivity)getView()).showToast("请检查网络");
            return;
        }
        if (news == null) return;
        ((OptionHospitalActivity)getView()).openNewsDetail(news);
    }
}
