/*
 * Wraps the app's account HTTP calls as RxJava Observables: register or password reset, login,
 * fetching the current user's profile and fetching that user's doctors. Each public method builds
 * an Observable from an action object. Each package-level request method fills HttpParams, runs an
 * asynchronous HttpRequest and passes the parsed result to the given Subscriber's onNext. Every
 * parser first calls checkResponse, which rejects blank bodies and nonzero error codes before the
 * "object" or "list" field is read. Profile and doctor queries read the login key from the user
 * held by BabyApplication and store their results back there and in UserDao.
 */
package com.my.baby.sicker.core.Model.api;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.dorrevia.frame.http.HttpParams;
import com.dorrevia.frame.http.HttpRequest;
import com.dorrevia.frame.http.ResponseType;
import com.dorrevia.frame.http.ResultCallback;
import com.dorrevia.frame.App;
import com.jude.beam.model.AbsModel;
import com.my.baby.sicker.R;
import com.my.baby.sicker.core.BabyApplication;
import com.my.baby.sicker.core.Model.model.DoctorInforModel;
import com.my.baby.sicker.core.Model.model.UserModel;
import com.my.baby.sicker.hx.db.UserDao;
import com.melnoTix.util.UiUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

public class UserApi extends AbsModel{
    private final String userInfoUrl = "/user/queryUserInfo.action";
    private final String loginUrl = "/user/loginByApp.action";
    private final String doctorByUserUrl = "/doctor/queryDoctorByUser.action?entranceType=APP";
    private final String registerUrl = "/user/register.action";
    private final String repasswordUrl = "/user/repassword.action";
    private final String doctorDetailUrl = "/serviceDoctor/serviceDoctorDetail.action?entranceType=APP";

    /**
     * Returns whatever AbsModel.getInstance yields for this class, so callers share that object
     * rather than constructing their own.
     */
    public static UserApi getInstance() {
        return getInstance(UserApi.class);
    }

    /**
     * The isRegister flag is passed through unchanged and decides both the endpoint and the
     * loading text in requestRegisterOrReset.
     */
    public Observable registerOrResetPassword(Activity activity, String mobilePhone, String password, String captcha,
                                      boolean isRegister) {

        return Observable.create(RegisterAction.create(this, isRegister,mobilePhone,password,captcha,activity));
    }

