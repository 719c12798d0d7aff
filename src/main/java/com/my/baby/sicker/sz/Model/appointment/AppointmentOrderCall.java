/*
 * Defers a paged order-list request until something subscribes. create captures the repository,
 * page, page size and activity, and each subscription passes its subscriber to
 * AppointmentRepository.requestOrders, which emits the reply list or the error.
 */
package com.my.baby.sicker.sz.Model.appointment;

import android.app.Activity;

import rx.Observable;
import rx.Subscriber;

final class AppointmentOrderCall implements Observable.OnSubscribe {
    private final AppointmentRepository api;
    private final int page;
    private final int pageSize;
    private final Activity activity;

    private AppointmentOrderCall(AppointmentRepository api, int page, int pageSize, Activity activity) {
        this.api = api;
        this.page = page;
        this.pageSize = pageSize;
        this.activity = activity;
    }

    public static Observable.OnSubscribe create(AppointmentRepository api, int page, int pageSize, Activity activity) {
        return new AppointmentOrderCall(api, page, pageSize, activity);
    }

    /**
     * RxJava passes the subscribing subscriber in as a raw Object, so it is cast back before being
     * handed to the repository.
     */
    @Override public void call(Object t) {
        api.requestOrders(page, pageSize, activity, (Subscriber)t);
    }


}
