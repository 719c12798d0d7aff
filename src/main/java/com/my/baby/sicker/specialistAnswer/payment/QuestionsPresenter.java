/*
 * Runs the ask-a-doctor flow from question text to paid order. The doctor id from the intent
 * drives a doctor-info query on every resume, and its result becomes the model that submitAnswer
 * reads for the doctor's user id. Submitting first uploads any attached images, then asks the
 * question and hands the returned order to the view's payment screen. startPayment builds a
 * PayRequest and sends it through the Alipay manager or the other payment manager, and every
 * outcome ends in a success call or one of the message dialogs sharing the dialog field.
 */
package com.my.baby.sicker.specialistAnswer.payment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.dorrevia.frame.base.ActivityPresenter;
import com.melnoTix.util.payUtils.AlipayManager;
import com.melnoTix.util.payUtils.WeChatPayManager;
import com.melnoTix.util.payUtils.PayFlag;
import com.melnoTix.util.payUtils.model.PayRequest;
import com.melnoTix.view.MessageDialog;
import com.my.baby.sicker.core.BabyApplication;
import com.my.baby.sicker.core.Model.api.RequestModel;
import com.my.baby.sicker.core.Model.model.DoctorInforModel;
import com.my.baby.sicker.specialistAnswer.Model.api.AnswerApi;
import com.my.baby.sicker.specialistAnswer.Model.model.OrderNumberModel;
import com.my.baby.sicker.specialistAnswer.View.activity.QuestionsActivity;
import com.my.baby.sicker.specialistAnswer.util.AddImgGridView;

import org.apache.commons.lang.StringUtils;

public class QuestionsPresenter extends ActivityPresenter<QuestionsActivity, DoctorInforModel> {
    private String doctorId;

    @Override
    protected void onCreate(QuestionsActivity view, Bundle savedInstanceState) {
        super.onCreate(view, savedInstanceState);
        // Read once at creation; onResume reuses it each time the screen returns, so the doctor
        // info is fetched again.
        doctorId = view.getIntent().getStringExtra("doctorId");
    }

    @Override
    protected void onCreateView(QuestionsActivity view) {
        super.onCreateView(view);
    }

    @Override
    protected void onResume() {
        super.onResume();
        RequestModel.getInstance().queryDoctorInfo(getView(), doctorId).subscribe(getDataSubscriber());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 1 and 2 are image picks: the helper turns the result into a URI, and
        // nothing is added when it yields null.
        if (requestCode == 1 || requestCode == 2) {
            Uri imageUri = com.melnoTix.util.ImagePickerUtil.getPickedImageUri(getView(), requestCode, resultCode, data);
            if (imageUri != null) {
                getView().addImage(com.melnoTix.util.ImagePickerUtil.loadScaledBitmap(imageUri), imageUri);
            }
        }
        // Code 0 carries a pay_result string in the extras; it is read only for an OK result, and
        // a value other than the four listed is ignored.
        if (requestCode == 0) {
            if (resultCode == Activity.RESULT_OK) {
                String result = data.getExtras().getString("pay_result");
                if ("success".equals(result)) {
                    onPaySuccess();
                } else if ("cancel".equals(result)) {
                    showPayCancelDialog();
                } else if ("fail".equals(result)) {
                    showPayFailDialog();
                } else if ("invalid".equals(result)) {
                    showInstallAppDialog();
                }
            }
        }
    }


