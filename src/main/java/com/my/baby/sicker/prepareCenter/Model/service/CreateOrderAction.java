package com.my.baby.sicker.prepareCenter.Model.service;

import android.app.Activity;

final class CreateOrderAction implements rx.a_2.a_3 {

    private final OrderService service;
    private final Activity activity;
    private final String mealId;
    private CreateOrderAction(OrderService service, Activity activity, String mealId) {
        this.service = service;
        this.activity = activity;
        this.mealId = mealId;
    }

    public static rx.a_2.a_3 create(OrderService service, Activity activity, String mealId) {
        return new CreateOrderAction(service, activity,mealId);
    }
    @Override
    public void a(Object o) {
        service.requestCreateOrder(activity, mealId, (rx.c_2)o);
    }

}
