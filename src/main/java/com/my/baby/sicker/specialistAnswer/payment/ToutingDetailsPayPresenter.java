/*
 * Gates playback of a paid voice answer and runs its payment. onCreate reads the serialized
 * "model" extra, builds the VoiceRecord and player, and onCreateView pushes the model into the
 * activity. playVoice either plays or asks the view for the pay dialog. requestOrder creates a
 * server order, and payByChannel sends it to Alipay or WeChat Pay. Results from the SDK observers
 * or from onActivityResult all end in onPaySuccess or one of the shared-field message dialogs.
 */
package com.my.baby.sicker.specialistAnswer.payment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dorrevia.frame.base.ActivityPresenter;
import com.melnoTix.util.payUtils.AlipayManager;
import com.melnoTix.util.payUtils.PayFlag;
import com.melnoTix.util.payUtils.WeChatPayManager;
import com.melnoTix.util.payUtils.model.PayRequest;
import com.melnoTix.util.voice.VoicePlayer;
import com.melnoTix.util.voice.VoiceRecord;
import com.melnoTix.view.MessageDialog;
import com.my.baby.sicker.core.BabyApplication;
import com.my.baby.sicker.specialistAnswer.Model.api.AnswerApi;
import com.my.baby.sicker.specialistAnswer.Model.model.MinuteAnswerHomePageModel;
import com.my.baby.sicker.specialistAnswer.Model.model.OrderNumberModel;
import com.my.baby.sicker.specialistAnswer.View.activity.ToutingDetailsActivity;

import org.apache.commons.lang.StringUtils;

import rx.Observer;

public class ToutingDetailsPayPresenter extends ActivityPresenter<ToutingDetailsActivity, MinuteAnswerHomePageModel> {

    /**
     * Question record whose canListner flag decides whether playVoice plays or asks for payment;
     * onPaySuccess changes it in place.
     */
    private MinuteAnswerHomePageModel pageModel;

    private VoiceRecord voiceSource;

    private VoicePlayer voicePlayer;
    private PayRequest payRequest;
    private MessageDialog dialog;

    /**
     * Request code compared in onActivityResult; results carrying any other code get only the
     * superclass handling.
     */
    public int payRequestCode = 0;


    @Override
    protected void onCreate(ToutingDetailsActivity activity, Bundle savedState) {
        super.onCreate(activity, savedState);
        if (getView().getIntent() != null){
            pageModel = (MinuteAnswerHomePageModel) getView().getIntent().getSerializableExtra("model");
        }

        // Falls back to an empty model when the intent or extra is missing, so the calls below
        // have an object to read.
        if (null == pageModel){
            pageModel = new MinuteAnswerHomePageModel();
        }

        // The voice length arrives as a string and is parsed for VoiceRecord; a non-numeric value
        // throws NumberFormatException here.
        long sizeL = Long.parseLong(pageModel.getVoiceLength());
        voiceSource = new VoiceRecord(pageModel.getVoicePath(), BabyApplication.getUserModel().getLoginKey(), sizeL);

        voicePlayer = new VoicePlayer(getView());
        // The activity itself receives playback callbacks, so ToutingDetailsActivity has to
        // implement VoicePlayer.PlayListener or this cast throws.
        voicePlayer.setListener((VoicePlayer.PlayListener) getView());
    }

    @Override
    protected void onCreateView(ToutingDetailsActivity view) {
        super.onCreateView(view);
        // Runs once the view exists, filling it from the model loaded in onCreate.
        setData(pageModel);
    }

    public void playVoice(){
        // A canListner of "0" means the answer is not yet unlocked, so the pay dialog appears
        // instead of playback; every other value plays the recording.
        if (pageModel.getCanListner().equals("0")) {
            getView().showPayDialog();
        } else {
            voicePlayer.play(voiceSource);
        }
    }

    private void startPayment(String channel, OrderNumberModel model){
        payByChannel(channel, model);
    }

    /**
     * Creates the order on the server for this question id, then pays it on the chosen channel
     * with the returned order number.
     */
    public void requestOrder(String channel, String amount){
        AnswerApi.getInstance()
                .createEavesdrop(getView(), pageModel.getId())
                .subscribe(model -> startPayment(channel, model));
    }

