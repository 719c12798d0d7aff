/*
 * Holds the paging, parent hospital id, name filter, activity and loading flag for the
 * offline-branch list until something subscribes. Each subscription forwards them, with its
 * subscriber, to requestDotHospitals, which sends stored coordinates along with these values and
 * emits the resulting list.
 */
package com.my.baby.sicker.sz.Model.appointment;

import android.app.Activity;

import rx.Observable;
import rx.Subscriber;

/**
 * 医院下诊所
 */
final class DotHospitalCall implements Observable.OnSubscribe {
    private final AppointmentRepository api;
    private final int page;
    private final int pageSize;
    private final String serviceHospitalId;
    private final String name;
    private final Activity activity;
    private final boolean showLoading;

    private DotHospitalCall(AppointmentRepository api, int page, int pageSize, String serviceHospitalId, String name,
                            Activity activity, boolean showLoading) {
        this.api = api;
        this.page = page;
        this.pageSize = pageSize;
        this.serviceHospitalId = serviceHospitalId;
        this.name = name;
        this.activity = activity;
        this.showLoading = showLoading;
    }

    public static Observable.OnSubscribe create(AppointmentRepository api, int page, int pageSize, String serviceHospitalId,
                             String name, Activity activity, boolean showLoading) {
        return new DotHospitalCall(api, page, pageSize, serviceHospitalId, name, activity, showLoading);
    }

    /**
     * The parameter order here matches requestDotHospitals, not the constructor, which takes the
     * activity before the flag. showLoading decides whether a loading dialog appears while the
     * request runs.
     */
    @Override public void call(Object t) {
        api.requestDotHospitals(page, pageSize, serviceHospitalId, name, activity, showLoading, (Subscriber)t);
    }
}
