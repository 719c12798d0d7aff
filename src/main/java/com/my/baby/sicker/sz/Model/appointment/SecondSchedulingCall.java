/*
 * Defers the detailed schedule request for one hospital on one date. Values are stored until
 * subscription, and each subscriber makes requestSchedule fetch and parse the schedule before
 * receiving the outpatient models.
 */
package com.my.baby.sicker.sz.Model.appointment;

import android.app.Activity;

import rx.Observable;
import rx.Subscriber;

final class SecondSchedulingCall implements Observable.OnSubscribe {

    private final AppointmentRepository api;
    private final String serviceHospitalId;
    private final String queryDateTime;
    private final Activity activity;

    private SecondSchedulingCall(AppointmentRepository api, String serviceHospitalId, String queryDateTime,
                                 Activity activity) {
        this.api = api;
        this.serviceHospitalId = serviceHospitalId;
        this.queryDateTime = queryDateTime;
        this.activity = activity;
    }

    public static Observable.OnSubscribe create(AppointmentRepository api, String serviceHospitalId, String queryDateTime,
                             Activity activity) {
        return new SecondSchedulingCall(api, serviceHospitalId, queryDateTime, activity);
    }

    /**
     * The hospital id comes before the date here, matching requestSchedule, even though
     * loadSchedule takes the date first.
     */
    @Override public void call(Object t) {
        api.requestSchedule(serviceHospitalId, queryDateTime, activity, (Subscriber)t);
    }
}
