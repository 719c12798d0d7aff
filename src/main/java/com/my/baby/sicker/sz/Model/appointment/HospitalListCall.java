/*
 * Defers a paged hospital-list request until subscription. create stores the page, page size, name
 * filter, activity and loading flag. Each subscription forwards them, with its subscriber, to
 * requestHospitalList, which adds the stored coordinates and emits the resulting list.
 */
package com.my.baby.sicker.sz.Model.appointment;

import android.app.Activity;

import rx.Observable;
import rx.Subscriber;

/**
 *   医院列表
 */
final class HospitalListCall implements Observable.OnSubscribe {
    private final AppointmentRepository api;
    private final int page;
    private final int pageSize;
    private final String name;
    private final Activity activity;
    private final boolean showLoading;

    private HospitalListCall(AppointmentRepository api, int page, int pageSize, String name, Activity activity,
                             boolean showLoading) {
        this.api = api;
        this.page = page;
        this.pageSize = pageSize;
        this.name = name;
        this.activity = activity;
        this.showLoading = showLoading;
    }

    public static Observable.OnSubscribe create(AppointmentRepository api, int page, int pageSize, String name, Activity activity,
                             boolean showLoading) {
        return new HospitalListCall(api, page, pageSize, name, activity, showLoading);
    }

    /**
     * Runs once per subscription, so each new subscriber triggers a separate request, with the
     * dialog shown only if showLoading is set.
     */
    @Override public void call(Object t) {
        api.requestHospitalList(page, pageSize, name, activity, showLoading, (Subscriber)t);
    }
}
