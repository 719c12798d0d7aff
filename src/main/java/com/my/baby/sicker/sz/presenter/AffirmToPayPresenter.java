/*
 * Drives the payment confirmation screen. onCreate takes the booking from the intent, or an empty
 * one, as the screen's data. The view may change payType and then call pay, which checks login,
 * asks the repository to check the order, and on success builds a PayRequest and hands it to the
 * Alipay or WeChat manager. The result from each manager is mapped onto the view as success,
 * cancelled or failed.
 */
package com.my.baby.sicker.sz.presenter;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.dorrevia.frame.base.ActivityPresenter;
import com.melnoTix.util.payUtils.AlipayManager;
import com.melnoTix.util.payUtils.PayFlag;
import com.melnoTix.util.payUtils.WeChatPayManager;
import com.melnoTix.util.payUtils.model.PayRequest;
import com.my.baby.sicker.core.BabyApplication;
import com.my.baby.sicker.core.activity.LoginActivity;
import com.my.baby.sicker.sz.Model.appointment.AppointmentRepository;
import com.my.baby.sicker.sz.Model.model.MyBespeakModel;
import com.my.baby.sicker.sz.View.activity.AffirmToPayActivity;

import org.apache.commons.lang.StringUtils;

public class AffirmToPayPresenter extends ActivityPresenter<AffirmToPayActivity, MyBespeakModel> {
    /**
     * Payment method: exactly "alipay" selects Alipay, and any other value, null included, selects
     * WeChat in requestPayment.
     */
    public String payType = "alipay";
    /**
     * Booking being paid; it is never null after onCreate, because a missing extra is replaced
     * with an empty model.
     */
    public MyBespeakModel model;

    @Override
    protected void onCreate(AffirmToPayActivity activity, Bundle savedInstanceState) {
        super.onCreate(activity, savedInstanceState);
        if (getView().getIntent() != null) {
            model = (MyBespeakModel) getView().getIntent().getSerializableExtra("model");
        }
        // The empty fallback keeps getOrderInfo and pay clear of a null model, though its fields
        // may themselves be null.
        if (model == null) {
            model = new MyBespeakModel();
        }
        setData(model);
        Log.e("xxxPresenter", "onCreate: ");
    }

    public String getOrderInfo() {
        // Builds the appointment date, three spaces, then the start and end joined by a dash; for
        // example date D with start 9 and end 10 gives "D   9-10", and a null part appears as
        // "null".
        return new StringBuffer().append(model.getAppointmentDate())
                .append("   "+model.getTimeQuantumStart()+"-"+model.getTimeQuantumEnd()).toString();
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void pay() {
        // Uses the payType current at this call, so setPayType must come first for a new choice to
        // apply.
        payOrder(model.getOrderSn(), payType);
    }

    /**
     * Request built on the last successful order check; each new check replaces it.
     */
    private PayRequest payRequest;

    private void payOrder(final String orderSn, final String chosenPayment) {

        // Without a signed-in user the login screen opens and no order check is sent.
        if (!BabyApplication.hasUser()) {
            LoginActivity.start(getView());
            return;
        }
        Activity context = getView();
        // The order is checked with the server first. Only its onNext goes on to payment, and an
        // error only shows its message in a toast.
        AppointmentRepository.getInstance()
                .checkPay(context, orderSn)
                .subscribe(new rx.Observer<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable ex) {
                        Toast.makeText(getView(), ex.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(String model) {

                        // The payment method and order number are those captured when pay was
                        // called, not any payType set since.
                        requestPayment(chosenPayment, orderSn, "YOUR_APP_ID");


                    }
                });
    }

    private void requestPayment(String chosenPayment, String orderSn, String appId) {
        // Every request carries order type "2" and the user's login key, which is read from the
        // user model at this point.
        payRequest = new PayRequest();
        payRequest.setUrl("https://www.clinic.example/OscInterface");
        payRequest.setOrderSn(orderSn);
        payRequest.setLoginKey(BabyApplication.getUserModel().getLoginKey());
        payRequest.setOrderType("2");
        // StringUtils.equals handles null, so a null chosenPayment goes to the WeChat branch; the
        // pay flag is set only on an Alipay request.
        if (StringUtils.equals(chosenPayment, "alipay")) {
            payRequest.setPayFlag(PayFlag.否);
            payWithAlipay(payRequest);
        } else {
            //微信支付
            payWithWechat(payRequest);
        }
    }

    /**
     * 支付宝支付
     */
    public void payWithAlipay(PayRequest payRequest) {
        AlipayManager alipayManager = AlipayManager.getInstance();
        alipayManager
                .pay(getView(), payRequest)
                .subscribe(new rx.Observer<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable ex) {
                        // An error whose message equals the fixed cancellation text is shown as
                        // cancelled. Every other error, including one with a null message, is
                        // shown as failed.
                        if (StringUtils.equals(ex.getMessage(), "支付取消")) {
                            getView().showPayCancelled();
                        } else {
                            getView().showPayFailed();
                        }
                    }

                    @Override
                    public void onNext(String model) {
                        // Any emitted value counts as success; the string itself is not checked.
                        getView().showPaySuccess();
                    }
                });
    }

    /**
     * Uses the same result mapping as payWithAlipay, but goes through the WeChat manager's
     * payAsync.
     */
    public void payWithWechat(PayRequest payRequest) {

        WeChatPayManager weChatPayManager = WeChatPayManager.getInstance();
        weChatPayManager
                .payAsync(getView(), payRequest)
                .subscribe(new rx.Observer<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable ex) {
                        if (StringUtils.equals(ex.getMessage(), "支付取消")) {
                            getView().showPayCancelled();
                        } else {
                            getView().showPayFailed();
                        }
                    }

                    @Override
                    public void onNext(String model) {
                        getView().showPaySuccess();
                    }
                });
    }
}
