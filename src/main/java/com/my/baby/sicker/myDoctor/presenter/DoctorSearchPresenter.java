/*
 * Drives the searchable doctor list. The current filter lives in queryParams, which every refresh
 * and loadMore sends to the doctor list query in pages of 20. On view creation it applies the
 * name-sort filter and prefetches the technical-office and post code lists into caches.
 * loadTechnicalOffices and loadPositions show a popup from the cache, or fetch the list first if
 * it has not arrived yet. The popup codes 2002 and 2003 match the filter types that applyFilter
 * accepts.
 */
package com.my.baby.sicker.myDoctor.presenter;

import com.dorrevia.frame.base.RefreshActivityPresenter;
import com.my.baby.sicker.core.Model.api.RequestModel;
import com.my.baby.sicker.myDoctor.Model.model.SearchModel;
import com.my.baby.sicker.core.Model.model.UserModel;
import com.my.baby.sicker.myDoctor.Model.service.DoctorService;
import com.my.baby.sicker.myDoctor.View.activity.NewDoctorListActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DoctorSearchPresenter extends RefreshActivityPresenter<NewDoctorListActivity,UserModel> {
    /**
     * Holds at most one filter, because applyFilter clears it before adding. refresh and loadMore
     * share it, so later pages use the same filter as the first.
     */
    Map<String ,String> queryParams = new HashMap<>();

    @Override
    protected void onCreateView(NewDoctorListActivity newDoctorListActivity) {
        super.onCreateView(newDoctorListActivity);
        // Loads the first page sorted by name before the code lists are prefetched.
        applyFilter(2001,null);
        newDoctorListActivity.clickFamousDoctors();
        // These prefetch callbacks only fill the caches and show no popup.
        createTechnicalOfficeObservable().subscribe(TechnicalOfficesCallback.create(this));
        createPostObservable().subscribe(PostsCallback.create(this));
        getAdapter().setOnItemClickListener((com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter.OnItemClickListener) newDoctorListActivity);
    }

    private List<SearchModel> technicalOffices = null;

    final void setTechnicalOffices(List it) {
        technicalOffices = it;
    }

    private List<SearchModel> posts = null;

    final void setPosts(List it) {
        posts = it;
    }

    private rx.Observable<List<SearchModel>> createTechnicalOfficeObservable() {
        return RequestModel.getInstance().searchCodes(getView(), "sys_technicalOffice");
    }

    private rx.Observable<List<SearchModel>> createPostObservable() {
        return RequestModel.getInstance().searchCodes(getView(), "sys_post");
    }

    /**
     * If the prefetch has not delivered yet, a second request runs, and
     * TechnicalOfficeApplyCallback both caches the result and shows it.
     */
    public void loadTechnicalOffices() {
        if (technicalOffices != null)
            getView().showPopup(technicalOffices, 2002);
        else
            createTechnicalOfficeObservable().subscribe(TechnicalOfficeApplyCallback.create(this));
    }

    void applyTechnicalOffices(List it) {
        technicalOffices = it;
        getView().showPopup(technicalOffices, 2002);
    }

    public void loadPositions() {
        if (posts != null)
            getView().showPopup(posts,2003);
        else
            createPostObservable().subscribe(PostApplyCallback.create(this));
    }

    void applyPositions(List it) {
        posts = it;
        getView().showPopup(posts,2003);
    }

    // 新数据填充：2001 名称排序，2002 科室，2003 职称，2004 关键字
    public void applyFilter(int type, String args){
        // Clearing first means filters never combine. For example, applyFilter(2002, x) followed
        // by applyFilter(2004, k) leaves only keyword=k. An unknown type leaves the map empty and
        // still refreshes.
        queryParams.clear();
        switch (type){
            case 2001:
                queryParams.put("nameSort", "true");
                break;
            case 2002:
                queryParams.put("technicalOffice", args);
                break;
            case 2003:
                queryParams.put("position", args);
                break;
            case 2004:
                queryParams.put("keyword", args);
                break;
        }
        refresh();
    }

    @Override
    public void refresh(){
        getView().getListView().showProgress();
        // Always restarts at page 0 with the current filter.
        DoctorService.getInstance().getDoctorList(getView(), 0, 20, queryParams).subscribe(getRefreshSubscriber());
    }

    @Override
    public void loadMore() {
        // getCurrentPage comes from the base class; the page size of 20 has to match the one in
        // refresh.
        DoctorService.getInstance().getDoctorList(getView(), getCurrentPage(), 20, queryParams).subscribe(getMoreSubscriber());
    }


}
