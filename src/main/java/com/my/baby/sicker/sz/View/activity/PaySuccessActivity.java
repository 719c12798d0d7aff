/*
 * Shows the payment-success screen for an appointment order. onCreate inflates the layout, finds
 * the views, makes this activity the click listener of the back and detail buttons, and then shows
 * the order number of the MyBespeakModel that start passed under "model", split into groups of
 * four characters. The detail button marks the held model as paid, opens BespeakDetailsActivity
 * with it and closes this screen. findViews must run first, because the other two steps use the
 * fields it sets.
 */
package com.my.baby.sicker.sz.View.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dorrevia.frame.base.BaseActivity;
import com.my.baby.sicker.R;
import com.my.baby.sicker.sz.Model.model.MyBespeakModel;

/****************************************************************
 *  对应layout：sz_activity_paysuccess
 *  功能：支付成功
 ********************************************************************/

public class PaySuccessActivity extends BaseActivity implements View.OnClickListener {

    private TextView titleView, orderNumberView;
    private ImageButton backButton, detailButton;
    private MyBespeakModel bespeakModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sz_activity_paysuccess);
        findViews();
        bindClickListeners();
        fillOrderInfo();
    }

    /**
     * 填充信息
     */
    private void fillOrderInfo() {
        if (getIntent() != null) {
            bespeakModel = (MyBespeakModel) getIntent().getSerializableExtra("model");
            titleView.setText("支付成功");
            // getOrderSn feeds formatOrderNumber directly, so a model without an order number
            // leaves nothing to format.
            orderNumberView.setText(formatOrderNumber(bespeakModel.getOrderSn()));
        }
    }

    /**
     * 订单号每四个字符加空格
     *
     * @param orderNumber 订单号
     * @return 格式化后的订单号
     */
    private String formatOrderNumber(String orderNumber) {
        // Adds a space after each run of four characters that is not at the end of the string:
        // "1234567890" becomes "1234 5678 90", and "12345678" becomes "1234 5678" with no trailing
        // space.
        return orderNumber.replaceAll(".{4}(?!$)", "$0 ");
    }

    /**
     * 按钮绑定监听器
     */
    private void bindClickListeners() {
        backButton.setOnClickListener(this);
        detailButton.setOnClickListener(this);
    }

    /**
     * 初始化控件
     */
    private void findViews() {
        titleView = (TextView) this.findViewById(R.id.tvTopTitle);
        backButton = (ImageButton) this.findViewById(R.id.btnLeft);
        backButton.setVisibility(View.VISIBLE);
        detailButton = (ImageButton) this.findViewById(R.id.look_detail);
        orderNumberView = (TextView) this.findViewById(R.id.order_number);
    }


    @Override
    public void onClick(View v) {
        if (v == detailButton) {
            // The status changes only on the model handed to the detail screen; nothing here sends
            // it to the server.
            bespeakModel.setAppointmentOrderStatus("paid");
            BespeakDetailsActivity.start(this, bespeakModel);
            // finish after start takes the success screen off the back stack, so going back from
            // the details does not return here.
            finish();
        } else if (v == backButton) {
            finish();
        }
    }

    public static void start(Context context,MyBespeakModel model){
        Intent intent = new Intent(context,PaySuccessActivity.class);
        intent.putExtra("model",model);
        context.startActivity(intent);
    }
}
