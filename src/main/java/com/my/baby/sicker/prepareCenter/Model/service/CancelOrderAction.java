package com.my.baby.sicker.prepareCenter.Model.service;

import android.app.Activity;

import com.my.baby.sicker.prepareCenter.Model.model.MyMaintainIndentModel;

final class CancelOrderAction implements rx.a_2.a_3 {

    private final OrderService service;
    private final Activity activity;
    private final MyMaintainIndentModel model;
    private CancelOrderAction(OrderService service, MyMaintainIndentModel model,Activity activity) {
        this.service = service;
        this.activity = activity;
        this.model = model;
    }

    public static rx.a_2.a_3 create(OrderService service, MyMaintainIndentModel model, Activity activity) {
        return new CancelOrderAction(service, model, activity);
    }
    @Override
    public void a(Object o) {
        service.requestCancelOrder(model, activity, (rx.c_2)o);
    }

}
