/*
 * Keeps an order model and activity until subscription, then asks requestPdf to download that
 * order's PDF for the subscriber. The serial number is read from the model only at that point, so
 * it reflects the model's value at subscription time.
 */
package com.my.baby.sicker.sz.Model.appointment;

import android.app.Activity;

import com.my.baby.sicker.sz.Model.model.MyBespeakModel;

import rx.Observable;
import rx.Subscriber;

final class PdfDownloadCall implements Observable.OnSubscribe {
    private final AppointmentRepository api;
    private final MyBespeakModel myBespeakModel;
    private final Activity activity;

    private PdfDownloadCall(AppointmentRepository api, MyBespeakModel myBespeakModel, Activity activity) {
        this.api = api;
        this.myBespeakModel = myBespeakModel;
        this.activity = activity;
    }

    public static Observable.OnSubscribe create(AppointmentRepository api, MyBespeakModel myBespeakModel, Activity activity) {
        return new PdfDownloadCall(api, myBespeakModel, activity);
    }

    /**
     * Each subscription starts its own download of the same order's file.
     */
    @Override public void call(Object t) {
        api.requestPdf(myBespeakModel, activity, (Subscriber)t);
    }

}
