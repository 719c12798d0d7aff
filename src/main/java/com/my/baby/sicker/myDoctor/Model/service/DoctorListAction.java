/*
 * Delays a doctor-list request until an Observable is subscribed. The factory captures the
 * service, the paging values, the activity and the filter map. Each subscription hands them, with
 * its subscriber, to DoctorService.loadDoctorList, so subscribing again sends a new request.
 */
package com.my.baby.sicker.myDoctor.Model.service;

import android.app.Activity;

import java.util.Map;

import rx.Observable;
import rx.Subscriber;

/**
 * Built only through create, so callers see it only as an OnSubscribe.
 */
final class DoctorListAction implements Observable.OnSubscribe {
    private final DoctorService service;
    private final int page;
    private final int pageSize;
    private final Activity activity;
    private final Map filters;



    private DoctorListAction(DoctorService service, int page, int pageSize, Activity activity, Map filters) {

        this.service = service;
        this.page = page;
        this.pageSize = pageSize;
        this.activity = activity;
        this.filters = filters;
    }

    public static Observable.OnSubscribe create(DoctorService service, int page, int pageSize, Activity activity, Map filters) {

        return new DoctorListAction(service, page, pageSize, activity, filters);
    }

    @Override
    public void call(Object subscriber) {

        service.loadDoctorList(page, pageSize, activity, filters, ((Subscriber) subscriber));
    }
}
