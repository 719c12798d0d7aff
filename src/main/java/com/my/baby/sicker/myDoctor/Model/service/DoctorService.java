/*
 * Calls the backend's doctor endpoints and exposes them as RxJava Observables. getDoctorList wraps
 * DoctorListAction and changeService wraps ServiceChangeAction; on subscription these call back
 * into loadDoctorList and requestServiceChange. Those methods build HttpParams, send an
 * HttpRequest and push the result to the subscriber from the request callback. The list result is
 * parsed here into UserModel objects, each carrying its DoctorInforModel, while the service change
 * result is passed on unparsed.
 */
package com.my.baby.sicker.myDoctor.Model.service;

import android.app.Activity;
import android.content.SharedPreferences;
import android.location.Location;

import com.dorrevia.frame.App;
import com.dorrevia.frame.http.HttpParams;
import com.dorrevia.frame.http.HttpRequest;
import com.dorrevia.frame.http.ResponseType;
import com.dorrevia.frame.http.ResultCallback;
import com.melnoTix.util.UiUtil;
import com.my.baby.sicker.core.BabyApplication;
import com.my.baby.sicker.core.Model.model.DoctorInforModel;
import com.my.baby.sicker.core.Model.model.UserModel;
import com.my.baby.sicker.core.captcha.LocationUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

public class DoctorService extends com.jude.beam.model.AbsModel {

    private final String cancelServiceByDoctorUrl = "/doctor/cancelServiceByDoctor.action?entranceType=APP";
    private final String doctorListUrl = "/doctor/doctorList.action";
    private final String openServiceUrl = "/doctor/openService.action";
    private final String cancelServiceUrl = "/doctor/cancelService.action";

    /**
     * The shared instance is looked up by class through the AbsModel base.
     */
    public static DoctorService getInstance() {

        return getInstance(DoctorService.class);
    }

    /**
     * Nothing is sent until subscription, and each subscriber triggers its own request with these
     * arguments.
     */
    public Observable<List<UserModel>> getDoctorList(Activity activity, int page, int pageSize, Map<String, String> filters) {

        return Observable.create(DoctorListAction.create(this, page, pageSize, activity, filters));
    }


    /**
     * filters must be non-null, because every filter key is read from it; a missing key sends a
     * null value for that parameter. Values are cast to String, so a value of another type throws
     * ClassCastException.
     */
    final void loadDoctorList(final int page, final int pageSize, final Activity activity, Map filters,
                              final Subscriber subscriber) {
        HttpParams params = new HttpParams();
        params.setUrl("https://api.pediatrics.example/OscInterface/doctor/doctorList.action");
        params.addParam("entranceType", "APP");
        // The login key is sent only when a user is logged in, so the list can still be requested
        // without one.
        if (BabyApplication.hasUser())
            params.addParam("loginKey", BabyApplication.getUserModel().getLoginKey());
        params.addParam("page", page + "");
        params.addParam("pageSize", pageSize + "");
        // The position comes from the device's best last known location. When there is none, the
        // coordinates last saved in preferences are sent, each defaulting to "0.0".
        Location location = LocationUtils.getBestLastLocation(activity);
        if (null != location) {
            params.addParam("latitude", location.getLatitude() + "");
            params.addParam("longitude", location.getLongitude() + "");
        } else {
            SharedPreferences preferences = BabyApplication.getPreferences();
            params.addParam("latitude", preferences.getString("Latitude", "0.0"));
            params.addParam("longitude", preferences.getString("Longitude", "0.0"));
        }
        params.addParam("nameSort", (String) filters.get("nameSort"));
        params.addParam("keyword", (String) filters.get("keyword"));
        params.addParam("technicalOffice", (String) filters.get("technicalOffice"));
        params.addParam("position", (String) filters.get("position"));
        params.addParam("sortField", (String) filters.get("sortField"));
        params.addParam("consult", (String) filters.get("consult"));
        params.addParam("serviceId", (String) filters.get("serviceId"));
        HttpRequest request = new HttpRequest(params, activity, null,  ResponseType.JSON);
        // On success the callback emits one value, the parsed list, through onNext.
        request.executeAsync(new ResultCallback() {
            @Override
            public void onSuccess(Object result) {

                subscriber.onNext(parseDoctorList((String) result));
            }

            @Override
            public void onError(Exception e) {

                // An exception thrown by the subscriber's own onError is caught and printed here,
                // so it does not leave the request callback.
                try {
                    subscriber.onError(e);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }

        });
    }

    /**
     * Expects a body shaped as {"list":{"aaData":[...]}}. Each array entry fills a
     * DoctorInforModel, and the entry's nested "user" object fills a UserModel that is linked to
     * it. On a JSONException the entries parsed before the failure are returned: a body without
     * "list" yields an empty list, and a bad third entry yields two users.
     */
    private List<UserModel> parseDoctorList(String result) {

        List<UserModel> userModels = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(result);
            JSONObject listObject = jsonObject.getJSONObject("list");
            JSONArray array = listObject.getJSONArray("aaData");
            for (int i = 0; i < array.length(); i++) {
                DoctorInforModel model = new DoctorInforModel();
                JSONObject object = array.getJSONObject(i);
                model.setDatas(object);
                UserModel userModel = new UserModel();
                object = object.getJSONObject("user");
                userModel.setDatas(object);
                userModel.setDoctorInfor(model);
                userModels.add(userModel);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return userModels;
    }

    /**
     * isAdded counts only by nullness: null opens the service for the doctor, and any other value
     * cancels it.
     */
    public Observable changeService(Activity activity, Object isAdded, String doctorId) {

        return Observable.create(ServiceChangeAction.create(this, isAdded, doctorId, activity));
    }


    void requestServiceChange(final Object isAdded, final String doctorId, final Activity activity,
                              final Subscriber subscriber) {
        HttpParams params = new HttpParams();
        if (null == isAdded) {
            params.setUrl("https://api.pediatrics.example/OscInterface/doctor/openService.action");
        } else {
            params.setUrl("https://api.pediatrics.example/OscInterface/doctor/cancelService.action");
        }
        params.addParam("id", doctorId);
        // Unlike the list request, the login key is read here without a hasUser check.
        params.addParam("loginKey", BabyApplication.getUserModel().getLoginKey());
        params.addParam("entranceType", "APP");
        HttpRequest request = new HttpRequest(params, activity, null, ResponseType.JSON);
        // Success passes the raw JSON response to onNext. Failures show the exception message as a
        // toast and are not forwarded to the subscriber.
        request.setCallback(new ResultCallback() {
            @Override
            public void onSuccess(Object result) {

                subscriber.onNext(result);
            }

            @Override
            public void onError(Exception e) {
                UiUtil.showToast(App.getContext(),e.getMessage());
            }

        });
        // A loading dialog is shown, and its message matches the add or remove direction chosen by
        // isAdded.
        request.setShowDialog(true);
        if (null == isAdded) {
            request.setLoadingMessage("正在添加医生");
        } else {
            request.setLoadingMessage("正在删除医生");
        }
        request.execute();
    }
}
