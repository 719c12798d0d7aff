/*
 * Holds a hospital id and activity, so that subscribing to loadDates starts one date-list request
 * per subscription. requestDateList parses the reply and delivers the resulting list of strings to
 * the subscriber passed in here.
 */
package com.my.baby.sicker.sz.Model.appointment;

import android.app.Activity;

import rx.Observable;
import rx.Subscriber;

final class DateListCall implements Observable.OnSubscribe {
    private final AppointmentRepository api;
    private final String serviceHospitalId;
    private final Activity activity;

    private DateListCall(AppointmentRepository api, String serviceHospitalId, Activity activity) {
        this.api = api;
        this.serviceHospitalId = serviceHospitalId;
        this.activity = activity;
    }

    public static Observable.OnSubscribe create(AppointmentRepository api, String serviceHospitalId, Activity activity) {
        return new DateListCall(api, serviceHospitalId, activity);
    }

    @Override public void call(Object t) {
        api.requestDateList(serviceHospitalId, activity, (Subscriber)t);
    }
}
