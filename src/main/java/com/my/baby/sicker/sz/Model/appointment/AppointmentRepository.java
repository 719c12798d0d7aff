/*
 * Issues the appointment feature's HTTP requests and exposes each one as an RxJava Observable.
 * Each public load or check method wraps a small OnSubscribe class that stores the arguments. On
 * subscription, that class calls back into the matching package-private request method with the
 * subscriber. The request method builds HttpParams from the base address plus a path constant,
 * adds query values and runs HttpRequest asynchronously. Its callback either parses the reply and
 * passes it to onNext, or forwards the failure to onError. Nothing is cached, so every
 * subscription sends a new request.
 */
package com.my.baby.sicker.sz.Model.appointment;

import android.app.Activity;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.dorrevia.frame.App;
import com.dorrevia.frame.http.HttpParams;
import com.dorrevia.frame.http.HttpRequest;
import com.dorrevia.frame.http.ResponseType;
import com.dorrevia.frame.http.ResultCallback;
import com.dorrevia.frame.models.JsonModel;
import com.my.baby.sicker.core.BabyApplication;
import com.my.baby.sicker.sz.Model.model.ConsultingRoomModel;
import com.my.baby.sicker.sz.Model.model.HospitalConsultationModel;
import com.my.baby.sicker.sz.Model.model.HospitalDoctorModel;
import com.my.baby.sicker.sz.Model.model.MyBespeakModel;
import com.my.baby.sicker.sz.Model.model.OutpatientModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

/**
 * 应约
 */
public class AppointmentRepository extends com.jude.beam.model.AbsModel {
    //	医院列表
    private final String hospitalListPath = "/sh/serviceHospitalList.action?entranceType=APP";
    //	应约出诊-医生列表
    private final String doctorListPath = "/serviceDoctor/getServiceDoctorListAction.action?entranceType=APP";

    //	应约出诊-出诊-加载日期列表
    private final String dateListPath = "/schedulingTable/queryDateList.action?entranceType=APP";
    //	应约出诊-出诊-加载更加详细的响应排班表
    private final String secondScheduleListPath = "/schedulingTable/secondSchedulingTableList.action?entranceType=APP";
    //	线下医院列表
    private final String dotHospitalListPath = "/dotHospital/dotHospitalList.action?entranceType=APP";
    //	生成订单列表
    private final String appointmentOrderListPath = "/appointmentOrder/appointmentOrderList.action?entranceType=APP";
    //	生成订单，用户去支付
    private final String createChargePath = "/appointmentOrder/createCharge.action?entranceType=APP";
    //	检查用户是否支付成功
    private final String checkOrderPayPath = "/appointmentOrder/checkOrderPay.action?entranceType=APP";

    //	下载PDF
    private final String downloadPdfPath = "/userConsultationInforBackup/downloadPdfDocument.action?entranceType=APP";

    /**
     * Delegates to the inherited getInstance keyed by this class instead of constructing the
     * repository directly.
     */
    public static AppointmentRepository getInstance() {
        return getInstance(AppointmentRepository.class);
    }

    /**
     * Building the Observable sends nothing; the hospital request starts only when something
     * subscribes, and runs again on every further subscription. The name filter and showLoading
     * flag reach requestHospitalList unchanged.
     */
    public Observable<List<Object>> loadHospitals(Activity activity, int page, int pageSize, String name, boolean showLoading) {
        return Observable.create(HospitalListCall.create(this, page, pageSize, name, activity, showLoading));
    }

