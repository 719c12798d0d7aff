/*
 * Wraps a payment-status check as an Observable source. The order serial number and activity are
 * held until subscription. Each subscription then makes requestCheckPay send a new request and
 * pass the raw reply string to that subscriber.
 */
package com.my.baby.sicker.sz.Model.appointment;

import android.app.Activity;

import rx.Observable;
import rx.Subscriber;

final class CheckPayCall implements Observable.OnSubscribe {
    private final AppointmentRepository api;
    private final String appointmentOrderSn;
    private final Activity activity;

    private CheckPayCall(AppointmentRepository api, String appointmentOrderSn, Activity activity) {
        this.api = api;
        this.appointmentOrderSn = appointmentOrderSn;
        this.activity = activity;
    }

    public static Observable.OnSubscribe create(AppointmentRepository api, String appointmentOrderSn, Activity activity) {
        return new CheckPayCall(api, appointmentOrderSn, activity);
    }

    /**
     * Casts the raw subscriber argument and starts the check, so subscribing again sends another
     * check.
     */
    @Override public void call(Object t) {
        api.requestCheckPay(appointmentOrderSn, activity, (Subscriber)t);
    }


}
