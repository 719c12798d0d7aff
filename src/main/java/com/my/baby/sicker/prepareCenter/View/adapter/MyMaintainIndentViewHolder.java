/*
 * List row for one of the user's orders. bind sets the price and a status icon, shows the
 * pay/cancel bar only for status "0", and then wires the cancel and pay buttons through small
 * listener classes that carry this row's model. Cancelling takes two steps: the cancel button
 * calls askCancelConfirm, which shows a dialog; its confirm listener calls requestCancel, which
 * subscribes RefreshAction to the service's cancel call so that an emitted result reloads the list
 * through the activity. Pay goes straight to the payment screen with the order number and price.
 */
package com.my.baby.sicker.prepareCenter.View.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrevia.frame.utils.ImageUrlUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.melnoTix.util.UiUtil;
import com.dorrevia.frame.transform.RoundedCornerTransformation;
import com.my.baby.sicker.R;
import com.my.baby.sicker.prepareCenter.Model.model.MyMaintainIndentModel;
import com.my.baby.sicker.prepareCenter.Model.service.OrderService;
import com.my.baby.sicker.prepareCenter.View.activity.PCListActivity;
import com.my.baby.sicker.prepareCenter.View.activity.PCPaymentActivity;

public class MyMaintainIndentViewHolder extends com.jude.easyrecyclerview.adapter.BaseViewHolder<Object> {
    /**
     * Typed as PCListActivity so that refreshList can call refreshData; it is also the context for
     * Glide, the dialog and the service call.
     */
    PCListActivity activity;
    private final ImageView stateIcon;
    private final TextView price;
    private final ImageView image;
    private final TextView hospital;
    private final TextView name;
    private final View divider;
    private final LinearLayout buttonLayout;
    private final ImageButton payButton;
    private final ImageButton cancelButton;

    public MyMaintainIndentViewHolder(ViewGroup parent, PCListActivity activity) {
        super(parent, R.layout.my_maintain_list_adapter);
        this.activity = activity;
        price = $(R.id.price);
        hospital = $(R.id.hospital);
        name = $(R.id.name);
        stateIcon = $(R.id.list_state);
        image = $(R.id.image);
        divider = $(R.id.line);
        buttonLayout = $(R.id.button_ll);
        payButton = $(R.id.zhifu);
        cancelButton = $(R.id.quxiao);
    }

    @Override
    public void setData(Object data) {
        bind((MyMaintainIndentModel) data);
    }

    public void bind(final MyMaintainIndentModel model) {
        price.setText("￥" + model.getPrice());
        // Only status "0" shows the button bar and divider; "1", "3" and "5" hide them, and each
        // status gets its own icon. Any other value changes neither, so the row keeps the icon and
        // visibility it last showed for a previous order.
        if (model.getStatus().equals("0")) {
            stateIcon.setBackgroundResource(R.drawable.yczd_daizhifu);
            buttonLayout.setVisibility(View.VISIBLE);//是否显示底部按钮
            divider.setVisibility(View.VISIBLE);//是否显示分隔线
        } else if (model.getStatus().equals("1")) {
            stateIcon.setBackgroundResource(R.drawable.yczd_yizhifu);
            buttonLayout.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        } else if (model.getStatus().equals("3")) {
            stateIcon.setBackgroundResource(R.drawable.yczd_yiquxiao);
            buttonLayout.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        } else if (model.getStatus().equals("5")) {
            stateIcon.setBackgroundResource(R.drawable.yczd_yiwancheng);
            buttonLayout.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }

        // Cleared when empty so that a recycled row does not keep the previous order's text.
        if (!ImageUrlUtil.isEmpty(model.getSummary())) {
            hospital.setText(model.getSummary());
        } else {
            hospital.setText("");
        }
        Glide.with(activity)
                .load(model.getImgSrcPath())//设置uri
                .placeholder(R.drawable.default_pic)//设置默认显示的图片
                .bitmapTransform(new Transformation[]{new RoundedCornerTransformation(activity)})
                .into(image);
        // A meal "A" at conserve "B" shows as "A(B)".
        name.setText(model.getMealName() + "(" + model.getConserveName() + ")");

        // Listeners are replaced on every bind so that they carry this row's current model rather
        // than one from an earlier position.
        cancelButton.setOnClickListener(CancelClickListener.create(this, model));
        payButton.setOnClickListener(PayClickListener.create(this, model));
    }

    /**
     * Only shows the dialog; the order is left unchanged until its confirm listener calls
     * requestCancel.
     */
    final void askCancelConfirm(final MyMaintainIndentModel model, View v) {
        UiUtil.showConfirmCancel(activity, "确认取消订单?", CancelConfirmListener.create(this, model));
    }

    final void requestCancel(MyMaintainIndentModel model, View v) {
        // RefreshAction runs for each value the cancel call emits, and each run reloads the whole
        // list.
        OrderService.getInstance().cancelOrder(activity, model).subscribe(RefreshAction.create(this));
    }

    /**
     * The emitted value is ignored; any result triggers a full reload of the activity's data.
     */
    void refreshList(Object o) {
        activity.refreshData();
    }

    /**
     * Only the order number and price are passed to the payment screen.
     */
    void startPayment(MyMaintainIndentModel model, View v) {
        PCPaymentActivity.start(activity, model.getOrderSn(), model.getPrice());
    }
}
