/*
 * Carries the arguments of a doctor-list request from loadDoctors to subscription time. The
 * hospital id, page, page size and activity are stored unchanged. Each subscription forwards them
 * with its subscriber to requestDoctorList, which emits one page of doctor models.
 */
package com.my.baby.sicker.sz.Model.appointment;

import android.app.Activity;

import rx.Observable;
import rx.Subscriber;

/**
 * 出诊
 */
final class DoctorListCall implements Observable.OnSubscribe {
    private final AppointmentRepository api;
    private final String serviceHospitalId;
    private final int page;
    private final int pageSize;
    private final Activity activity;

    private DoctorListCall(AppointmentRepository api, String serviceHospitalId, int page, int pageSize,
                           Activity activity) {
        this.api = api;
        this.serviceHospitalId = serviceHospitalId;
        this.page = page;
        this.pageSize = pageSize;
        this.activity = activity;
    }

    public static Observable.OnSubscribe create(AppointmentRepository api, String serviceHospitalId, int page, int pageSize,
                             Activity activity) {
        return new DoctorListCall(api, serviceHospitalId, page, pageSize, activity);
    }

    /**
     * Every subscription reaches this call and starts its own request, so subscribing again
     * fetches the same page anew instead of reusing an earlier result.
     */
    @Override public void call(Object t) {
        api.requestDoctorList(serviceHospitalId, page, pageSize, activity, (Subscriber)t);
    }
}
