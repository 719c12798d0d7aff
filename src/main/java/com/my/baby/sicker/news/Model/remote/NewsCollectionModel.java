/*
 * Wraps three collection requests for news items as Observables: query status, cancel and add.
 * Each public method creates an Observable around a small OnSubscribe class. On subscription, that
 * class calls back the matching request method with the subscriber, and the method builds
 * HttpParams, sends an asynchronous JSON request and forwards the outcome. Nothing is sent until
 * something subscribes, and each subscription sends its own request. The request methods only call
 * onNext or onError, never onCompleted.
 */
package com.my.baby.sicker.news.Model.remote;

import android.content.Context;

import cn.sharesdk.NewsModel;

import com.dorrevia.frame.http.HttpParams;
import com.dorrevia.frame.http.HttpRequest;
import com.dorrevia.frame.http.ResponseType;
import com.dorrevia.frame.http.ResultCallback;
import com.my.baby.sicker.core.BabyApplication;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsCollectionModel extends com.jude.beam.model.AbsModel {

    private final String queryStatusPath = "/info/queryCollectionStatus.action?entranceType=APP";
    private final String cancelPath = "/pc/cancleCollection.action?entranceType=APP";
    private final String collectPath = "/pc/collection.action?entranceType=APP";

    /**
     * Looks up the instance that the AbsModel base keeps for this class.
     */
    public static NewsCollectionModel getInstance() {
        return getInstance(NewsCollectionModel.class);
    }

    //查询收藏状态
    public rx.Observable<String> queryCollectionStatus(Context context, String newsId){
        return rx.Observable.create(CollectionStatusSubscriber.create(this, newsId, context));
    }

    final void requestCollectionStatus(String newsId, Context context, rx.Subscriber subscriber) {
        HttpParams httpParams = new HttpParams();
        httpParams.setUrl("http://www.app-server.example/OscInterface/info/queryCollectionStatus.action?entranceType=APP");
        // The login key is optional here: without a user, the status query is sent with only the
        // id.
        if(BabyApplication.hasUser()) {
            httpParams.addParam("loginKey", BabyApplication.getUserModel().getLoginKey());
        }
        httpParams.addParam("id",newsId);
        new HttpRequest(httpParams, context,
                null, ResponseType.JSON)
                .executeAsync(new ResultCallback() {
                        @Override
                        public void onSuccess(Object object) {
                            try {
                                // Parses the body as a JSON object and reads the isCollection
                                // string from its nested "object" field, so
                                // {"object":{"isCollection":"X"}} emits "X".
                                JSONObject jo_res = new JSONObject((String) object);
                                JSONObject jo_data = jo_res.getJSONObject("object");
                                subscriber.onNext(jo_data.getString("isCollection"));
                            } catch (JSONException e) {
                                // A malformed body or a missing field reaches the subscriber as
                                // onError instead of escaping the HTTP callback.
                                subscriber.onError(e);
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Exception e) {
                            subscriber.onError(e);
                        }
                    });
    }

    //取消收藏
    public rx.Observable<String> cancelCollection(Context context, NewsModel newsModel){
        return rx.Observable.create(CancelCollectionSubscriber.create(this, newsModel, context));
    }

    final void requestCancelCollection(NewsModel newsModel, Context context, rx.Subscriber subscriber) {
        HttpParams httpParams = new HttpParams();
        httpParams.setUrl("http://www.app-server.example/OscInterface/pc/cancleCollection.action?entranceType=APP");
        // Requires a signed-in user: the login key is read from getUserModel() without a hasUser
        // check.
        httpParams.addParam("loginKey",BabyApplication.getUserModel().getLoginKey());
        httpParams.addParam("category", newsModel.getCategory());
        httpParams.addParam("keyId", newsModel.getId());
        new HttpRequest(httpParams, context, null,
                ResponseType.JSON)
                .executeAsync(new ResultCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        // Emits the raw response string unparsed, so callers have to interpret it.
                        subscriber.onNext((String) object);
                    }

                    @Override
                    public void onError(Exception e) {
                        subscriber.onError(e);
                    }
                });
    }

    //收藏
    public rx.Observable<String> addCollection(Context context, NewsModel newsModel){
        return rx.Observable.create(AddCollectionSubscriber.create(this, newsModel, context));
    }

    /**
     * Builds the same request as requestCancelCollection with the same parameters, sent to the
     * collection URL instead.
     */
    void requestAddCollection(NewsModel newsModel, Context context, rx.Subscriber subscriber) {
        HttpParams httpParams = new HttpParams();
        httpParams.setUrl("http://www.app-server.example/OscInterface/pc/collection.action?entranceType=APP");
        httpParams.addParam("loginKey",BabyApplication.getUserModel().getLoginKey());
        httpParams.addParam("category", newsModel.getCategory());
        httpParams.addParam("keyId", newsModel.getId());
        new HttpRequest(httpParams, context, null,
                ResponseType.JSON)
                .executeAsync(new ResultCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        subscriber.onNext((String) object);
                    }

                    @Override
                    public void onError(Exception e) {
                        subscriber.onError(e);
                    }
                });
    }
}
