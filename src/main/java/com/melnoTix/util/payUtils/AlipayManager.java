/*
 * Runs an Alipay payment as an RxJava observable. Subscribing posts the order number to the
 * server, reads the order string from the JSON reply, and hands it to the Alipay SDK on a worker
 * thread. The SDK result comes back through a Handler and goes to the subscriber. The singleton
 * keeps the latest activity and subscriber in fields, so each new subscription replaces the target
 * of any result still pending. Errors from the server step show a toast and reach the subscriber
 * through onError.
 */
package com.melnoTix.util.payUtils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.dorrevia.frame.App;
import com.dorrevia.frame.http.HttpParams;
import com.dorrevia.frame.http.HttpRequest;
import com.dorrevia.frame.http.ResponseType;
import com.dorrevia.frame.http.ResultCallback;
import com.dorrevia.frame.utils.Logger;
import com.melnoTix.util.payUtils.model.PayRequest;
import com.melnoTix.util.payUtils.model.PayResult;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述:支付宝支付
 */
public class AlipayManager {

    private static AlipayManager instance;

    /**
     * Static and overwritten by each doPay call, so the Handler always delivers to the most recent
     * subscriber.
     */
    private static rx.Subscriber<? super String> subscriber;

    private Activity activity;

    private HttpParams frameRequest;

    /**
     * Lazily creates the single instance without locking. The Handler field is bound to the looper
     * of whichever thread makes this first call.
     */
    public static AlipayManager getInstance() {
        if (instance == null) {
            instance = new AlipayManager();
        }
        return instance;
    }

    /**
     * Nothing is sent until the observable is subscribed, and each subscription runs doPay once
     * with its own subscriber.
     */
    public synchronized rx.Observable<String> pay(final Activity activity, final PayRequest payRequest) {
        return rx.Observable.create(new rx.Observable.OnSubscribe<String>() {
            @Override
            public void call(rx.Subscriber<? super String> t) {
                doPay(activity, payRequest, t);
            }
        });
    }

    /**
     * 从服务器获取订单信息 并进行支付
     * @param payRequest
     * @param t
     */
    final void doPay(Activity activity, PayRequest payRequest, rx.Subscriber<? super String> t) {
        this.activity = activity;
        subscriber = t;
        // With a null request only a toast is shown, and the subscriber receives no event.
        if(payRequest==null){
            Toast.makeText(activity,"参数有误",Toast.LENGTH_SHORT).show();
        }else{
            frameRequest = new HttpParams();
            frameRequest.addParam("appointmentOrderSn", payRequest.getOrderSn());

            // 否 selects the regular charge endpoint, which sends the order type and login key,
            // with csPay sent as the enum name, for example 否. 是 selects the cs endpoint, which
            // sends csUserId instead.
            PayFlag payFlag = payRequest.getPayFlag();
            if (payFlag == PayFlag.否) {
                frameRequest.setUrl(payRequest.getBaseUrl() + "/alipay/alipayCreateCharge.action?entranceType=APP");
                frameRequest.addParam("orderType", payRequest.getOrderType());
                frameRequest.addParam("loginKey", payRequest.getLoginKey());
                frameRequest.addParam("csPay", payFlag + "");
            } else {
                frameRequest.setUrl(payRequest.getBaseUrl() + "/alipay/csAlipaycreateCharge.action?entranceType=APP");
                frameRequest.addParam("csUserId", payRequest.getCsUserId());
            }

            // The JSON response type hands onSuccess the body, which is parsed again from its
            // string form below.
            HttpRequest request = new HttpRequest(frameRequest, activity, null, ResponseType.JSON);
            request.executeAsync(new ResultCallback() {
                @Override
                public void onSuccess(Object data) {
                    try {
                        JSONObject responseJSONObject = new JSONObject(data.toString());
                        JSONObject error = responseJSONObject.getJSONObject("error");
                        // Both keys are read before the error code is checked. A reply missing
                        // either key therefore ends in onError through JSONException, even when
                        // errorCode is 0.
                        String payInfo = responseJSONObject.getString("object");

                        // errorCode 0 means object holds the order string for the SDK. Any other
                        // code becomes an exception that carries errorMessage.
                        if (error.getInt("errorCode") == 0) {
                            runPayTask(payInfo);
                        } else {
                            onError(new Exception(error.getString("errorMessage")));
                        }
                    } catch (JSONException e) {
                        onError(e);
                        e.printStackTrace();
                    }
                }
                @Override
                public void onError(Exception e) {
                    // Failures show a toast and are passed to the subscriber.
                    Toast.makeText(App.getInstance(), e.getMessage(), Toast.LENGTH_SHORT).show();
                    subscriber.onError(e);
                }
            });
        }
    }

    /**
     * 执行支付任务
     * @param payInfo  通过服务器获得的支付信息
     */
    private void runPayTask(final String payInfo) {
        // payV2 runs on its own new thread, and its result map is posted back to the Handler so
        // the subscriber is called on the Handler's looper.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(activity);
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(payInfo, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    /**
     * Message code that ties the worker thread's result to the Handler branch below.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * The map from payV2 is wrapped in PayResult so its status and result text can be read.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        subscriber.onNext("支付成功");
                    } else {
                        // 4000 and 6001 end the stream with failure and cancel errors. Any other
                        // status is only logged, and the subscriber receives no event.
                        if(TextUtils.equals(resultStatus,"4000")){
                            subscriber.onError(new RuntimeException("支付失败"));
                        }else if(TextUtils.equals(resultStatus,"6001")){
                            subscriber.onError(new RuntimeException("支付取消"));
                        }else {
                            Logger.log(getClass().getSimpleName(), resultInfo);
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

}
