/*
 * Turns a doctor-list request into an Rx OnSubscribe. create stores the UserApi and Context, and
 * each subscription passes its subscriber to requestDoctorByUser, so every subscriber starts its
 * own request.
 */
package com.my.baby.sicker.core.Model.api;

import android.content.Context;

import rx.Observable;
import rx.Subscriber;

final class DoctorListAction implements Observable.OnSubscribe {
    private final UserApi api;
    private final Context context;

    private DoctorListAction(UserApi api, Context context) {
        this.api = api;
        this.context = context;
    }

    public static Observable.OnSubscribe create(UserApi api, Context context) {
        return new DoctorListAction(api, context);
    }

    @Override
    public void call(Object subscriber) {
        api.requestDoctorByUser(context, (Subscriber) subscriber);
    }
}
