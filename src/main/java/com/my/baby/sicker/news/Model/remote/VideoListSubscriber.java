/*
 * Defers a video page request. It captures the model, page, page size and context, and on each
 * subscription calls requestVideoPage with them and the subscriber, so every subscription sends
 * its own request for the same page.
 */
package com.my.baby.sicker.news.Model.remote;

import android.content.Context;

final class VideoListSubscriber implements rx.Observable.OnSubscribe {
    private final NewsListModel model;

    private final int page;

    private final int pageSize;

    private final Context context;

    private VideoListSubscriber(NewsListModel model, int page, int pageSize, Context context) {
        this.model = model;
        this.page = page;
        this.pageSize = pageSize;
        this.context = context;
    }

    public static rx.Observable.OnSubscribe create(NewsListModel model, int page, int pageSize, Context context) {
        return new VideoListSubscriber(model, page, pageSize, context);
    }

    @Override
    public void call(Object it) {
        model.requestVideoPage(page,pageSize,context,(rx.Subscriber) it);
    }
}
