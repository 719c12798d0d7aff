/*
 * Defers an order-cancel request until the Observable from OrderService.cancelOrder is subscribed.
 * Each subscription calls requestCancelOrder with the stored order and activity and passes the
 * subscriber along for results.
 */
package com.my.baby.sicker.prepareCenter.Model.service;

import android.app.Activity;

import com.my.baby.sicker.prepareCenter.Model.model.MyMaintainIndentModel;

final class CancelOrderAction implements rx.Observable.OnSubscribe {

    private final OrderService service;
    private final Activity activity;
    private final MyMaintainIndentModel model;
    private CancelOrderAction(OrderService service, MyMaintainIndentModel model,Activity activity) {
        this.service = service;
        this.activity = activity;
        this.model = model;
    }

    public static rx.Observable.OnSubscribe create(OrderService service, MyMaintainIndentModel model, Activity activity) {
        return new CancelOrderAction(service, model, activity);
    }
    @Override
    public void call(Object o) {
        service.requestCancelOrder(model, activity, (rx.Subscriber)o);
    }

}
