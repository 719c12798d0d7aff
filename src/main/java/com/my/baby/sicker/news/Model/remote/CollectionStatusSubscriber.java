/*
 * Defers a collection-status query. It keeps the model, news id and context, and each subscription
 * passes them and the subscriber to requestCollectionStatus, which sends a fresh request every
 * time.
 */
package com.my.baby.sicker.news.Model.remote;

import android.content.Context;

final class CollectionStatusSubscriber implements rx.Observable.OnSubscribe {
    private final NewsCollectionModel model;

    private final String newsId;

    private final Context context;

    private CollectionStatusSubscriber(NewsCollectionModel model, String newsId, Context context) {
        this.model = model;
        this.newsId = newsId;
        this.context = context;
    }

    public static rx.Observable.OnSubscribe create(NewsCollectionModel model, String newsId, Context context) {
        return new CollectionStatusSubscriber(model, newsId, context);
    }

    @Override
    public void call(Object it) {
        model.requestCollectionStatus(newsId,context,(rx.Subscriber) it);
    }
}
