/*
 * Screen that shows a booking's details before payment, lets the user pick Alipay or WeChat as the
 * pay method, and starts payment through AffirmToPayPresenter. The presenter supplies the model to
 * setData and owns the pay type and the pay call, while the activity renders fields and reacts to
 * clicks. The payment outcome arrives in onActivityResult as a string extra that picks one of four
 * dialogs. onSuccessConfirmed moves on to the success screen, and the other confirm handlers just
 * close this one.
 */
package com.my.baby.sicker.sz.View.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melnoTix.view.MessageDialog;
import com.dorrevia.frame.base.BaseActivity;
import com.dorrevia.frame.utils.Logger;
import com.jude.beam.bijection.RequiresPresenter;
import com.my.baby.sicker.R;
import com.my.baby.sicker.sz.Model.model.MyBespeakModel;
import com.my.baby.sicker.sz.presenter.AffirmToPayPresenter;
import com.my.baby.sicker.sz.presenter.MyBespeakPresenter;

/**
 * 名称：AffirmToPayActivity
 */
@RequiresPresenter(AffirmToPayPresenter.class)
public class AffirmToPayActivity extends BaseActivity<AffirmToPayPresenter, MyBespeakModel> {
    @Bind(R.id.tvTopTitle)
    TextView title;
    @Bind(R.id.btnLeft)
    ImageButton back;
    @Bind(R.id.time)
    TextView time;
    @Bind(R.id.professor)
    TextView professor;
    @Bind(R.id.fee)
    TextView fee;
    @Bind(R.id.service_hos_tv)
    TextView serviceHospital;
    @Bind(R.id.cr_name_tv)
    TextView consultingRoomName;
    @Bind(R.id.rb_success_order_zfb)
    ImageView rb_success_order_zfb;
    @Bind(R.id.rb_success_order_wx)
    ImageView rb_success_order_wx;
    @Bind(R.id.yuyue_dot_tv)
    TextView yuyue_dot_tv;
    @Bind(R.id.shipname_tv)
    TextView shipname_tv;
    @Bind(R.id.shipphone_tv)
    TextView shipphone_tv;

    /**
     * Holds the most recently created outcome dialog so onSuccessConfirmed can dismiss it. The
     * cancel dialog is not stored here.
     */
    private MessageDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sz_activity_affirmtopay);
        // Binding must follow setContentView, because the generated binder looks up every view in
        // the inflated layout and fails on a missing id.
        ButterKnife.bind(this);
        Logger.log("xxxActivity", "onCreate: ");
    }

    @Override
    public void setData(MyBespeakModel model) {
        back.setVisibility(View.VISIBLE);
        time.setText(getPresenter().getOrderInfo());
        professor.setText(model.getDoctorName());
        serviceHospital.setText(model.getServiceHospitalName());
        fee.setText(model.getTotalAmount());
        consultingRoomName.setText(model.getDotHospitalName());
        title.setText("确认支付");
        shipname_tv.setText(model.getShipName());
        shipphone_tv.setText(model.getShipMobile());
        yuyue_dot_tv.setText(model.getDotDoctorName());
    }


    @OnClick({R.id.btnLeft, R.id.rl_pay_order_zfb, R.id.rl_pay_order_wx,
            R.id.payment})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnLeft:
                this.finish();
                break;
            // Choosing a method swaps the two check images so exactly one shows as selected, then
            // records "alipay" or "wx" on the presenter for the later pay call.
            case R.id.rl_pay_order_zfb:
                rb_success_order_zfb.setImageResource(R.drawable.zfdd_select);
                rb_success_order_wx.setImageResource(R.drawable.zfdd_unselect);
                getPresenter().setPayType("alipay");
                break;
            case R.id.rl_pay_order_wx:
                rb_success_order_wx.setImageResource(R.drawable.zfdd_select);
                rb_success_order_zfb.setImageResource(R.drawable.zfdd_unselect);
                getPresenter().setPayType("wx");
                break;
            case R.id.payment:
                getPresenter().pay();
                break;
        }
    }

    /**
     * 处理支付返回值
     * "success" - 支付成功
     * "fail"    - 支付失败
     * "cancel"  - 取消支付
     * "invalid" - 支付插件未安装
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results for request code 0 that came back with RESULT_OK are handled. Any other
        // result, or a pay_result outside the four known strings, shows no dialog.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            String result = data.getExtras().getString("pay_result");
            if ("success".equals(result)) {
                showPaySuccess();
            } else if ("cancel".equals(result)) {
                showPayCancelled();
            } else if ("fail".equals(result)) {
                showPayFailed();
            } else if ("invalid".equals(result)) {
                showSoftwareMissing();
            }
        }
    }


    public void showPaySuccess() {
        dialog = new MessageDialog(this);
        dialog.setTitle("温馨提示").setMessage("支付成功").cancelable(false)
                .setPositiveButton("确定", AffirmToPayPayClickListener.create(this)).show();
    }

    /**
     * Relies on dialog still holding the success dialog from showPaySuccess, and dismisses it
     * before back() finishes the activity.
     */
    final void onSuccessConfirmed(View view) {
        dialog.dismiss();
        back();
    }

    public void showPayFailed() {
        dialog = new MessageDialog(this);
        dialog.setTitle("温馨提示").setMessage("支付失败").cancelable(false)
                .setPositiveButton("确定", AffirmToPayCancelClickListener.create(this)).show();
    }

    final void onFailureConfirmed(View view) {
        finish();
    }

    public void showPayCancelled() {
        new MessageDialog(this).setTitle("温馨提示").setMessage("支付取消").cancelable(false).setPositiveButton("确定", AffirmToPayBackClickListener.create(this)).show();
    }

    void onCancelConfirmed(View view) {
        finish();
    }

    public void showSoftwareMissing() {
        dialog = new MessageDialog(this);
        dialog.setTitle("温馨提示").setMessage("请安装相应的软件").cancelable(false).setPositiveButton("确定", AffirmToPayHelpClickListener.create(this)).show();
    }

    void onSoftwareConfirmed(View view) {
        finish();
    }


    /**
     * Sets the shared static refresh flag on MyBespeakPresenter before leaving. It then opens the
     * success screen with the presenter's model and finishes, so this screen does not stay on the
     * back stack.
     */
    private void back() {
        MyBespeakPresenter.needRefresh = true;
        PaySuccessActivity.start(this, getPresenter().getModel());
        finish();
    }

    /**
     * Callers start this screen with the booking packed under the "model" extra key.
     * MyBespeakModel must be a type an Intent can carry for this putExtra call to compile.
     */
    public static void start(Context context, MyBespeakModel model) {
        Intent intent = new Intent(context, AffirmToPayActivity.class);
        intent.putExtra("model", model);
        context.startActivity(intent);
    }
}
