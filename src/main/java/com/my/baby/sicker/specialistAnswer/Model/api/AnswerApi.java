/*
 * Client for the question-and-answer service. Every public method returns an RxJava Observable
 * built with Observable.create, so no request is sent until it is subscribed, and each
 * subscription sends a new one. The matching private request method fills HttpParams with the
 * endpoint, paging or form values and the user's login key from BabyApplication. It then runs an
 * HttpRequest asynchronously that parses the response as one model or as a list. Results go to the
 * subscriber's onNext; errors either go to onError or appear as a toast. The instance is obtained
 * through AbsModel.getInstance keyed by this class.
 */
package com.my.baby.sicker.specialistAnswer.Model.api;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;

import com.dorrevia.frame.App;
import com.dorrevia.frame.http.HttpParams;
import com.dorrevia.frame.http.HttpRequest;
import com.dorrevia.frame.http.ResponseType;
import com.dorrevia.frame.http.ResultCallback;
import com.melnoTix.util.UiUtil;
import com.my.baby.sicker.core.Model.model.DoctorInforModel;
import com.my.baby.sicker.core.activity.LoginActivity;
import com.my.baby.sicker.core.captcha.LocationUtils;
import com.my.baby.sicker.specialistAnswer.Model.model.MinuteAnswerHomePageModel;
import com.my.baby.sicker.specialistAnswer.Model.model.OrderNumberModel;

import java.util.List;
import java.util.Map;

public class AnswerApi extends com.jude.beam.model.AbsModel {
    /**
     * 获取实例
     */
    public static AnswerApi getInstance() {
        return getInstance(AnswerApi.class);
    }

    private final String replyQuestionUrl = "/feeQuestion/replyQuestion.action?entranceType=APP";//回答技术帖
    private final String doctorQuestionListUrl = "/doctor/doctorQuestionList.action?entranceType=APP";//医生问题列表
    private final String questionListUrl = "/feeQuestion/questionList.action?entranceType=APP";//技术问答列表
    private final String createChargeUrl = "/feeQuestion/createCharge.action?entranceType=APP";
    private final String userQuestionListUrl = "/feeQuestion/questionListForUser.action?entranceType=APP";//我的技术帖

    /**
     * 生成偷听订单
     */

    public rx.Observable<OrderNumberModel> createEavesdrop(final Activity activity, final String id) {
        // The subscriber arrives untyped and is cast to rx.Subscriber before it is passed to the
        // request method. Every public method here follows the same pattern.
        return rx.Observable.create(new rx.Observable.OnSubscribe() {
            @Override
            public void call(Object subscriber) {
                requestEavesdrop(id, activity, (rx.Subscriber) subscriber);
            }
        });
    }

