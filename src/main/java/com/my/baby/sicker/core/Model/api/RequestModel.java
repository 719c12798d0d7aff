/*
 * Wraps the app's backend calls behind RxJava Observables and a callback interface. Each public
 * query method returns an Observable whose subscribe action builds HttpParams with a fixed
 * endpoint and form parameters. It then runs an HttpRequest asynchronously and pushes the parsed
 * result to the subscriber with onNext. Image uploads go through executeUpload and report to a
 * RequestCallback instead. Two success paths also change shared application state: the
 * device-upload preference flag and the stored user after a mobile change.
 */
package com.my.baby.sicker.core.Model.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.widget.Toast;

import cn.sharesdk.NewsModel;

import com.dorrevia.frame.App;
import com.dorrevia.frame.http.HttpParams;
import com.dorrevia.frame.http.HttpRequest;
import com.dorrevia.frame.http.ResponseType;
import com.dorrevia.frame.http.ResultCallback;
import com.dorrevia.frame.utils.DeviceUtil;
import com.melnoTix.util.UiUtil;
import com.jude.beam.model.AbsModel;
import com.my.baby.sicker.core.BabyApplication;
import com.my.baby.sicker.core.Model.model.DoctorInforModel;
import com.my.baby.sicker.core.Model.model.UserModel;
import com.my.baby.sicker.core.Model.model.VersionModel;
import com.my.baby.sicker.myDoctor.Model.model.SearchModel;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

public class RequestModel extends AbsModel {
    private final String versionUrl = "/tvApp/version.action?entranceType=APP";
    private final String adUrl = "/ad/queryAdByClassify.action?entranceType=APP";
    private final String codeListUrl = "/code/codeList.action";
    private final String changeMobileUrl = "/user/changeMobile.action";

    public RequestModel() {
    }

    /**
     * Delegates to the AbsModel lookup keyed by this class.
     */
    public static RequestModel getInstance() {
        return getInstance(RequestModel.class);
    }

    /**
     * Observable.create defers the work until subscription, so each subscriber triggers its own
     * HTTP request.
     */
    public Observable<List<NewsModel>> getAdsByClassify(Context context, String classify) {
        return Observable.create(subscriber ->
                loadAdsByClassify(classify, context, subscriber));
    }