    /**
     * 加载出诊医院列表
     *
     * @param page
     * @param pageSize
     * @param name
     * @param activity
     * @param showLoading
     * @param subscriber
     */
    final void requestHospitalList(int page, int pageSize, String name, Activity activity, boolean showLoading, final Subscriber subscriber) {
        // A new HttpParams is made on every call, so parameters from an earlier request never
        // carry over into this one.
        HttpParams httpParams = new HttpParams();
        httpParams.setUrl("http://clinic-api.example/OscInterface" + hospitalListPath);
        // Paging values are sent as decimal strings: page 2 with pageSize 10 becomes "2" and "10".
        // There is no range check here, so zero or negative values are sent as given.
        httpParams.addParam("page", page + "");
        httpParams.addParam("pageSize", pageSize + "");
        SharedPreferences preferences = BabyApplication.getPreferences();

        // Coordinates are read as strings from stored preferences. When none have been saved, both
        // fall back to "0.0", so the request still goes out, with a zero position.
        String latitude = preferences.getString("Latitude", "0.0");
        String longitude = preferences.getString("Longitude", "0.0");
        httpParams.addParam("latitude", latitude);
        httpParams.addParam("longitude", longitude);
        httpParams.addParam("enviroment", "");
        httpParams.addParam("name", name);
        // With ResponseType.LIST and HospitalConsultationModel, onSuccess receives the list that
        // is then cast. The loading dialog appears only when showLoading is true.
        new HttpRequest(httpParams, activity, HospitalConsultationModel.class, ResponseType.LIST)
                .setShowDialog(showLoading).setLoadingMessage("正在加载数据....")
                .executeAsync(new ResultCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        // Emits one list per request; the unchecked cast assumes the LIST response
                        // type produced a List.
                        subscriber.onNext((List<Object>) response);
                    }

                    @Override
                    public void onError(Exception exception) {
                        // The call is wrapped so that an exception thrown by the subscriber
                        // itself, for example one subscribed without an error handler, is printed
                        // instead of escaping into the HTTP callback.
                        try {
                            subscriber.onError(exception);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Works like loadHospitals; each subscription fetches one page of doctors for the given
     * hospital id.
     */
    public Observable<List<HospitalDoctorModel>> loadDoctors(Activity activity, String serviceHospitalId, int page, int pageSize) {
        return Observable.create(DoctorListCall.create(this, serviceHospitalId, page, pageSize, activity));
    }

    /**
     * 加载医生列表
     *
     * @param serviceHospitalId
     * @param page
     * @param pageSize
     * @param activity
     * @param subscriber
     */
    final void requestDoctorList(String serviceHospitalId, int page, int pageSize, Activity activity, final Subscriber subscriber) {
        HttpParams httpParams = new HttpParams();
        httpParams.setUrl("http://clinic-api.example/OscInterface" + doctorListPath);
        // Unlike the hospital lists, this request sends no location or name and sets no loading
        // dialog; it sends only the hospital id and paging values.
        httpParams.addParam("serviceHospitalId", serviceHospitalId);
        httpParams.addParam("page", page + "");
        httpParams.addParam("pageSize", pageSize + "");

        new HttpRequest(httpParams, activity, HospitalDoctorModel.class, ResponseType.LIST)
                .executeAsync(new ResultCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        // The reply is cast to the doctor model list without checking element
                        // types.
                        subscriber.onNext((List<HospitalDoctorModel>) response);
                    }

                    @Override
                    public void onError(Exception exception) {
                        // Same guard as in requestHospitalList, so a throwing subscriber does not
                        // break the callback.
                        try {
                            subscriber.onError(exception);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Emits the available date strings for one hospital, with one request per subscription.
     */
    public Observable<List<String>> loadDates(Activity activity, String serviceHospitalId) {
        return Observable.create(DateListCall.create(this, serviceHospitalId, activity));
    }

    /**
     * 加载日期列表
     *
     * @param serviceHospitalId
     * @param activity
     * @param subscriber
     */
    final void requestDateList(String serviceHospitalId, Activity activity, final Subscriber subscriber) {
        HttpParams httpParams = new HttpParams();
        httpParams.setUrl("http://clinic-api.example/OscInterface" + dateListPath);
        httpParams.addParam("serviceHospitalId", serviceHospitalId);
        // A JSON response type with a null model class gives onSuccess the raw reply text, which
        // parseDateList decodes by hand. The dialog is always shown here, whatever the caller
        // wants.
        new HttpRequest(httpParams, activity, null, ResponseType.JSON)
                .setShowDialog(true).setLoadingMessage("正在获取数据")
                .setCancelOnTouchOutside(false)
                .executeAsync(new ResultCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        // Parsing never throws out of this callback: a malformed reply still
                        // arrives through onNext, as a short or empty list, not through onError.
                        subscriber.onNext(parseDateList((String) response));
                    }

                    @Override
                    public void onError(Exception exception) {
                        try {
                            subscriber.onError(exception);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The toast shows after the subscriber has been notified. It still shows
                        // if the subscriber's onError threw, because that exception is caught just
                        // above.
                        Toast.makeText(App.getContext(), exception.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Expects an object whose "list" field holds JSON text that contains an "aaData" array. For
     * example, a list value holding {"aaData":["a","b"]} yields the two strings a and b. Any
     * JSONException stops parsing and returns whatever has been collected so far, so a missing
     * field gives an empty list.
     */
    private List<String> parseDateList(String response) {
        List<String> list = new ArrayList<>();
        try {
            JSONObject object = new JSONObject(response);
            // Reading "list" as text and parsing it a second time handles a reply in which that
            // field is a JSON document encoded as a string.
            String lists = object.getString("list");
            JSONObject object1 = new JSONObject(lists);
            JSONArray aaData = object1.getJSONArray("aaData");
            for (int i = 0; i < aaData.length(); i++) {
                // getString turns each element into text, so numeric entries are also kept as
                // strings.
                list.add(aaData.getString(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * The argument order differs from the OnSubscribe: this method takes the date before the
     * hospital id and swaps them when creating SecondSchedulingCall.
     */
    public Observable<List<OutpatientModel>> loadSchedule(Activity activity, String queryDateTime, String serviceHospitalId) {
        return Observable.create(SecondSchedulingCall.create(this, serviceHospitalId, queryDateTime, activity));
    }

    /**
     * 加载更加详细排班表
     *
     * @param serviceHospitalId
     * @param queryDateTime
     * @param activity
     * @param subscriber
     */
    final void requestSchedule(String serviceHospitalId, String queryDateTime, Activity activity, final Subscriber subscriber) {
        HttpParams httpParams = new HttpParams();
        httpParams.setUrl("http://clinic-api.example/OscInterface" + secondScheduleListPath);
        httpParams.addParam("serviceHospitalId", serviceHospitalId);
        httpParams.addParam("queryDateTime", queryDateTime);
        // As with the date list, the raw JSON text comes back and parseSchedule decodes it, and
        // the dialog is always shown.
        new HttpRequest(httpParams, activity, null, ResponseType.JSON)
                .setShowDialog(true).setLoadingMessage("正在获取数据")
                .setCancelOnTouchOutside(false).executeAsync(new ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                // A bad reply produces a short or empty list through onNext, not an error.
                subscriber.onNext(parseSchedule((String) response));
            }

            @Override
            public void onError(Exception exception) {
                try {
                    subscriber.onError(exception);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Reads object.sort as an ordered list of key names. For each name, it takes object1's value
     * under that key as text and passes it to OutpatientModel.analysisOutpatient. For example,
     * sort ["m","n"] gives two models, named m and n, in that order. A key listed in sort but
     * missing from object1 raises JSONException, which ends the loop and keeps only the models
     * already added.
     */
    private List<OutpatientModel> parseSchedule(String response) {
        List<OutpatientModel> list = new ArrayList<>();
        try {
            JSONObject object = new JSONObject(response);
            JSONObject object1 = object.getJSONObject("object");
            JSONArray sort = object1.getJSONArray("sort");
            for (int i = 0; i < sort.length(); i++) {
                OutpatientModel outpatientModel = new OutpatientModel();
                outpatientModel.setName(sort.getString(i));
                outpatientModel.analysisOutpatient(object1.getString(sort.getString(i)));
                list.add(outpatientModel);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Lists the offline branches under one service hospital, with one request per subscription.
     */
    public Observable<List<Object>> loadDotHospitals(Activity activity, int page, int pageSize, String serviceHospitalId, String name, boolean showLoading) {
        return Observable.create(DotHospitalCall.create(this, page, pageSize, serviceHospitalId, name, activity, showLoading));
    }

    /**
     * 线下医院
     *
     * @param page
     * @param pageSize
     * @param serviceHospitalId
     * @param name
     * @param activity
     * @param showLoading
     * @param subscriber
     */
    final void requestDotHospitals(int page, int pageSize, String serviceHospitalId, String name, Activity activity, boolean showLoading, final Subscriber subscriber) {
        HttpParams httpParams = new HttpParams();
        httpParams.setUrl("http://clinic-api.example/OscInterface" + dotHospitalListPath);
        httpParams.addParam("page", page + "");
        httpParams.addParam("pageSize", pageSize + "");
        // Uses the same stored-coordinate fallback to "0.0" as requestHospitalList, and adds the
        // parent hospital id.
        SharedPreferences preferences = BabyApplication.getPreferences();
        String latitude = preferences.getString("Latitude", "0.0");
        String longitude = preferences.getString("Longitude", "0.0");
        httpParams.addParam("latitude", latitude);
        httpParams.addParam("longitude", longitude);
        httpParams.addParam("serviceHospitalId", serviceHospitalId);
        httpParams.addParam("enviroment", "");
        httpParams.addParam("name", name);
        // Replies become ConsultingRoomModel items even though the Observable is typed
        // List<Object>, so subscribers must cast the elements themselves.
        new HttpRequest(httpParams, activity, ConsultingRoomModel.class, ResponseType.LIST)
                .setShowDialog(showLoading).setLoadingMessage("正在加载数据....").executeAsync(new ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                subscriber.onNext((List<Object>) response);
            }

            @Override
            public void onError(Exception exception) {
                try {
                    subscriber.onError(exception);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Emits one page of the current user's orders per subscription.
     */
    public Observable<List<MyBespeakModel>> loadOrders(Activity activity, int page, int pageSize) {
        return Observable.create(AppointmentOrderCall.create(this, page, pageSize, activity));
    }

    /**
     * 生成订单列表
     *
     * @param page
     * @param pageSize
     * @param subscriber
     * @param activity
     */
    final void requestOrders(int page, int pageSize, Activity activity, final Subscriber subscriber) {
        HttpParams httpParams = new HttpParams();
        httpParams.setUrl("http://clinic-api.example/OscInterface" + appointmentOrderListPath);
        // The login key is read when the request is built at subscription time, not when
        // loadOrders was called. If the user model is null, a NullPointerException is thrown
        // inside subscribe.
        httpParams.addParam("loginKey", BabyApplication.getUserModel().getLoginKey());
        httpParams.addParam("page", page + "");
        httpParams.addParam("pageSize", pageSize + "");
        new HttpRequest(httpParams, activity, MyBespeakModel.class, ResponseType.LIST)
                .executeAsync(new ResultCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        subscriber.onNext((List<MyBespeakModel>) response);
                    }

                    @Override
                    public void onError(Exception exception) {
                        try {
                            subscriber.onError(exception);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Emits the raw JSON reply text of the payment check; the subscriber has to interpret it.
     */
    public Observable<String> checkPay(Activity activity, String appointmentOrderSn) {
        return Observable.create(CheckPayCall.create(this, appointmentOrderSn, activity));
    }

    /**
     * The error path has no try block, so an exception thrown by the subscriber's onError
     * propagates into the HTTP callback.
     */
    void requestCheckPay(String appointmentOrderSn, Activity activity, final Subscriber subscriber) {
        HttpParams httpParams = new HttpParams();
        httpParams.setUrl("http://clinic-api.example/OscInterface" + checkOrderPayPath);
        httpParams.addParam("loginKey", BabyApplication.getUserModel().getLoginKey());
        httpParams.addParam("appointmentOrderSn", appointmentOrderSn);
        new HttpRequest(httpParams, activity, null, ResponseType.JSON)
                .executeAsync(new ResultCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        subscriber.onNext((String) response);
                    }

                    @Override
                    public void onError(Exception exception) {
                        subscriber.onError(exception);
                    }
                });
    }

    /**
     * Downloads the order's archive PDF and emits the resulting File.
     */
    public Observable<File> downloadPdf(Activity activity, MyBespeakModel myBespeakModel) {
        return Observable.create(PdfDownloadCall.create(this, myBespeakModel, activity));
    }

    /**
     * 下载PDF
     *
     * @param myBespeakModel
     * @param activity
     * @param subscriber
     */
    void requestPdf(MyBespeakModel myBespeakModel, Activity activity, final Subscriber subscriber) {
        // getId() is converted with toString, so a null user model or a null id throws
        // NullPointerException before any request is made.
        String id = BabyApplication.getUserModel().getId().toString();
        String orderSn = myBespeakModel.getOrderSn();
        HttpParams httpParams = new HttpParams();
        httpParams.setUrl("http://clinic-api.example/OscInterface" + downloadPdfPath);
        httpParams.addParam("queryUserId", id);
        httpParams.addParam("queryUserRole", "2");
        httpParams.addParam("orderSn", orderSn);
        // With ResponseType.FILE, onSuccess receives a File, which is cast and emitted. The file
        // name is the fixed prefix followed by the order serial number and .pdf, so serial ABC
        // gives the prefix plus ABC.pdf.
        new HttpRequest(httpParams, activity, JsonModel.class, ResponseType.FILE)
                .setFileName("母婴档案" + orderSn + ".pdf")
                .setShowDialog(true).setCancelOnTouchOutside(false).executeAsync(new ResultCallback() {

            @Override
            public void onSuccess(Object response) {
                subscriber.onNext((File) response);
            }

            @Override
            public void onError(Exception exception) {
                // A failure shows a fixed network message as a short toast on the application
                // context.
                Toast.makeText(App.getContext(), "请检查网络", Toast.LENGTH_SHORT).show();
            }
        });
    }

}
