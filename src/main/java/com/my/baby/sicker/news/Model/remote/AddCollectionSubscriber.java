/*
 * Defers an add-to-collection request. It keeps the model, news item and context, and each time
 * the Observable is subscribed it passes them and that subscriber to requestAddCollection, so
 * every subscription sends a new request.
 */
package com.my.baby.sicker.news.Model.remote;

import android.content.Context;

import cn.sharesdk.NewsModel;

final class AddCollectionSubscriber implements rx.Observable.OnSubscribe {
    private final NewsCollectionModel model;

    private final NewsModel news;

    private final Context context;

    private AddCollectionSubscriber(NewsCollectionModel model, NewsModel news, Context context) {
        this.model = model;
        this.news = news;
        this.context = context;
    }

    public static rx.Observable.OnSubscribe create(NewsCollectionModel model, NewsModel news, Context context) {
        return new AddCollectionSubscriber(model, news, context);
    }

    @Override
    public void call(Object it) {
        model.requestAddCollection(news,context,(rx.Subscriber) it);
    }
}