    /**
     * The login key is read from the user model directly, so a user must be logged in before
     * subscribing.
     */
    private void requestEavesdrop(String id, Activity activity, final rx.Subscriber subscriber) {
        HttpParams httpParams = new HttpParams();
        httpParams.setUrl("http://www.clinic.example/OscInterface/eavesdrop/createEavesdrop.action?entranceType=APP");
        httpParams.addParam("id", id);
        httpParams.addParam("loginKey", com.my.baby.sicker.core.BabyApplication.getUserModel().getLoginKey());

        HttpRequest httpRequest = new HttpRequest(httpParams, activity, OrderNumberModel.class, ResponseType.MODEL);
        // A loading dialog is shown while the request runs, and touching outside it does not
        // dismiss it.
        httpRequest.setShowDialog(true).setLoadingMessage("正在请求数据").setCancelOnTouchOutside(false);
        httpRequest.executeAsync(new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                // ResponseType.MODEL makes the result a single OrderNumberModel.
                subscriber.onNext(((OrderNumberModel)result));
            }

            @Override
            public void onError(Exception e) {
                // Failures are shown to the user as a toast with the exception message.
                UiUtil.showToast(App.getInstance(), e.getMessage());
            }

        });
    }

    /**
     * 获取问答首页列表
     */
    public rx.Observable<List<MinuteAnswerHomePageModel>> getQuestionList(final Context context, final int page, final int pageSize) {
        return rx.Observable.create(new rx.Observable.OnSubscribe() {
            @Override
            public void call(Object subscriber) {
                requestQuestionList(page, pageSize, context, (rx.Subscriber) subscriber);
            }
        });
    }


    /**
     * Works with or without a logged-in user, because the login key is added only when a user
     * model exists.
     */
    private void requestQuestionList(int page, int pageSize, Context context, final rx.Subscriber subscriber) {
        HttpParams httpParams = new HttpParams();
        httpParams.setUrl("http://www.clinic.example/OscInterface/feeQuestion/questionList.action?entranceType=APP");
        if(com.my.baby.sicker.core.BabyApplication.getUserModel()!=null){
            httpParams.addParam("loginKey", com.my.baby.sicker.core.BabyApplication.getUserModel().getLoginKey());
        }
        // enviroment is always sent as an empty string, here and in requestUserQuestionList.
        httpParams.addParam("enviroment","");
        // page and pageSize are sent as decimal strings; for example, page 2 becomes "2".
        httpParams.addParam("page", page + "");
        httpParams.addParam("pageSize", pageSize + "");
        // ResponseType.LIST makes the callback result a List of MinuteAnswerHomePageModel, which
        // onSuccess casts back.
        HttpRequest httpRequest = new HttpRequest(httpParams, context, MinuteAnswerHomePageModel.class, ResponseType.LIST);
        httpRequest.executeAsync(new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                subscriber.onNext((List<MinuteAnswerHomePageModel>) result);
            }

            @Override
            public void onError(Exception e) {
                // List failures go to the subscriber's onError, and the caller handles them there.
                subscriber.onError(e);
            }
        });
    }

    /**
     * 获取医生列表
     */
    public rx.Observable<List<DoctorInforModel>> getDoctorList(final Activity activity, final int page, final int pageSize,
                                                          final Map<String, String> filters) {
        return rx.Observable.create(new rx.Observable.OnSubscribe() {
            @Override
            public void call(Object subscriber) {
                requestDoctorList(page, pageSize, activity, filters, (rx.Subscriber) subscriber);
            }
        });
    }

    /**
     * Builds a doctor search request from paging values, the device location, and seven optional
     * filters taken from the map by fixed keys.
     */
    private void requestDoctorList(final int page, final int pageSize, Activity activity,
                                   final Map filters, final rx.Subscriber subscriber) {
        HttpParams httpParams = new HttpParams();
        httpParams.setUrl("http://www.clinic.example/OscInterface/doctor/doctorQuestionList.action?entranceType=APP");
        httpParams.addParam("entranceType", "APP");
        if (com.my.baby.sicker.core.BabyApplication.hasUser()) httpParams.addParam("loginKey", com.my.baby.sicker.core.BabyApplication.getUserModel().getLoginKey());
        httpParams.addParam("page", page + "");
        httpParams.addParam("pageSize", pageSize + "");

        // The last known location is used first. Without one, coordinates saved in preferences
        // under "Latitude" and "Longitude" are used, and if those are missing too, both default to
        // "0.0".
        Location location = LocationUtils.getBestLastLocation(activity);
        if (location != null) {
            httpParams.addParam("latitude", location.getLatitude() + "");
            httpParams.addParam("longitude", location.getLongitude() + "");
        } else {
            SharedPreferences preferences = com.my.baby.sicker.core.BabyApplication.getPreferences();
            httpParams.addParam("latitude", preferences.getString("Latitude", 0.0 + ""));
            httpParams.addParam("longitude", preferences.getString("Longitude", 0.0 + ""));
        }

        // A key missing from filters gives null, which is passed to addParam as it is. The casts
        // assume every value in the map is a String.
        httpParams.addParam("nameSort", (String) filters.get("nameSort"));
        httpParams.addParam("keyword", (String) filters.get("keyword"));
        httpParams.addParam("technicalOffice", (String) filters.get("technicalOffice"));
        httpParams.addParam("position", (String) filters.get("position"));
        httpParams.addParam("sortField", (String) filters.get("sortField"));
        httpParams.addParam("consult", (String) filters.get("consult"));
        httpParams.addParam("serviceId", (String) filters.get("serviceId"));

        HttpRequest httpRequest = new HttpRequest(httpParams, activity, DoctorInforModel.class, ResponseType.LIST);
        httpRequest.executeAsync(new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                subscriber.onNext((List<DoctorInforModel>) result);
            }

            @Override
            public void onError(Exception e) {
                // onError can itself throw, for example when the subscriber was created without an
                // error handler. Catching it keeps the exception out of the HTTP callback, and it
                // is only printed.
                try {
                    subscriber.onError(e);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        });
    }

    /**
     * 填写问题
     */
    public rx.Observable<OrderNumberModel> askQuestion(final Activity activity,
                                                         final String medicalHistoryImgUrl,
                                                         final String question,
                                                         final String doctorUserId) {
        return rx.Observable.create(new rx.Observable.OnSubscribe() {
            @Override
            public void call(Object subscriber) {
                requestAskQuestion(question, activity, doctorUserId, medicalHistoryImgUrl, (rx.Subscriber) subscriber);
            }
        });
    }

    /**
     * The question is added first, but the request is sent only for a logged-in user; otherwise
     * the login screen opens and no request is made.
     */
    private void requestAskQuestion(String question,
                                    Activity activity, String doctorUserId, String medicalHistoryImgUrl,final rx.Subscriber subscriber) {
        HttpParams httpParams = new HttpParams();
        httpParams.setUrl("http://www.clinic.example/OscInterface/feeQuestion/askFeeQuestion.action?entranceType=APP");
        httpParams.addParam("question", question);
        if (com.my.baby.sicker.core.BabyApplication.hasUser() && com.my.baby.sicker.core.BabyApplication.getUserModel() != null) {
            httpParams.addParam("loginKey", com.my.baby.sicker.core.BabyApplication.getUserModel().getLoginKey());
            httpParams.addParam("doctorUserId", doctorUserId);
            httpParams.addParam("medicalHistoryImgUrl", medicalHistoryImgUrl);

            HttpRequest httpRequest = new HttpRequest(httpParams, activity, OrderNumberModel.class, ResponseType.MODEL);
            // The loading dialog covers the screen while the request runs and cannot be dismissed
            // by touching outside it.
            httpRequest.setShowDialog(true).setLoadingMessage("正在提交数据").setCancelOnTouchOutside(false);
            httpRequest.executeAsync(new ResultCallback() {
                @Override
                public void onSuccess(Object result) {
                    subscriber.onNext((OrderNumberModel) result);
                }

                @Override
                public void onError(Exception e) {
                    // A failed submission is only shown as a toast with the exception message.
                    UiUtil.showToast(App.getInstance(), e.getMessage());

                }

            });
        } else {
            LoginActivity.start(activity);
        }

    }


    /**
     * 查询我的技术帖列表
     */
    public rx.Observable<List<MinuteAnswerHomePageModel>> getUserQuestionList(final Activity activity, final int page, final int pageSize) {
        return rx.Observable.create(new rx.Observable.OnSubscribe() {
            @Override
            public void call(Object subscriber) {
                requestUserQuestionList(page, pageSize, activity, (rx.Subscriber) subscriber);
            }
        });
    }


    /**
     * Lists the current user's own questions. The login key is read from the user model directly,
     * so a user must be logged in before subscribing.
     */
    private void requestUserQuestionList(int page, int pageSize, Activity activity, final rx.Subscriber subscriber) {
        HttpParams httpParams = new HttpParams();
        httpParams.setUrl("http://www.clinic.example/OscInterface/feeQuestion/questionListForUser.action?entranceType=APP");
        httpParams.addParam("loginKey", com.my.baby.sicker.core.BabyApplication.getUserModel().getLoginKey());
        httpParams.addParam("page", page + "");
        httpParams.addParam("pageSize", pageSize + "");
        httpParams.addParam("enviroment", "");
        HttpRequest httpRequest = new HttpRequest(httpParams, activity, MinuteAnswerHomePageModel.class, ResponseType.LIST);
        httpRequest.executeAsync(new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                subscriber.onNext((List<com.my.baby.sicker.specialistAnswer.Model.model.MinuteAnswerHomePageModel>) result);
            }

            @Override
            public void onError(Exception e) {
                // As in requestDoctorList, an exception thrown by onError is caught and printed
                // rather than passed on.
                try {
                    subscriber.onError(e);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }

        });
    }

}
