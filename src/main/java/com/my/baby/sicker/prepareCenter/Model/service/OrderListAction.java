/*
 * Fixes a page, page size and activity at creation, and on each subscription asks OrderService for
 * that page of the user's orders, passing the subscriber along. Loading a different page means
 * creating a new Observable through getOrderList.
 */
package com.my.baby.sicker.prepareCenter.Model.service;

import android.app.Activity;

final class OrderListAction implements rx.Observable.OnSubscribe {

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

    public static rx.Observable.OnSubscribe create(OrderService service, int page, int pageSize, Activity activity) {
        return new OrderListAction(service, page, pageSize,activity);
    }
    @Override
    public void call(Object o) {
        service.requestOrderList(page, pageSize,activity, (rx.Subscriber)o);
    }

}
