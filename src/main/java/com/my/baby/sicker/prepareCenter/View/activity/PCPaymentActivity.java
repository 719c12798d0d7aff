/*
 * Lets the user pick Alipay or WeChat for an order and starts the payment. start passes orderSn
 * and price as string extras, and initData reads them back and shows the price. Row taps swap the
 * selection images and set payType. The pay button builds a PayRequest from the order number and
 * the current user's login key, then subscribes to the chosen manager's result. Cancel and failure
 * outcomes end in a message. Success, after confirmation, sets PCListPresenter.autoRefresh,
 * finishes the order-flow screens and opens the user's order list.
 */
package com.my.baby.sicker.prepareCenter.View.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrevia.frame.manager.ActivityStack;
import com.dorrevia.frame.base.BaseActivity;
import com.melnoTix.util.UiUtil;
import com.melnoTix.util.payUtils.AlipayManager;
import com.melnoTix.util.payUtils.PayFlag;
import com.melnoTix.util.payUtils.WeChatPayManager;
import com.melnoTix.util.payUtils.model.PayRequest;
import com.my.baby.sicker.R;
import com.my.baby.sicker.core.BabyApplication;
import com.my.baby.sicker.prepareCenter.presenter.PCListPresenter;
import com.my.baby.sicker.prepareCenter.ListType;

import org.apache.commons.lang.StringUtils;

public class PCPaymentActivity extends BaseActivity {
    @Bind(R.id.tvTopTitle)
    TextView tvTopTitle;
    @Bind(R.id.btnLeft)
    ImageButton btnLeft;
    @Bind(R.id.price)
    TextView priceTv;
    @Bind(R.id.rb_success_order_zfb)
    ImageView rbSuccessOrderZfb;
    @Bind(R.id.rb_success_order_wx)
    ImageView rbSuccessOrderWx;

    private String price;
    private String orderSn;
    /**
     * Starts as "alipay", so pressing pay without tapping either row pays through Alipay.
     */
    private String payType = "alipay";
    /**
     * Replaced with a new request on every pay press.
     */
    private PayRequest payRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_order);
        ButterKnife.bind(this);
        initData();
    }

    private void initData(){
        price=getIntent().getStringExtra("price");
        // If an extra is missing, the field stays null and priceTv shows the currency sign
        // followed by "null".
        orderSn=getIntent().getStringExtra("orderSn");

        tvTopTitle.setText("支付订单");
        btnLeft.setVisibility(View.VISIBLE);
        priceTv.setText("¥"+price);
    }

    @OnClick({R.id.btnLeft,R.id.rl_pay_order_zfb,R.id.rl_pay_order_wx,R.id.payment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnLeft:
                finish();
                break;
            case R.id.rl_pay_order_zfb://支付宝
                // Each choice sets one image to selected and the other to unselected, so exactly
                // one row appears marked after a tap.
                rbSuccessOrderZfb.setImageResource(R.drawable.zfdd_select);
                rbSuccessOrderWx.setImageResource(R.drawable.zfdd_unselect);
                payType = "alipay";
                break;
            case R.id.rl_pay_order_wx://微信
                rbSuccessOrderWx.setImageResource(R.drawable.zfdd_select);
                rbSuccessOrderZfb.setImageResource(R.drawable.zfdd_unselect);
                payType = "wx";
                break;
            case R.id.payment:
                pay();
                break;
        }
    }

    private void pay() {
        payRequest=new PayRequest();
        payRequest.setUrl("https://www.pay-service.example/OscInterface");
        payRequest.setOrderSn(orderSn);
        // Reads the login key from the current user model, so a user must be logged in by the time
        // pay is pressed.
        payRequest.setLoginKey(BabyApplication.getUserModel().getLoginKey());
        // Every request from this screen uses order type "4".
        payRequest.setOrderType("4");
        // Only "alipay" takes this branch and sets PayFlag.否. Any other payType, here only ever
        // "wx", goes to WeChat without a pay flag.
        if (StringUtils.equals(payType, "alipay")){
            payRequest.setPayFlag(PayFlag.否);
            payByAlipay(payRequest);
        }else {
            payByWechat(payRequest);
        }
    }

    /**
     * 使用支付宝支付
     */
    public void payByAlipay(PayRequest payRequest) {
        // Any onNext value counts as success. onCompleted does nothing, so each outcome is
        // reported by onNext or onError alone.
        AlipayManager.getInstance().pay(this,payRequest)
                .subscribe(new rx.Observer<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error message is compared with the same text showPayCancelled
                        // displays. Any other message, including null, is reported as a failure.
                        if (StringUtils.equals(e.getMessage(), "支付取消")) {
                            showPayCancelled();
                        } else {
                            showPayFailed();
                        }
                    }

                    @Override
                    public void onNext(String aLong) {
                        showPaySucceeded();
                    }
                });
    }

    /**
     * 使用微信支付
     */
    public void payByWechat(PayRequest payRequest) {
        // Same outcome handling as payByAlipay, started through payAsync.
        WeChatPayManager.getInstance().payAsync(this,payRequest)
                .subscribe(new rx.Observer<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (StringUtils.equals(e.getMessage(), "支付取消")) {
                            showPayCancelled();
                        } else {
                            showPayFailed();
                        }
                    }

                    @Override
                    public void onNext(String aLong) {
                        showPaySucceeded();
                    }
                });
    }

    // Result of a payment done in another activity, reported through "pay_result"
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 0 with RESULT_OK is handled. Other codes, a cancelled result, or an
        // unknown pay_result value show nothing.
        if (requestCode == 0) {
            if (resultCode == Activity.RESULT_OK) {
                String result = data.getExtras().getString("pay_result");
                if ("success".equals(result)) {
                    showPaySucceeded();
                } else if ("cancel".equals(result)) {
                    showPayCancelled();
                } else if ("fail".equals(result)) {
                    showPayFailed();
                } else if ("invalid".equals(result)) {
                    showSoftwareMissing();
                }
            }
        }
    }

    private void showSoftwareMissing() {
        UiUtil.showMessage(this, "请安装相应的软件");
    }

    private void showPayFailed() {
        UiUtil.showMessage(this, "支付失败");
    }

    private void showPaySucceeded() {
        // Success waits for the user to confirm before leaving, and returnToMeList receives the
        // confirming view.
        UiUtil.showConfirm(this,"支付成功",this::returnToMeList);
    }

    /**
     * Sets autoRefresh, finishes the list, both detail screens and SubmitOrderActivity through
     * ActivityStack, then opens a new ME_LIST list and closes itself. The user thus ends on a
     * reloaded order list rather than the screens that led to payment.
     */
    void returnToMeList(View view) {
        PCListPresenter.autoRefresh=true;
        ActivityStack.finishActivity(PCListActivity.class);
        ActivityStack.finishActivity(HomePCDActivity.class);
        ActivityStack.finishActivity(MePCDActivity.class);
        ActivityStack.finishActivity(SubmitOrderActivity.class);
        PCListActivity.start(this, ListType.ME_LIST);
        finish();
    }

    private void showPayCancelled() {
        UiUtil.showMessage(this, "支付取消");
    }

    /**
     * Requires an Activity to launch from, and writes the extras under the keys initData reads
     * back.
     */
    public static void start(Activity activity, String orderSn,String p) {
        Intent intent = new Intent(activity, PCPaymentActivity.class);
        intent.putExtra("orderSn", orderSn);
        intent.putExtra("price", p);
        activity.startActivity(intent);
    }
}
