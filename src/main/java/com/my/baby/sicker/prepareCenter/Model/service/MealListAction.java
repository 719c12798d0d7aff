/*
 * OnSubscribe that fixes a page number and page size at creation and requests that meal-list page
 * from OrderService each time the Observable is subscribed. Because the page is fixed, loading
 * another page needs another getMealList call.
 */
package com.my.baby.sicker.prepareCenter.Model.service;

import android.app.Activity;

final class MealListAction implements rx.Observable.OnSubscribe {

    private final OrderService service;
    private final int page;
    private final int pageSize;
    private final Activity activity;
    private MealListAction(OrderService service, int page, int pageSize, Activity activity) {
        this.service = service;
        this.page = page;
        this.pageSize = pageSize;
        this.activity = activity;
    }

    public static rx.Observable.OnSubscribe create(OrderService service, int page, int pageSize, Activity activity) {
        return new MealListAction(service, page, pageSize,activity);
    }
    @Override
    public void call(Object o) {
        service.requestMealList(page, pageSize,activity, (rx.Subscriber)o);
    }

}