    public void payByChannel(String channel, OrderNumberModel model){
        // A fresh request is built on each call and kept in the field, carrying the server order
        // number, the login key and a fixed order type.
        payRequest = new PayRequest();
        payRequest.setUrl("http://www.pay-service.example/OscInterface");
        payRequest.setOrderSn(model.getOrderSn());
        payRequest.setLoginKey(BabyApplication.getUserModel().getLoginKey());
        payRequest.setOrderType("7");
        // Only the exact string "alipay" selects Alipay, which also sets a pay flag; any other
        // channel, null included, goes to WeChat Pay.
        if (StringUtils.equals(channel, "alipay")){
            payRequest.setPayFlag(PayFlag.否);
            payAlipay(payRequest);
        } else {
            payWechat(payRequest);
        }
    }

    public void payAlipay(PayRequest payRequest){
        //支付结果
        AlipayManager.getInstance()
                .pay(getView(), payRequest)
                .subscribe(new Observer<String>(){
                    @Override
                    public void onNext(String result) {
                        onPaySuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Cancellation is recognised only by this exact error message text; any
                        // other error, including one with a null message, shows the failure
                        // dialog.
                        if (StringUtils.equals(e.getMessage(), "支付取消")){
                            showCancelDialog();
                        }else{
                            showFailDialog();
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }
    public void payWechat(PayRequest payRequest){
        //支付结果
        WeChatPayManager
                .getInstance()
                .payAsync(getView(), payRequest)
                .subscribe(new Observer<String>() {
                    @Override
                    public void onNext(String s) {
                        onPaySuccess();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Same message-text test as the Alipay path, so both SDKs must report
                        // cancellation with identical wording.
                        if (StringUtils.equals(throwable.getMessage(), "支付取消")){
                            showCancelDialog();
                        }else{
                            showFailDialog();
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    /**
     * 支付结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with a pay_result extra of success, cancel, fail or invalid triggers a
        // reaction; any other pay_result value is ignored.
        if (requestCode == payRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                Bundle bundles = data.getExtras();
                String msg = bundles.getString("pay_result");
                if ("success".equals(msg)) {
                    onPaySuccess();
                } else if ("cancel".equals(msg)) {
                    showCancelDialog();
                } else if ("fail".equals(msg)) {
                    showFailDialog();
                }else if ("invalid".equals(msg)){
                    showInvalidDialog();
                }
            }
        }
    }

    private void showInvalidDialog(){
        // Each show method overwrites the shared dialog field, so every dismiss handler closes
        // whichever dialog was created most recently.
        dialog = new MessageDialog(getView());
        dialog.setCancelable(false);
        dialog.setTitle("温馨提示")
                .setMessage("请安装相应的软件")
                .setOutsideCancelable(false)
                .setPositiveButton("确定", view ->dismissInvalidDialog(view))
                .show();
    }

    final void dismissInvalidDialog(View view) {
        dialog.dismiss();
    }

    private void showFailDialog(){
        dialog = new MessageDialog(getView());
        dialog.setCancelable(false);
        dialog.setTitle("温馨提示")
                .setMessage("支付失败")
                .setOutsideCancelable(false)
                .setPositiveButton("确定", view ->dismissFailDialog(view))
                .show();
    }
    private void dismissFailDialog(View view) {
        dialog.dismiss();
    }
    private void showCancelDialog(){
        dialog = new MessageDialog(getView());
        dialog.setCancelable(false);
        dialog.setTitle("温馨提示")
                .setMessage("支付取消")
                .setOutsideCancelable(false)
                .setPositiveButton("确定", view ->dismissCancelDialog(view))
                .show();
    }
    private void dismissCancelDialog(View view){
        dialog.dismiss();
    }

    private void onPaySuccess(){
        // Updates the local model so the next playVoice plays directly, and lets the view refresh
        // its listen button from it.
        pageModel.setCanListner("1");
        pageModel.setStatus("1");
        getView().updateListenButton(pageModel);
        MinuteAnswerPresenter.refreshOnResume = true;//首页下次显示时刷新
    }

}
