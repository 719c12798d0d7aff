package com.my.baby.sicker.prepareCenter.presenter;

import android.app.Activity;
import android.os.Bundle;

import com.dorrevia.frame.base.RefreshActivity;
import com.dorrevia.frame.base.RefreshActivityPresenter;
import com.jude.easyrecyclerview.a.d_2;
import com.my.baby.sicker.prepareCenter.ListType;
import com.my.baby.sicker.prepareCenter.Model.service.OrderService;
import com.my.baby.sicker.prepareCenter.View.activity.PCListActivity;

public class PCListPresenter extends RefreshActivityPresenter {

    private final int pageSize = 20;

    private ListType listType;

    public static boolean autoRefresh = false;

    @Override
    protected void attachActivity(RefreshActivity refreshActivity) {
        attachActivity((PCListActivity) refreshActivity);
    }

    @Override
    protected void bindActivity(com.jude.beam.b.b.a_2 view) {
        attachActivity((PCListActivity) view);
    }

    @Override
    protected void attachWithBundle(Object view, Bundle savedState) {
        initFromIntent((PCListActivity) view, savedState);
    }

    @Override
    protected void attachPresenter(Object view) {
        attachActivity((PCListActivity) view);
    }

    protected void initFromIntent(PCListActivity view, Bundle savedState) {
        super.attachWithBundle(view, savedState);
        if (view.getIntent() != null) {
            listType = (ListType) view.getIntent().getSerializableExtra("pclEnum");
        }
    }

    protected void attachActivity(PCListActivity pcListActivity) {
        super.attachActivity(pcListActivity);
        getLoadingHelper().a((d_2.b_2) pcListActivity);
        loadData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (autoRefresh) {
            loadData();
        }
    }

    @Override
    public void loadData() {
        if (getListType() == ListType.HOME_LIST) {
            OrderService.getInstance().getMealList((Activity) getView(), 0, pageSize).subscribe(getSubscriber());
        } else if (getListType() == ListType.ME_LIST) {
            OrderService.getInstance().getOrderList((Activity) getView(), 0, pageSize).subscribe(getSubscriber());
        }
    }

    @Override
    public void onEmptyList() {

    }

    public ListType getListType() {
        return listType;
    }
}
