/*
 * Loads paged news and video lists as Observables. loadNewsPage and loadVideoPage return
 * Observables whose OnSubscribe classes call back requestNewsPage or requestVideoPage with the
 * stored page arguments. Those methods build HttpParams and send an asynchronous request that
 * parses a list of NewsModel. The list goes to onNext and any exception to onError. Each
 * subscription sends its own request, and onCompleted is never called.
 */
package com.my.baby.sicker.news.Model.remote;

import android.content.Context;

import cn.sharesdk.NewsModel;

import com.dorrevia.frame.http.HttpParams;
import com.dorrevia.frame.http.HttpRequest;
import com.dorrevia.frame.http.ResponseType;
import com.dorrevia.frame.http.ResultCallback;
import com.my.baby.sicker.core.BabyApplication;

import java.util.List;

public class NewsListModel extends com.jude.beam.model.AbsModel{
    private final String collectionPath = "/pc/collectionList.action?entranceType=APP";
    private final String infoPath = "/info/infoList.action?entranceType=APP";
    private final String videoPath = "/video/videoList.action?entranceType=APP";

    public static NewsListModel getInstance(){
        return getInstance(NewsListModel.class);
    }

    public rx.Observable<List<Object>> loadNewsPage(Context context, final int category, final int page, final int pageSize){
        // Category is the second parameter here but goes to NewsListSubscriber.create after page
        // and pageSize; mixing up the order would swap the values silently.
        return rx.Observable.create(NewsListSubscriber.create(this, page, pageSize, category, context));
    }

    final void requestNewsPage(int page, int pageSize, int category, Context context, rx.Subscriber subscriber){
        HttpParams params = new HttpParams();
        // Numbers are sent as strings, so page 2 becomes "2".
        params.addParam("page",""+page);
        params.addParam("pageSize",""+pageSize);
        // Every news request carries plateType 2, whatever the category.
        params.addParam("plateType",""+2);
        // 分类 5 为收藏列表
        if (category == 5)
            params.setUrl("http://www.app-server.example/OscInterface/pc/collectionList.action?entranceType=APP");
        else {
            // Any category other than 5 queries the info list and also sends category. Category 5
            // sends no category parameter, only paging and the login key when there is one.
            params.setUrl("http://www.app-server.example/OscInterface/info/infoList.action?entranceType=APP");
            params.addParam("category",""+category);
        }
        // Adds the login key only when a user exists; otherwise the request goes out without it.
        if(BabyApplication.hasUser())
            params.addParam("loginKey",BabyApplication.getUserModel().getLoginKey());
        new HttpRequest(params, context, NewsModel.class,
                ResponseType.LIST)
                .executeAsync(new ResultCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        subscriber.onNext((List) object);
                    }
                    @Override
                    public void onError(Exception exception) {
                        // If the subscriber's onError throws, the exception is caught and printed
                        // so it does not propagate into the HTTP callback.
                        try{
                            subscriber.onError(exception);
                        }
                        catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
    }

    public rx.Observable<List<Object>> loadVideoPage(Context context, final int page, final int pageSize){
        return rx.Observable.create(VideoListSubscriber.create(this, page, pageSize, context));
    }

    void requestVideoPage(int page, int pageSize, Context context, rx.Subscriber subscriber){
        HttpParams httpParams = new HttpParams();
        // Video pages send only page and pageSize, with no plateType, category or login key.
        httpParams.setUrl("http://www.app-server.example/OscInterface/video/videoList.action?entranceType=APP");
        httpParams.addParam("page",""+page);
        httpParams.addParam("pageSize",""+pageSize);
        new HttpRequest(httpParams, context, NewsModel.class,
                ResponseType.LIST)
                .executeAsync(new ResultCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        subscriber.onNext((List) object);
                    }
                    @Override
                    public void onError(Exception exception) {
                        try {
                            // Same guard as the news page: an exception thrown by onError is
                            // printed instead of rethrown.
                            subscriber.onError(exception);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
