/*
 * Drives the home screen: binding a HomeFragment immediately triggers refresh, which starts three
 * independent loads whose results flow back into the fragment. News goes to the refresh subscriber
 * from the base presenter, the ad list goes through NoticeListSubscriber into the banner, and the
 * doctor list goes through SessionListSubscriber into showDoctors. Every method casts getView() to
 * HomeFragment, so a HomeFragment must be the bound view.
 */
package com.my.baby.sicker.home.presenter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.dorrevia.frame.base.RefreshFragment;
import com.dorrevia.frame.base.RefreshFragmentPresenter;
import com.my.baby.sicker.core.Model.api.RequestModel;
import com.my.baby.sicker.core.Model.model.UserModel;
import com.my.baby.sicker.home.Model.loaders.HomeModel;
import com.my.baby.sicker.home.View.fragment.HomeFragment;

import java.util.List;

public class HomePresenter extends RefreshFragmentPresenter {

    @Override
    protected void bindFragment(RefreshFragment fragment) {
        bindHomeFragment((HomeFragment) fragment);
    }

    protected void bindRetryViews(Object target) {
        bindHomeFragment((HomeFragment) target);
    }

    protected void bindHomeFragment(HomeFragment fragment) {
        // The base binding must run before refresh, because each loader reads the fragment's
        // activity or context through getView().
        super.bindFragment(fragment);
        refresh();
    }

    @Override
    public void refresh() {
        loadHeader();
        loadNotices();
        loadSessionList();
    }

    private void loadSessionList() {
        HomeModel.getInstance().loadDoctors(((HomeFragment) getView()).getActivity())
                .subscribe(SessionListSubscriber.create(this));
    }

    void displayList(List items) {
        ((HomeFragment) getView()).showDoctors(items);
    }

    private void loadNotices() {
        RequestModel.getInstance()
                .getAdsByClassify(((HomeFragment) getView()).getContext(), "5")
                .subscribe(NoticeListSubscriber.create(this));
    }

    void showListIfAttached(List items) {
        // A null list is ignored, and the fragment's own view is checked so the banner is not
        // touched once the fragment's layout is gone.
        if (items != null && ((HomeFragment) getView()).getView() != null)
            ((HomeFragment) getView()).showBanner(items);
    }

    private void loadHeader() {
        HomeModel.getInstance().loadNews(((HomeFragment) getView()).getActivity()).subscribe(getRefreshSubscriber());
    }

    public SpannableString formatNameLabel(String label, String name) {

        // The first three characters are drawn dark and the rest grey, whatever the label length;
        // for example label "Doc" and name "Lee" give "Doc: Lee", with "Doc" dark and ": Lee"
        // grey.
        SpannableString result = new SpannableString(label + ": " + name);

        result.setSpan(
                new ForegroundColorSpan(Color.parseColor("#1b1b1b")),
                0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        result.setSpan(
                new ForegroundColorSpan(Color.parseColor("#707070")),
                3, result.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return result;
    }

    /**
     * open a doctor detail page to let user check doctor's detail.
     * use when an doctor is selected.
     */
    public void showUser(UserModel user) {
        ((HomeFragment) getView()).openDoctorDetail(user);
    }
}
