/*
 * Shows one maintenance order passed in the launching Intent and offers actions on it. onCreate
 * reads the serialized model from the "model" extra into indentModel, sets the header, and lets
 * fillDetails fill the views. The click handler then reuses that same indentModel for map
 * navigation, dialing the hotel, cancelling, or opening PCPaymentActivity. start is the matching
 * entry point that writes the model under the same key. Cancelling requires a logged-in user and,
 * on success, sets PCListPresenter.autoRefresh.
 */
package com.my.baby.sicker.prepareCenter.View.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrevia.frame.base.BaseActivity;
import com.dorrevia.frame.transform.RoundedCornerTransformation;
import com.dorrevia.frame.utils.ImageUrlUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.my.baby.sicker.R;
import com.my.baby.sicker.core.BabyApplication;
import com.my.baby.sicker.core.activity.LoginActivity;
import com.my.baby.sicker.core.captcha.MapNavigator;
import com.my.baby.sicker.prepareCenter.Model.model.MyMaintainIndentModel;
import com.my.baby.sicker.prepareCenter.Model.service.OrderService;
import com.my.baby.sicker.prepareCenter.presenter.PCListPresenter;

import org.apache.commons.lang.StringUtils;

public class MePCDActivity extends BaseActivity {
    @Bind(R.id.tvTopTitle)
    TextView tvTopTitle;
    @Bind(R.id.btnLeft)
    ImageButton btnLeft;
    @Bind(R.id.order_type)
    TextView orderType;
    @Bind(R.id.order_number)
    TextView orderNumber;
    @Bind(R.id.image)
    ImageView image;
    @Bind(R.id.name)
    TextView itemName;
    @Bind(R.id.hospital)
    TextView hospital;
    @Bind(R.id.price)
    TextView price;
    @Bind(R.id.inform)
    TextView inform;
    @Bind(R.id.site_name)
    TextView siteName;
    @Bind(R.id.phone_name)
    TextView phoneName;
    @Bind(R.id.button_ll)
    LinearLayout buttonLl;

    /**
     * Set once in onCreate and read by every click case except back, so it must be non-null before
     * any action button is tapped.
     */
    private MyMaintainIndentModel indentModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_maintain_indent_particulars);
        // Binding has to follow setContentView so the view fields exist before the header and
        // details are written.
        ButterKnife.bind(this);
        // Cast from the serializable extra that start writes under the same "model" key.
        indentModel=(MyMaintainIndentModel) getIntent().getSerializableExtra("model");

        tvTopTitle.setText("订单详情");
        btnLeft.setVisibility(View.VISIBLE);
        fillDetails(indentModel);
    }

    /**
     * The status string picks the order-status text, whether the pay/cancel button row is visible,
     * and the stay-time line. The remaining labels are filled the same way for every status.
     */
    public void fillDetails(MyMaintainIndentModel myMaintainIndentModel) {
        hospital.setText(myMaintainIndentModel.getSummary());
        Glide.with(this).load(ImageUrlUtil.getImageUrl(myMaintainIndentModel.getImgSrcPath()))
                .placeholder(R.drawable.default_pic)
                .bitmapTransform(new Transformation[]{new RoundedCornerTransformation(this)})
                .into(image);
        // Status "0" is the only branch that shows buttonLl, so pay and cancel are reachable only
        // for unpaid orders.
        if (myMaintainIndentModel.getStatus().equals("0")) {
            orderType.setText("订单状态:待支付");
            buttonLl.setVisibility(View.VISIBLE);
            inform.setText("入住时间:\t订单成功后1h内客服会通知您(工作日9:00~17:00)");
        } else if (myMaintainIndentModel.getStatus().equals("1")) {
            orderType.setText("订单状态:已支付");
            buttonLl.setVisibility(View.GONE);
            // Both times must be non-blank. Otherwise the generic notice is shown instead of a
            // date range.
            if (StringUtils.isNotBlank(myMaintainIndentModel.getStartTime())&&
                    StringUtils.isNotBlank(myMaintainIndentModel.getEndTime())){
                // Keeps only the text before the first space; for example, "d1 10:00" yields "d1".
                // The line then reads start/end.
                String sTime=myMaintainIndentModel.getStartTime().split(" ")[0];
                String eTime=myMaintainIndentModel.getEndTime().split(" ")[0];
                inform.setText("入住时间:\t"+sTime+"/"+eTime);
            }else {
                inform.setText("入住时间:\t订单成功后1h内客服会通知您(工作日9:00~17:00)");
            }
        } else if (myMaintainIndentModel.getStatus().equals("3")) {
            orderType.setText("订单状态:已取消");
            buttonLl.setVisibility(View.GONE);
            inform.setText("入住时间:\t订单成功后1h内客服会通知您(工作日9:00~17:00)");
        }
        // String concatenation prints the text "null" for any getter here that returns null.
        itemName.setText(myMaintainIndentModel.getMealName() + "(" + myMaintainIndentModel.getConserveName() + ")");
        price.setText("￥" + myMaintainIndentModel.getPrice());
        orderNumber.setText("订单号:\t" + myMaintainIndentModel.getOrderSn());
        siteName.setText("酒店地址:" + myMaintainIndentModel.getHotelAddress());
        phoneName.setText("酒店电话:" + myMaintainIndentModel.getConsulTelephone());
    }

    /**
     * One handler serves all five clickable ids, and the switch dispatches on the tapped view's
     * id.
     */
    @OnClick({R.id.btnLeft,R.id.zhifu,R.id.site, R.id.phone,R.id.quxiao})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnLeft:
                finish();
                break;
            case R.id.site:
                // Navigates with the stored order's coordinates rather than anything read from the
                // screen.
                MapNavigator.navigate(this,indentModel.getLatitude(),indentModel.getLongitude());
                break;
            case R.id.phone:
                callPhone(indentModel.getConsulTelephone());
                break;
            case R.id.quxiao:
                cancelOrder(indentModel);
                break;
            case R.id.zhifu:
                // Passes the order number and price as strings. PCPaymentActivity displays the
                // price and puts the order number into its payment request.
                PCPaymentActivity.start(this,indentModel.getOrderSn(),indentModel.getPrice());
                break;
        }
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in, so no call-placing permission
     * is needed. A number that ImageUrlUtil.isEmpty reports as empty does nothing.
     */
    private void callPhone(String phone){
        if(!ImageUrlUtil.isEmpty(phone)){
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + phone);
            intent.setData(data);
            startActivity(intent);
        }
    }

    private void cancelOrder(MyMaintainIndentModel maintainIndentModel) {
        // Without a logged-in user no request is sent. The login screen opens instead and the
        // order is left unchanged.
        if(!BabyApplication.hasUser()) {
            LoginActivity.start(this);
            return;
        }
        // Only a success handler is subscribed. On success the order list reloads when shown
        // again, and the screen shows a toast and closes.
        OrderService.getInstance().cancelOrder(this,maintainIndentModel).subscribe(this::onCancelSuccess);
    }

    /**
     * The emitted value is ignored; only the arrival of a success emission matters.
     */
    void onCancelSuccess(Object o) {
        PCListPresenter.autoRefresh=true;
        showToast("订单取消成功");
        finish();
    }

    /**
     * Stores the model under "model", the key onCreate reads back, so the model must remain
     * Serializable for this extra to work.
     */
    public static void start (Context context, MyMaintainIndentModel maintainIndentModel) {
        Intent intent = new Intent(context, MePCDActivity.class);
        intent.putExtra("model",maintainIndentModel);
        context.startActivity(intent);

    }
}
