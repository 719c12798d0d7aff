/*
 * Drives a paged doctor list whose server query is rebuilt from one filter at a time. On view
 * creation it marks the famous-doctors selection, starts loading the office and post code lists
 * into fields, and routes item clicks to the activity. The pick methods show those lists in a
 * popup tagged 2002 or 2003, which are the same codes applyFilter maps to its office and position
 * parameters. applyFilter replaces queryParams and calls refresh, and loadMore sends the same map
 * so later pages keep the filter.
 */
package com.my.baby.sicker.specialistAnswer.payment;

import com.dorrevia.frame.base.RefreshActivityPresenter;
import com.my.baby.sicker.core.Model.api.RequestModel;
import com.my.baby.sicker.core.Model.model.DoctorInforModel;
import com.my.baby.sicker.myDoctor.Model.model.SearchModel;
import com.my.baby.sicker.specialistAnswer.Model.api.AnswerApi;
import com.my.baby.sicker.specialistAnswer.View.activity.MinuteAnswerDoctorLibraryActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DoctorLibraryPresenter extends RefreshActivityPresenter<MinuteAnswerDoctorLibraryActivity, DoctorInforModel> {
    /**
     * Shared by refresh and loadMore; applyFilter clears it first, so it never holds more than one
     * filter key.
     */
    Map<String, String> queryParams = new HashMap<>();

    /**
     * Starts as an empty list, not null, so the pick method shows whatever is here without
     * reloading until a load delivers null.
     */
    private List<SearchModel> technicalOffices = new ArrayList<>();

    private List<SearchModel> posts = new ArrayList<>();

    @Override
    protected void onCreateView(MinuteAnswerDoctorLibraryActivity activity) {
        super.onCreateView(activity);
        activity.selectFamousDoctors();

        // Both code lists are fetched as soon as the view exists so the first pick can open its
        // popup at once; each raw Action1 casts the result to List.
        loadTechnicalOffices().subscribe(new rx.functions.Action1() {
            @Override
            public void call(Object o) {
                setTechnicalOffices((List) o);
            }
        });
        loadPosts().subscribe(new rx.functions.Action1() {
            @Override
            public void call(Object o) {
                setPosts((List) o);
            }
        });

        getAdapter().setOnItemClickListener((com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter.OnItemClickListener) activity);
    }

    final void setTechnicalOffices(List technicalOffices) {
        this.technicalOffices = technicalOffices;
    }

    final void setPosts(List posts) {
        this.posts = posts;
    }

    private rx.Observable<List<SearchModel>> loadTechnicalOffices() {
        String type = "sys_technicalOffice";
        return RequestModel.getInstance().searchCodes(getView(), type);
    }

    private rx.Observable<List<SearchModel>> loadPosts() {
        String type = "sys_post";
        return RequestModel.getInstance().searchCodes(getView(), type);
    }


    /**
     * 展示科室选择
     */
    public void pickTechnicalOffice() {
        // The reload branch runs only when a load delivered null; an empty list still opens an
        // empty popup.
        if (technicalOffices != null) {
            getView().showPopup(technicalOffices, 2002);
        } else {
            loadTechnicalOffices().subscribe(new rx.functions.Action1() {
                @Override
                public void call(Object o) {
                    onTechnicalOfficesLoaded((List) o);
                }
            });
        }
    }

    private void onTechnicalOfficesLoaded(List technicalOffices) {
        this.technicalOffices = technicalOffices;
        getView().showPopup(this.technicalOffices, 2002);
    }

    /**
     * 展示职位选择
     */
    public void pickPost() {
        if (posts != null) {
            getView().showPopup(posts, 2003);
        } else {
            loadPosts().subscribe(new rx.functions.Action1() {
                @Override
                public void call(Object o) {
                    onPostsLoaded((List) o);
                }
            });
        }
    }


    private void onPostsLoaded(List posts) {
        this.posts = posts;
        getView().showPopup(this.posts, 2003);
    }


    /*
     * 根据筛选类型设置请求参数并刷新列表
     * items: 筛选参数
     * */
    public void applyFilter(int type, String items) {

        // Clearing first makes filters exclusive: applyFilter(2002, "x") sends
        // {technicalOffice=x}, then applyFilter(2004, "y") sends only {keyword=y}. An unknown type
        // leaves the map empty and refreshes the unfiltered list.
        queryParams.clear();

        switch (type) {
            // Sorting by name ignores items and always sends the string true.
            case 2001:
                queryParams.put("nameSort", "true");
                break;
            case 2002:
                //科室筛选
                queryParams.put("technicalOffice", items);
                break;
            case 2003:
                //职位筛选
                queryParams.put("position", items);
                break;
            case 2004:
                //关键字搜索
                queryParams.put("keyword", items);
                break;
            default:
                break;
        }

        refresh();
    }

    @Override
    public void refresh() {
        getView().getListView().showProgress();
        // Always restarts at page 0 with 20 rows; loadMore continues from getCurrentPage() with
        // the same size and parameters.
        AnswerApi.getInstance().getDoctorList(getView(), 0, 20, queryParams).subscribe(getRefreshSubscriber());
    }

    @Override
    public void loadMore() {
        AnswerApi.getInstance().getDoctorList(getView(), getCurrentPage(), 20, queryParams).subscribe(getMoreSubscriber());
    }
}