    /**
     * Each dialog builder replaces the shared dialog field, so the confirm handlers dismiss the
     * dialog shown last; these dialogs can't be closed by tapping outside and show only a confirm
     * button.
     */
    private void showInstallAppDialog() {
        dialog = new MessageDialog(getView());
        dialog.setOutsideCancelable(false);
        dialog.setTitle("温馨提示").setMessage("请安装相应的软件").setCancelButtonVisible(false).setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onInstallConfirm(v);
            }
        }).show();
    }

    final void onInstallConfirm(View v) {
        dialog.dismiss();
    }

    private void showPayFailDialog() {
        dialog = new MessageDialog(getView());
        dialog.setOutsideCancelable(false);
        dialog.setTitle("温馨提示").setMessage("支付失败").setCancelButtonVisible(false).setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPayFailConfirm(v);
            }
        }).show();
    }

    private void onPayFailConfirm(View v) {
        dialog.dismiss();
    }

    private MessageDialog dialog;

    private void onPaySuccess() {
        getView().showPaySuccess();
    }

    private void showPayCancelDialog() {
        dialog = new MessageDialog(getView());
        dialog.setOutsideCancelable(false);
        dialog.setTitle("温馨提示").setMessage("支付取消").setCancelButtonVisible(false).setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPayCancelConfirm(v);
            }
        }).show();
    }

    private void onPayCancelConfirm(View v) {
        dialog.dismiss();
    }

    public void submitAnswerWithImages(AddImgGridView gridView, String content) {
        // With no images the question goes out with an empty id string; otherwise the upload
        // callback submits it.
        if (gridView.getImgFileAll().size() == 0) {
            String imageIds = "";
            submitAnswer(imageIds, content);
        } else {
            uploadImages(gridView, content);
        }
    }


    private void uploadImages(AddImgGridView gridView, String content) {
        RequestModel.getInstance().uploadImages(gridView.getImgFileAll(), getView(), new RequestModel.RequestCallback() {
            @Override
            public void onUploaded(String imageIds, String imagePaths) {
                // The upload returns comma-separated ids, but askQuestion gets them
                // pipe-separated, so "12,13" becomes "12|13". If the upload fails, only a toast is
                // shown and no question is sent.
                String ids = imageIds.replaceAll(",", "|");
                submitAnswer(ids, content);
            }

            @Override
            public void onError(Exception e) {
                getView().showToast("图片上传失败");
            }
        });
    }

    private void submitAnswer(String imageIds, String content) {
        // The last argument comes from getModel(), which the doctor-info query in onResume fills,
        // so this call expects that query to have delivered.
        AnswerApi.getInstance().askQuestion(getView(), imageIds, content, getModel().getUser().getId() + "").subscribe(new rx.functions.Action1() {
            @Override
            public void call(Object o) {
                showOrder((OrderNumberModel) o);
            }
        });
    }

    private void showOrder(OrderNumberModel model) {
        // The order reply arrives asynchronously, so the payment screen is shown only if the
        // activity and its content view still exist.
        if (getView()!=null){
            if (getView().getContentView()!=null){
                getView().showPayment(model);
            }
        }

    }

    private PayRequest paymentRequest;

    /**
     * The request object is rebuilt on every call and kept in paymentRequest; the endpoint and
     * order type are fixed here, while the order number and login key vary.
     */
    public void startPayment(OrderNumberModel model, String channel) {
        paymentRequest = new PayRequest();
        paymentRequest.setUrl("http://www.clinic.example/OscInterface");
        paymentRequest.setOrderSn(model.getOrderSn());
        paymentRequest.setLoginKey(BabyApplication.getUserModel().getLoginKey());
        paymentRequest.setOrderType("6");

        // Only the exact string alipay selects AlipayManager, and only that path sets PayFlag; any
        // other channel, including null, goes to payWithOtherChannel.
        if (StringUtils.equals(channel, "alipay")) {
            paymentRequest.setPayFlag(PayFlag.否);
            payWithAlipay(paymentRequest);
        } else {
            payWithOtherChannel(paymentRequest);
        }
    }

    public void payWithAlipay(PayRequest request) {
        AlipayManager.getInstance().pay(getView(), request).subscribe(new rx.Observer<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A cancellation is recognised only when the error message exactly matches the
                // cancel text, and every other error shows the failure dialog. Any emitted value
                // counts as success, whatever its content.
                if (StringUtils.equals(e.getMessage(), "支付取消")) {
                    showPayCancelDialog();
                } else {
                    showPayFailDialog();
                }
            }

            @Override
            public void onNext(String payResult) {
                onPaySuccess();
            }
        });
    }


    public void payWithOtherChannel(PayRequest paymentRequest) {
        WeChatPayManager.getInstance().payAsync(getView(), paymentRequest).subscribe(new rx.Observer<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Maps results the same way as payWithAlipay, but the request goes through
                // WeChatPayManager.payAsync.
                if (StringUtils.equals(e.getMessage(), "支付取消")) {
                    showPayCancelDialog();
                } else {
                    showPayFailDialog();
                }
            }

            @Override
            public void onNext(String payResult) {
                onPaySuccess();
            }
        });

    }

}
