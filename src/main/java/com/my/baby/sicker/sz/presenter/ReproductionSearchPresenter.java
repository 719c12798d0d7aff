/*
 * Searches hospitals by a keyword that the activity pushes in through setKeyword before calling
 * search(). When the presenter is created, it reads the search type from the intent and wires item
 * clicks to the activity. When the view is created, it shows the empty state. A valid search shows
 * the progress state, then requests the first 20 matching hospitals and hands them to the base
 * class's refresh subscriber.
 */
package com.my.baby.sicker.sz.presenter;

import android.app.Activity;
import android.os.Bundle;

import com.dorrevia.frame.base.RefreshActivity;
import com.dorrevia.frame.base.RefreshActivityPresenter;
import com.my.baby.sicker.sz.Model.appointment.AppointmentRepository;
import com.my.baby.sicker.sz.View.activity.ReproductionSearchActivity;
import com.my.baby.sicker.sz.search.ConsultationType;

import org.apache.commons.lang.StringUtils;

/**
 * Searches by keyword. Only CONSULTATION_HOSPITAL triggers a load; any other searchType returns
 * after getListView().showProgress() with no request.
 */
public class ReproductionSearchPresenter extends RefreshActivityPresenter {
    private ConsultationType searchType;
    private String keyword;


    protected void readSearchType(ReproductionSearchActivity activity, Bundle savedState) {
        super.onCreate(activity, savedState);
        if (activity.getIntent() != null) {

            // A missing "SearchType" extra leaves searchType null, which matches no case in
            // search(), so no request is ever made.
            searchType = (ConsultationType) activity
                    .getIntent().getSerializableExtra("SearchType");
        }

        // This runs after super.onCreate, and the activity must implement
        // RecyclerArrayAdapter.OnItemClickListener or the cast throws.
        getAdapter().setOnItemClickListener((com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter.OnItemClickListener) getView());
    }

    @Override
    protected void onCreate(Object activity, Bundle savedState) {
        readSearchType((ReproductionSearchActivity)activity, savedState);
    }

    protected void initSearch(ReproductionSearchActivity activity) {
        super.onCreateView(activity);
        (( ReproductionSearchActivity) getView())
                .getListView().showEmpty();
    }

    @Override
    protected void onCreateView(RefreshActivity activity) {
        initSearch((ReproductionSearchActivity) activity);
    }


    /**
     * StringUtils.isEmpty treats both null and "" as empty. Such a keyword shows the hint and
     * returns before getListView().showProgress().
     */
    public void search() {
        // 搜索
        if (StringUtils.isEmpty(keyword)) {
            ((ReproductionSearchActivity) getView()).showToast(ReproductionSearchActivity.hintText);
            return;
        }
        ((ReproductionSearchActivity) getView())
                .getListView().showProgress();

        if (searchType == ConsultationType.CONSULTATION_HOSPITAL) {
            if (StringUtils.isEmpty(keyword)) {
                ((ReproductionSearchActivity) getView()).showToast("请输入你要搜索的医院名称");
                return;
            }
            // Always requests offset 0 and 20 items; this class issues only first-page requests,
            // one per search() call.
            AppointmentRepository.getInstance()
                    .loadHospitals((Activity) getView(), 0, 20, keyword, false)
                    .subscribe(getRefreshSubscriber());
        }

    }


    /**
     * Only stored here; the value takes effect on the next search() call.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public ConsultationType getSearchType() {
        return searchType;
    }
}
