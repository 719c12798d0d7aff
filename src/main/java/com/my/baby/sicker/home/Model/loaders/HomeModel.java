/*
 * Loads the home screen's news list and recommended doctors over HTTP and hands each result to
 * callers as an RxJava Observable. Each Observable waits for a subscriber before it sends its
 * request, and the asynchronous HttpRequest callback pushes the outcome into that subscriber. The
 * HTTP layer maps news responses straight into NewsModel lists. The doctor response arrives as raw
 * JSON text and is parsed here into UserModel objects, each carrying a DoctorInforModel built from
 * the same JSON element.
 */
package com.my.baby.sicker.home.Model.loaders;

import android.app.Activity;
import android.content.Context;

import cn.sharesdk.NewsModel;

import com.melnoTix.util.UiUtil;
import com.dorrevia.frame.App;
import com.dorrevia.frame.http.HttpParams;
import com.dorrevia.frame.http.HttpRequest;
import com.dorrevia.frame.http.ResponseType;
import com.dorrevia.frame.http.ResultCallback;
import com.my.baby.sicker.core.BabyApplication;
import com.my.baby.sicker.core.Model.model.DoctorInforModel;
import com.my.baby.sicker.core.Model.model.UserModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeModel extends com.jude.beam.model.AbsModel {
    private final String newsPath = "/info/infoList.action?entranceType=APP",
            doctorPath = "/appointmentOrder/queryListBydotDoctor.action?entranceType=APP";

    /**
     * Returns whatever AbsModel's per-class lookup resolves for HomeModel.class.
     */
    public static HomeModel getInstance() {
        return getInstance(HomeModel.class);
    }

    /**
     * Nothing is requested until something subscribes, and every subscription sends its own
     * request.
     */
    public rx.Observable<List<Object>> loadNews(final Context context) {
        return rx.Observable.create((rx.Observable.OnSubscribe) subscriber -> fetchNews(context, (rx.Subscriber) subscriber));
    }

    private void fetchNews(final Context context, final rx.Subscriber subscriber) {
        HttpParams httpParams = new HttpParams();
        httpParams.setUrl("http://api.example/OscInterface/info/infoList.action?entranceType=APP");
        // Always asks for the first page (page 0) of ten items.
        httpParams.addParam("pageSize", "10");
        httpParams.addParam("page", "0");
        httpParams.addParam("plateType", "2");
        // The loginKey is added only for a logged-in user, so anonymous requests leave it out.
        if (BabyApplication.hasUser()) {
            httpParams.addParam("loginKey", BabyApplication.getUserModel().getLoginKey());
        }
        // Passing NewsModel.class with ResponseType.LIST makes the HTTP layer return a list of
        // NewsModel, which the cast in onSuccess relies on.
        new HttpRequest(httpParams, context, NewsModel.class, ResponseType.LIST).executeAsync(new ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                subscriber.onNext((List<Object>) o);
            }

            @Override
            public void onError(Exception e) {
                subscriber.onError(e);
            }
        });
    }

    public rx.Observable<List<UserModel>> loadDoctors(final Activity activity) {
        return rx.Observable.create((rx.Observable.OnSubscribe) subscriber -> fetchDoctors(activity, (rx.Subscriber) subscriber));
    }

    private void fetchDoctors(Activity activity, final rx.Subscriber subscriber) {
        HttpParams httpParams = new HttpParams();
        httpParams.setUrl("http://api.example/OscInterface/doctor/recommendDoctorList.action?entranceType=APP");
        // With no target class and ResponseType.JSON, onSuccess receives the body as a String,
        // which parseDoctors then reads.
        new HttpRequest(httpParams, activity, null, ResponseType.JSON).setLoadingMessage("正在获取数据").setShowDialog(false).executeAsync(new ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                subscriber.onNext(parseDoctors((String) o));
            }

            @Override
            public void onError(Exception e) {
                // Failures appear only as a toast of the exception message.
                UiUtil.showToast(App.getContext(), e.getMessage());
            }
        });

    }

    /**
     * Expects a body shaped like {"list":{"aaData":[...]}}, where each element supplies the doctor
     * fields and a nested "user" object. On malformed JSON the trace is printed and the method
     * returns the entries parsed before the failure, possibly none, but never null.
     */
    private List<UserModel> parseDoctors(String o) {
        List<UserModel> list = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(o);
            JSONArray jsonArray = jsonObject.getJSONObject("list").getJSONArray("aaData");
            for (int i = 0; i < jsonArray.length(); i++) {
                DoctorInforModel doctorInforModel = new DoctorInforModel();
                JSONObject json = jsonArray.getJSONObject(i);
                doctorInforModel.setDatas(json);
                UserModel userModel = new UserModel();
                userModel.setDatas(json.getJSONObject("user"));
                userModel.setDoctorInfor(doctorInforModel);
                list.add(userModel);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return list;
    }

}
