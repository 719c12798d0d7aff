/*
 * Holds the service, activity and meal id until subscription, then asks OrderService to create the
 * order, so each subscribe sends a fresh request.
 */
package com.my.baby.sicker.prepareCenter.Model.service;

import android.app.Activity;

final class CreateOrderAction implements rx.Observable.OnSubscribe {

    private final OrderService service;
    private final Activity activity;
    private final String mealId;
    private CreateOrderAction(OrderService service, Activity activity, String mealId) {
        this.service = service;
        this.activity = activity;
        this.mealId = mealId;
    }

    public static rx.Observable.OnSubscribe create(OrderService service, Activity activity, String mealId) {
        return new CreateOrderAction(service, activity,mealId);
    }
    @Override
    public void call(Object o) {
        service.requestCreateOrder(activity, mealId, (rx.Subscriber)o);
    }

}