    /**
     * Register and reset send the same four parameters and differ only in the URL path and the
     * dialog message. On success the raw response object goes straight to onNext without passing
     * through checkResponse, so a server-side error code still reaches the subscriber as a normal
     * value.
     */
    final void requestRegisterOrReset(boolean isRegister, final String mobilePhone, String password, String captcha, Activity activity,final Subscriber subscriber) {
        HttpParams params = new HttpParams();
        if (isRegister){
            params.setUrl("https://www.service.example/OscInterface" + registerUrl);
        }else{
            params.setUrl("https://www.service.example/OscInterface" + repasswordUrl);
        }
        params.addParam("mobile", mobilePhone);
        params.addParam("password", password);
        params.addParam("captcha", captcha);
        params.addParam("entranceType", "APP");
        HttpRequest request = new HttpRequest(params, activity, null, ResponseType.JSON);
        request.setShowDialog(true);
        if (isRegister){
            request.setLoadingMessage("正在注册中...");
        }else{
            request.setLoadingMessage("正在重置密码中...");
        }
        request.executeAsync(new ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                subscriber.onNext(o);
            }

            @Override
            public void onError(Exception exception) {
                // Failures are shown as a toast with the exception's message; the subscriber gets
                // neither onError nor onCompleted here.
                UiUtil.showToast(App.getContext(),exception.getMessage());
            }
        });
    }

    public Observable<UserModel> login(Activity activity, String loginName, String password) {
        return Observable.create(LoginAction.create(this, loginName, password, activity));
    }

    /**
     * The dialog text comes from the activity's resources, so activity must be non-null before the
     * request is built.
     */
    final void requestLogin(String loginName, String password, Activity activity, final Subscriber subscriber) {
        HttpParams params = new HttpParams();
        params.setUrl("https://www.service.example/OscInterface" + loginUrl);
        params.addParam("loginName", loginName);
        params.addParam("password", password);
        params.addParam("entranceType", "APP");
        HttpRequest request = new HttpRequest(params, activity, null, ResponseType.JSON);
        request.setShowDialog(true)
                .setLoadingMessage(activity.getResources().getString(R.string.Is_landing))
                .executeAsync(new ResultCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        try {
                            // parseLoginUser throws a RuntimeException carrying the server's
                            // errorMessage when errorCode is nonzero. The catch below routes that
                            // into onError, so the user sees the server text in a toast.
                            UserModel model = parseLoginUser((String) o);
                            subscriber.onNext(model);
                        } catch (Exception e) {
                            onError(e);
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Exception exception) {
                       Toast.makeText(App.getContext(),exception.getMessage(),Toast.LENGTH_SHORT).show();
                    }
                });
    }


    public Observable<UserModel> queryUserInfo(Context context) {
        return Observable.create(UserInfoAction.create(this, context));
    }

    /**
     * Both id and loginKey come from the user currently held by BabyApplication. id is sent only
     * when it is non-null, while loginKey is always added.
     */
    final void requestUserInfo(Context context, final Subscriber subscriber) {
        final HttpParams params = new HttpParams();
        params.setUrl("http://www.service.example/OscInterface" + userInfoUrl);
        if (BabyApplication.getUserModel().getId() != null) {
            params.addParam("id", BabyApplication.getUserModel().getId() + "");
        }
        params.addParam("loginKey", BabyApplication.getUserModel().getLoginKey());
        params.addParam("entranceType", "APP");
        HttpRequest request = new HttpRequest(params, context, null, ResponseType.JSON);
        request.executeAsync(new ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                try {
                    // parseUserModel returns a new UserModel or throws; it never returns null.
                    UserModel model = parseUserModel((String) o);
                    if (model != null) {
                        UserDao dao = new UserDao(context);
                        // The login key held in memory is copied onto the freshly parsed model
                        // before saving. The stored and in-memory user therefore keeps the key
                        // that later requests, such as requestDoctorByUser, read.
                        model.setLoginKey(BabyApplication.getUserModel().getLoginKey());
                        dao.saveLoginUser(model);
                        BabyApplication.saveUser(model);
                    }
                    subscriber.onNext(model);
                } catch (JSONException e) {
                    onError(e);
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                    // Whatever the cause, onError shows the same fixed toast text, so the server's
                    // own error message is not displayed for this call.
                    onError(e);
                }
            }

            @Override
            public void onError(Exception exception) {
                Toast.makeText(App.getContext(),"没有这个用户",Toast.LENGTH_SHORT).show();
            }
        });
    }

    public Observable queryDoctorByUser(Context context) {
        return Observable.create(DoctorListAction.create(this, context));
    }

    final void requestDoctorByUser(final Context context,final Subscriber subscriber) {
        // With no user in BabyApplication, only a toast is shown and no request is made; the
        // subscriber receives nothing.
        if (BabyApplication.getUserModel()==null){
            UiUtil.showToast(App.getContext(),"用户未登陆");
        }else{
            HttpParams params = new HttpParams();
            params.setUrl("http://www.service.example/OscInterface" + doctorByUserUrl);
            params.addParam("loginKey", BabyApplication.getUserModel().getLoginKey());
            HttpRequest request = new HttpRequest(params, context, null, ResponseType.JSON);
            request.executeAsync(new ResultCallback() {
                @Override
                public void onSuccess(Object o) {
                    // A null response is ignored silently, again leaving the subscriber without
                    // any signal.
                    if (o != null) {
                        try {
                            List<UserModel> userModels = parseDoctorList((String) o);
                            // Doctors are keyed by login name. If two entries share a name, the
                            // later one in the response overwrites the earlier in the map, while
                            // the list passed to UserDao and onNext still holds both. For example,
                            // entries "a", "b", "a" give a map of size 2 and a list of size 3.
                            Map<String,UserModel> users = new HashMap();
                            for (UserModel user:userModels){
                                users.put(user.getLoginName(),user);
                            }
                            BabyApplication.getInstance().saveUsers(users);
                            UserDao dao = new UserDao(context);
                            dao.replaceAll(userModels);
                            subscriber.onNext(userModels);
                        } catch (Exception e) {
                            onError(e);
                            e.printStackTrace();
                        }
                    }
                }
                @Override
                public void onError(Exception exception) {
                    Toast.makeText(App.getContext(),exception.getMessage(),Toast.LENGTH_SHORT).show();
                }
            });
        }

    }

    /**
     * Expects a body shaped like {"error":{...},"list":{"aaData":[{...,"user":{...}}]}}. Each
     * array element fills a DoctorInforModel from the whole element and a UserModel from its
     * "user" child. The doctor info is then attached to that user, so the list keeps the server's
     * order.
     */
    private List<UserModel> parseDoctorList(String datas) throws JSONException {
        List<UserModel> doctors = new ArrayList<UserModel>();
        JSONObject dataObject = checkResponse(datas);
        JSONObject list = dataObject.getJSONObject("list");// list
        if (null == list) {
            throw new JSONException("数据解析异常");
        }
        JSONArray array = list.getJSONArray("aaData");
        int len = array.length();
        for (int i = 0; i < len; i++) {
            DoctorInforModel inforModel = new DoctorInforModel();
            JSONObject doctorSource = array.getJSONObject(i);
            inforModel.setDatas(doctorSource);
            UserModel userModel = new UserModel();
            // A missing "user" key makes getJSONObject throw JSONException, which aborts the whole
            // list rather than skipping that entry.
            JSONObject user = doctorSource.getJSONObject("user");
            userModel.setDatas(user);
            userModel.setDoctorInfor(inforModel);
            doctors.add(userModel);
        }
        return doctors;
    }

    private UserModel parseUserModel(String datas) throws JSONException {
        UserModel model = new UserModel();
        JSONObject dataObject = checkResponse(datas);
        JSONObject object = dataObject.getJSONObject("object");
        model.setDatas(object);
        return model;
    }

    /**
     * Identical to parseUserModel: both read the profile from the top-level "object" field after
     * checkResponse succeeds.
     */
    private UserModel parseLoginUser(String datas) throws JSONException {
        UserModel model = new UserModel();
        JSONObject dataObject = checkResponse(datas);
        JSONObject object = dataObject.getJSONObject("object");
        model.setDatas(object);
        return model;
    }

    /**
     * Either returns the parsed root object or throws a RuntimeException; it never returns null. A
     * blank or whitespace-only body gets the fixed connection message. A missing "error" object or
     * missing fields surface as the JSONException's message. A nonzero code surfaces as the
     * server's errorMessage. For example, {"error":{"errorCode":3,"errorMessage":"x"}} throws with
     * message "x", while errorCode 0 returns the whole object.
     */
    private JSONObject checkResponse(String datas) {
        JSONObject dataObject = null;
        if (StringUtils.isNotBlank(datas)) {
            try {
                dataObject = new JSONObject(datas);
                JSONObject error = dataObject.getJSONObject("error");
                int errorCode = error.getInt("errorCode");
                String errorMessage = error.getString("errorMessage");// 状态信息
                if (errorCode != 0) {
                    // This exception is caught by the catch (Exception) below and rethrown as a
                    // new RuntimeException with the same message, so callers see only the message
                    // and not the original stack.
                    throw new RuntimeException(errorMessage);
                }
            } catch (JSONException e) {
                throw new RuntimeException(e.getMessage());
            } catch (Exception e) {
                throw new RuntimeException(e.getMessage());
            }
        } else {
            throw new RuntimeException("链接不上服务器");
        }
        return dataObject;
    }

}
