/*
 * Defers a news page request. It captures the model, page, page size, category and context, and
 * each subscription calls requestNewsPage with them and the subscriber, so subscribing again
 * repeats the same page request. Its factory takes page, pageSize and category in that order,
 * which differs from loadNewsPage's parameter order.
 */
package com.my.baby.sicker.news.Model.remote;

import android.content.Context;

final class NewsListSubscriber implements rx.Observable.OnSubscribe {
    private final NewsListModel model;

    private final int page;

    private final int pageSize;

    private final int category;

    private final Context context;

    private NewsListSubscriber(NewsListModel model, int page, int pageSize, int category, Context context) {
        this.model = model;
        this.page = page;
        this.pageSize = pageSize;
        this.category = category;
        this.context = context;
    }

    public static rx.Observable.OnSubscribe create(NewsListModel model, int page, int pageSize, int category, Context context) {
        return new NewsListSubscriber(model, page, pageSize, category, context);
    }

    @Override
    public void call(Object it) {
        model.requestNewsPage(page,pageSize,category, context,(rx.Subscriber) it);
    }
}
