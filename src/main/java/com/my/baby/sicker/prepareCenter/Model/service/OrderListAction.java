package com.my.baby.sicker.prepareCenter.Model.service;

import android.app.Activity;

final class OrderListAction implements rx.a_2.a_3 {

    private final OrderService service;
    private final int page;
    private final int pageSize;
    private final Activity activity;
    private OrderListAction(OrderService service, int page, int pageSize, Activity activity) {
        this.service = service;
        this.page = page;
        this.pageSize = pageSize;
        this.activity = activity;
    }

    public static rx.a_2.a_3 create(OrderService service, int page, int pageSize, Activity activity) {
        return new OrderListAction(service, page, pageSize,activity);
    }
    @Override
    public void a(Object o) {
        service.requestOrderList(page, pageSize,activity, (rx.c_2)o);
    }

}
