/*
 * Lists the users held by the application, sorted by username. On resume it refreshes when a user
 * exists and otherwise opens login. refresh builds an Observable whose subscription goes through
 * SortedDoctorsCallback to sortUsersByName, which reads the application's user map, sorts it and
 * emits the list to the refresh subscriber. Long clicks are routed through MyDoctorItemFilter back
 * to the fragment.
 */
package com.my.baby.sicker.myDoctor.presenter;

import com.dorrevia.frame.base.RefreshFragmentPresenter;
import com.my.baby.sicker.core.BabyApplication;
import com.my.baby.sicker.core.Model.model.UserModel;
import com.my.baby.sicker.myDoctor.View.fragment.MyDoctorFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class MyDoctorPresenter extends RefreshFragmentPresenter<MyDoctorFragment,UserModel>{
    @Override
    protected void onCreateView(MyDoctorFragment myDoctorFragment) {
        super.onCreateView(myDoctorFragment);
        getAdapter().setOnItemClickListener((com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter.OnItemClickListener) getView());
        getAdapter().setOnItemLongClickListener(MyDoctorItemFilter.create(this));
    }

    boolean isItemSelectable(int i) {
        return getView().canSelectItem(i);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The outer getView() is the fragment, and its own getView() is null until its layout
        // exists, so a resume that comes too early does nothing.
        if (getView().getView() == null) return;//若View未初始化完成，则不运行
        if(BabyApplication.hasUser())
            refresh();
        else
            getView().openLogin();
    }


    @Override
    public void refresh() {
        createSortedUserObservable().subscribe(getRefreshSubscriber());
    }

    private rx.Observable<List<UserModel>> createSortedUserObservable() {
        return rx.Observable.create(SortedDoctorsCallback.create(this));
    }

    void sortUsersByName(rx.Subscriber left) {
        List<UserModel> temp = new ArrayList<UserModel>();
        // Copies the map's values into a list so they can be sorted; the map's iteration order
        // does not matter because the list is sorted next.
        Map<String, UserModel> rowUsers = BabyApplication.getInstance().getUsers();
        for (Map.Entry<String, UserModel> entry : rowUsers.entrySet()) {
            temp.add(entry.getValue());
        }
        // 按用户名排序
        Collections.sort(temp, new Comparator<UserModel>() {
            public int compare(UserModel u1, UserModel u2) {
                // If either username is null, the pair counts as equal. Otherwise the order is
                // case-sensitive String order, so "Zed" sorts before "amy".
                if(u1.getUsername() != null && u2.getUsername() != null)
                return u1.getUsername().compareTo(u2.getUsername());
                return 0;
            }
        });
        // Emits one list and calls neither onCompleted nor onError, so the subscriber sees a
        // single onNext.
        left.onNext(temp);
    }

}