    final void loadAdsByClassify(String classify, Context context, final Subscriber<? super List<NewsModel>> observer) {
        HttpParams httpParams = new HttpParams();
        httpParams.setUrl("http://api.example/OscInterface/ad/queryAdByClassify.action?entranceType=APP");
        httpParams.addParam("classify", classify);

        // With ResponseType.LIST and NewsModel.class the request delivers a List of NewsModel,
        // which is why the unchecked cast below holds.
        HttpRequest request = new HttpRequest(httpParams, context, NewsModel.class, ResponseType.LIST);
        request.executeAsync(new ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                List<NewsModel> newsList = (List<NewsModel>) response;
                // Only onNext is sent and never onCompleted, so subscribers must not wait for
                // completion to act on the list.
                observer.onNext(newsList);
            }

            @Override
            public void onError(Exception e) {
                // Failures appear only as a toast on the application context; the subscriber
                // receives no error and simply sees no emission.
                Toast.makeText(App.getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 获取最新版本号
     */
    public Observable<VersionModel> checkVersion(final Context context) {
        return Observable.create(subscriber -> {
            loadVersion(context, subscriber);
        });
    }

    private void loadVersion(Context context, final Subscriber<? super VersionModel> observer) {
        HttpParams request = new HttpParams();
        request.setUrl("http://api.example/OscInterface/tvApp/version.action?entranceType=APP");
        request.addParam("appKey", "Android_Sicker");

        // setShowDialog(false) keeps the version check silent with no loading dialog, and
        // ResponseType.MODEL yields a single VersionModel rather than a list.
        new HttpRequest(request, context, VersionModel.class, ResponseType.MODEL).setShowDialog(false).executeAsync(new ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                observer.onNext((VersionModel) response);
            }

            @Override
            public void onError(Exception e) {
                Toast.makeText(App.getContext(), "网络错误", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void uploadDeviceNumber(Context context) {
        final String url = "http://api.example/OscInterface/install/submitInstallLog.action?entranceType=APP";
        HttpParams params = new HttpParams();
        params.setUrl(url);
        // The IMEI is read from the map by the "IMEI" key and cast to String; if the key is
        // absent, null is sent as deviceNumber.
        Map imeiMap = DeviceUtil.getSimAndImei(context);
        params.addParam("deviceNumber", (String) imeiMap.get("IMEI"));
        params.addParam("appType", "2");
        params.addParam("systemType", "1");
        HttpRequest httpRequest = new HttpRequest(params, context, null, ResponseType.JSON);
        httpRequest.executeAsync(new ResultCallback() {
            @Override
            public void onSuccess(Object objectJson) {
                // Records the successful upload under "uploadDeviceNumber" in shared preferences;
                // commit writes synchronously inside the success callback.
                BabyApplication.getPreferences().edit().putBoolean("uploadDeviceNumber", true).commit();
            }

            @Override
            public void onError(Exception e) {
                Log.e("GuidePageActivity", String.valueOf(e.getMessage()));
            }
        });
    }

    /**
     * 文件上传
     * bitmap
     */
    public void uploadBitmap(Bitmap bitmap, Context context, final RequestCallback callback) {
        String url = "http://api.example/OscInterface/upload/uploadImg.action?entranceType=APP";
        HttpParams params = new HttpParams();
        params.setUrl(url);
        // Both upload methods post to the same endpoint under the field name "file[]" and differ
        // only in whether a Bitmap or a list of files is attached.
        params.addBitmap("file[]", bitmap);
        executeUpload(context, callback, params);
    }

    /**
     * 文件上传
     * files
     */
    public void uploadImages(List<File> images, Context context, final RequestCallback callback) {
        String url = "http://api.example/OscInterface/upload/uploadImg.action?entranceType=APP";
        HttpParams params = new HttpParams();
        params.setUrl(url);
        params.addFiles("file[]", images);
        executeUpload(context, callback, params);
    }

    /**
     * setCallback has to come before execute, because the callback is the only path by which the
     * result reaches RequestCallback; unlike the other requests, this one uses execute rather than
     * executeAsync.
     */
    private void executeUpload(Context context, final RequestCallback callback, HttpParams params) {
        HttpRequest httpRequest = new HttpRequest(params, context, null, ResponseType.JSON);

        httpRequest.setCallback(new ResultCallback() {
            @Override
            public void onSuccess(Object object) {
                try {
                    JSONObject jsonObject = new JSONObject((String) object);
                    // The "object" field is parsed a second time. getString returns a nested
                    // object's text too, so this works whether the server sends it as a string or
                    // as a nested object. For example,
                    // {"object":{"fileUrl":"a","fileUrlPath":"b"}} leads to onUploaded("a","b").
                    JSONObject retuenJsonObject1 = new JSONObject(jsonObject.getString("object"));
                    String fileUrl = retuenJsonObject1.getString("fileUrl");
                    String fileUrlPath = retuenJsonObject1.getString("fileUrlPath");
                    callback.onUploaded(fileUrl, fileUrlPath);
                } catch (JSONException e) {
                    // A missing key or malformed JSON throws JSONException, so the callback gets
                    // exactly one of onUploaded or onError per request.
                    callback.onError(e);
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Exception e) {
                callback.onError(e);
            }
        });
        httpRequest.setShowDialog(true);
        httpRequest.setLoadingMessage("正在保存图片");
        httpRequest.execute();
    }

    /**
     * Returns a raw Observable that emits the unparsed JSON response; ctype is passed to the
     * server unchanged.
     */
    public Observable sendCaptcha(Activity activity, String mobile, String ctype) {
        return Observable.create(subscriber -> loadCaptcha(ctype, mobile, activity, subscriber));
    }

    final void loadCaptcha(String ctype, String mobile, Activity activity, final Subscriber observer) {
        HttpParams params = new HttpParams();
        params.setUrl("http://api.example/OscInterface/capt/sendCaptcha.action");
        params.addParam("ctype", ctype);
        params.addParam("mobile", mobile);
        new HttpRequest(params, activity, null, ResponseType.JSON).executeAsync(new ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                observer.onNext(response);
            }

            @Override
            public void onError(Exception e) {
                // This is the only loader that forwards errors to its subscriber. The try keeps an
                // exception thrown from the subscriber's onError from escaping into the HTTP
                // callback, as happens when it was subscribed without an error handler.
                try {
                    observer.onError(e);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        });
    }

    public Observable<List<SearchModel>> searchCodes(Context context, String keyword) {
        return Observable.create(subscriber -> loadCodeList(keyword, context, subscriber));
    }

    private void loadCodeList(String keyword, Context ctx, final Subscriber observer) {
        HttpParams httpParams = new HttpParams();
        httpParams.setUrl("http://api.example/OscInterface/code/codeList.action");
        // Here entranceType travels as a form parameter instead of in the URL query string as the
        // other endpoints do.
        httpParams.addParam("entranceType", "APP");
        httpParams.addParam("code", keyword);
        HttpRequest httpRequest = new HttpRequest(httpParams, ctx, SearchModel.class, ResponseType.LIST);
        httpRequest.executeAsync(new ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                // ResponseType.LIST with SearchModel.class makes this cast to List<SearchModel>
                // hold.
                observer.onNext((List<SearchModel>) response);
            }

            @Override
            public void onError(Exception e) {
                Toast.makeText(App.getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    // 获取一条医生的信息
    public Observable<DoctorInforModel> queryDoctorInfo(Activity activity, String docId) {
        return Observable.create(observer -> loadDoctorInfo(docId, activity, observer));
    }

    private void loadDoctorInfo(final String docId, Activity activity, final Subscriber<? super DoctorInforModel> observer) {
        HttpParams parms = new HttpParams();
        parms.setUrl("http://api.example/OscInterface/doctor/queryDoctorInfo.action?entranceType=APP");
        parms.addParam("userId", docId);
        // The loading dialog cannot be dismissed by touching outside it, so the user stays on it
        // until the request finishes.
        new HttpRequest(parms, activity, DoctorInforModel.class, ResponseType.MODEL).setShowDialog(true).setLoadingMessage("正在获取数据").setCancelOnTouchOutside(false).executeAsync(new ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                observer.onNext((DoctorInforModel) response);
            }

            @Override
            public void onError(Exception e) {
                // Errors are shown on the calling activity only; the subscriber gets no onError.
                UiUtil.showMessage(activity, e.getMessage());
            }
        });
    }

    /**
     * 修改账户绑定的手机号
     */
    public Observable changeMobile(Activity activity, String mobile, String captcha) {
        return Observable.create(subscriber -> loadChangeMobile(mobile, captcha, activity, subscriber));
    }

    final void loadChangeMobile(final String mobile, String captcha, Activity activity, final Subscriber observer) {
        String url = "http://api.example/OscInterface/user/changeMobile.action";
        final HttpParams params = new HttpParams();
        params.setUrl(url);
        params.addParam("mobile", mobile);
        params.addParam("captcha", captcha);
        params.addParam("entranceType", "APP");
        // Precondition: a user must be stored in BabyApplication, since getLoginKey is called on
        // it before the request is sent.
        params.addParam("loginKey", BabyApplication.getUserModel().getLoginKey());
        final HttpRequest request = new HttpRequest(params, activity, null, ResponseType.JSON);
        request.setShowDialog(true);
        request.setLoadingMessage("正在修改中...");
        request.executeAsync(new ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                // The cached user is updated, saved to the application and then to the local
                // database before onNext. This order ensures subscribers already see the new
                // mobile number when they are notified.
                UserModel user = BabyApplication.getUserModel();
                user.setMobile(mobile);
                BabyApplication.saveUser(user);
                // 将该账户的手机号更新到本地库
                new com.my.baby.sicker.hx.db.UserDao(activity).saveLoginUser(user);
                observer.onNext(response);
            }

            @Override
            public void onError(Exception e) {
                UiUtil.showMessage(activity, e.getMessage());
            }
        });
    }

    /**
     * onUploaded receives fileUrl and fileUrlPath from the upload response, in that order. onError
     * receives either the network failure or a JSONException from parsing that response.
     */
    public interface RequestCallback {
        void onUploaded(String imgUrl, String imgFullUrl);

        void onError(Exception e);
    }
}
