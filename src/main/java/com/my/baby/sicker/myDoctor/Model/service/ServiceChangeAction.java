/*
 * Delays an add-or-remove doctor request until subscription. create captures the service, the
 * isAdded flag, the doctor id and the activity. Each subscription passes them, with its
 * subscriber, to DoctorService.requestServiceChange, so every subscriber sends its own request.
 */
package com.my.baby.sicker.myDoctor.Model.service;

import android.app.Activity;

import rx.Observable;
import rx.Subscriber;

final class ServiceChangeAction implements Observable.OnSubscribe {
    private final DoctorService service;
    /**
     * Null means the service is opened; any non-null value selects cancellation.
     */
    private final Object isAdded;
    private final String doctorId;
    private final Activity activity;



    private ServiceChangeAction(DoctorService service, Object isAdded, String doctorId, Activity activity) {

        this.service = service;
        this.isAdded = isAdded;
        this.doctorId = doctorId;
        this.activity = activity;
    }

    public static Observable.OnSubscribe create(DoctorService service, Object isAdded, String doctorId, Activity activity) {

        return new ServiceChangeAction(service, isAdded, doctorId, activity);
    }

    @Override
    public void call(Object subscriber) {

        service.requestServiceChange(isAdded, doctorId, activity, ((Subscriber) subscriber));
    }
}
