/*
 * Runs a WeChat payment as an RxJava observable in two stages. Subscribing posts the order number,
 * order type and login key to the server, which returns a prepay model. When both return_code and
 * result_code are SUCCESS, the model's fields are copied into a PayReq and sent to the WeChat app.
 * The outcome arrives later through onResponse, which maps the SDK error code onto the subscriber
 * kept in the singleton's field.
 */
package com.melnoTix.util.payUtils;

import android.app.Activity;
import android.widget.Toast;

import com.dorrevia.frame.App;
import com.dorrevia.frame.http.HttpParams;
import com.dorrevia.frame.http.HttpRequest;
import com.dorrevia.frame.http.ResponseType;
import com.dorrevia.frame.http.ResultCallback;
import com.melnoTix.util.payUtils.model.PayRequest;
import com.melnoTix.util.payUtils.model.WeChatResultModel;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.apache.commons.lang.StringUtils;

/**
 * 描述:微信支付
 */
public class WeChatPayManager {

    /**
     * Set by each requestOrder call and read by onResponse. A newer payment replaces it, and it
     * stays null until the first payment starts.
     */
    private rx.Subscriber<? super String> subscriber;

    private IWXAPI api;

    private Activity activity;

    private PayReq request;

    private HttpParams frameRequest;

    public static WeChatPayManager instance;

    public static WeChatPayManager getInstance() {
        if (instance == null) {
            instance = new WeChatPayManager();
        }
        return instance;
    }

    /**
     * Each subscription runs requestOrder once with that subscriber, and nothing is requested
     * before subscribing.
     */
    public synchronized rx.Observable<String> payAsync(final Activity activity, final PayRequest payRequest) {
        return rx.Observable.create(new rx.Observable.OnSubscribe<String>() {
            @Override
            public void call(rx.Subscriber<? super String> t) {
                requestOrder(activity, payRequest, t);
            }
        });
    }


    final void requestOrder(Activity activity, PayRequest payRequest, final rx.Subscriber<? super String> t) {
        this.activity = activity;
        subscriber = t;

        // A null request shows a toast only, and the subscriber gets no event.
        if(payRequest==null){
            Toast.makeText(activity,"参数有误",Toast.LENGTH_SHORT).show();
        }else{
            frameRequest = new HttpParams();
            frameRequest.setUrl(payRequest.getBaseUrl() + "/wxpay/wxpayCreateCharge.action");
            frameRequest.addParam("appointmentOrderSn", payRequest.getOrderSn());
            frameRequest.addParam("orderType", payRequest.getOrderType());
            frameRequest.addParam("loginKey", payRequest.getLoginKey());

            // The MODEL response type delivers the body already mapped to WeChatResultModel, which
            // onSuccess casts.
            HttpRequest request = new HttpRequest(frameRequest, activity, WeChatResultModel.class, ResponseType.MODEL);
            request.executeAsync(new ResultCallback() {
                @Override
                public void onSuccess(Object data) {
                    WeChatResultModel result = (WeChatResultModel) data;
                    // A null model ends with an error, as does an HTTP failure.
                    if(result==null){
                        t.onError(new RuntimeException(("订单信息有误")));
                    }else{
                        handleResult(result);
                    }
                }
                @Override
                public void onError(Exception e) {
                    Toast.makeText(App.getInstance(), e.getMessage(), Toast.LENGTH_SHORT).show();
                    t.onError(e);
                }
            });
        }
    }

    /**
     * 处理支付返回的结果信息
     *
     * @param result
     */
    private void handleResult(WeChatResultModel result) {

        // Both codes must equal SUCCESS to launch WeChat. A failed return_code shows return_msg
        // and a failed result_code shows err_code_des; in both cases the subscriber receives no
        // event.
        if (StringUtils.equals(result.getReturn_code(), "SUCCESS")) {
            if (!StringUtils.equals(result.getResult_code(), "SUCCESS")) {
                showMessage(result.getErr_code_des());
            } else {
                // 发送给微信请求
                sendPayRequest(result);
            }
        } else {
            showMessage(result.getReturn_msg());
        }

    }


    private void showMessage(String message) {
        // Null or blank messages are skipped, so no empty toast appears.
        if (StringUtils.isNotBlank(message)) {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 向微信发送支付请求
     *
     * @param result
     */
    private void sendPayRequest(WeChatResultModel result) {

        // The API object is recreated and registered with the configured app id on every payment,
        // before the request is sent.
        api = WXAPIFactory.createWXAPI(activity, WeChatConfig.appId);
        api.registerApp(WeChatConfig.appId);

        request = new PayReq();
        request.appId = WeChatConfig.appId;
        request.partnerId = result.getPartnerid();
        request.prepayId = result.getPrepayid();
        // The fixed package value and the server's partner id, prepay id, nonce, timestamp and
        // sign are passed on as given; nothing is signed here.
        request.packageValue = "Sign=WXPay";
        request.nonceStr = result.getNoncestr();
        request.timeStamp = result.getTimestamp();
        request.sign = result.getSign();
        request.extData = "app data";
        Toast.makeText(activity, "正在打开微信", Toast.LENGTH_SHORT).show();
        api.sendReq(request);
    }


    /**
     * Receives the SDK response after sendPayRequest. errCode 0 emits success, -2 emits a cancel
     * error and -1 a failure error; any other code emits nothing.
     */
    public void onResponse(BaseResp resp) {
        if(subscriber!=null){
            int errCode = resp.errCode;
            if (errCode == 0) {
                subscriber.onNext("支付成功");
            } else if (errCode == -2) {
                subscriber.onError(new RuntimeException("支付取消"));
            } else if (errCode == -1) {
                subscriber.onError(new RuntimeException("支付失败"));
            }
        }else{
            // With no subscriber the result can't be delivered, so the user is asked to reopen the
            // order screen.
            Toast.makeText(activity,"请退出重新进入订单界面",Toast.LENGTH_SHORT).show();
        }

    }
}
