/*
 * Shows one meal package passed in through the intent and lets the user navigate to the hotel on a
 * map, dial its consultation number, or place an order. onCreate must inflate the layout and run
 * ButterKnife binding before bindMeal fills the views. mealItem, set there, is read again by every
 * click action. Submitting requires a logged-in user; the created order number and the meal price
 * are then passed to PCPaymentActivity and this screen closes.
 */
package com.my.baby.sicker.prepareCenter.View.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrevia.frame.base.BaseActivity;
import com.dorrevia.frame.utils.ImageUrlUtil;
import com.bumptech.glide.Glide;
import com.my.baby.sicker.R;
import com.my.baby.sicker.core.activity.LoginActivity;
import com.my.baby.sicker.core.captcha.MapNavigator;
import com.my.baby.sicker.prepareCenter.Model.model.MealItemModel;
import com.my.baby.sicker.prepareCenter.Model.service.OrderService;
import com.my.baby.sicker.specialistAnswer.Model.model.OrderNumberModel;

public class SubmitOrderActivity extends BaseActivity {

    @Bind(R.id.tvTopTitle)
    TextView tvTopTitle;
    @Bind(R.id.btnLeft)
    ImageButton btnLeft;
    @Bind(R.id.picture)
    ImageView picture;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.content)
    TextView content;
    @Bind(R.id.money)
    TextView money;
    @Bind(R.id.site_name)
    TextView siteName;

    /**
     * Set once in onCreate from the "model" extra and used afterwards by navigation, dialing and
     * ordering.
     */
    private MealItemModel mealItem;
    @Bind(R.id.phone_name)
    TextView phoneName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before binding, because the binder looks up each required view
        // in it and fails if one is absent.
        setContentView(R.layout.activity_conserve_submit_order);
        ButterKnife.bind(this);
        tvTopTitle.setText("套餐详情");
        btnLeft.setVisibility(View.VISIBLE);
        // start puts the meal under this key. The cast needs that extra to be a MealItemModel, and
        // bindMeal dereferences it right away.
        mealItem = (MealItemModel) getIntent().getSerializableExtra("model");
        bindMeal(mealItem);
    }

    public void bindMeal(MealItemModel model) {
        // With no image path the picture keeps whatever the layout shows. Otherwise Glide shows
        // default_pic until the resolved URL loads.
        if (!ImageUrlUtil.isEmpty(model.getImgSrcPath())) {
            Glide.with(this).load(ImageUrlUtil.getImageUrl(model.getImgSrcPath())).placeholder(R.drawable.default_pic).into(picture);
        }
        money.setText("¥" + model.getMealPrice());
        // Joins the meal and center names; for example, meal "A" at center "B" reads "A(B)".
        title.setText(model.getMealName() + "(" + model.getConserve().getName() + ")");
        content.setText(model.getSummary());
        siteName.setText("酒店地址:" + model.getHotelAddress());
        phoneName.setText("酒店电话:" + model.getConsulTelephone());
    }

    /**
     * All four ids share this handler and the switch routes by id. btnLeft simply closes the
     * screen.
     */
    @OnClick({R.id.btnLeft, R.id.site, R.id.phone, R.id.submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnLeft:
                finish();
                break;
            case R.id.site:
                MapNavigator.navigate(this, mealItem.getLatitude(), mealItem.getLongitude());
                break;
            case R.id.phone:
                dialConsultant(mealItem);
                break;
            case R.id.submit:
                submitOrder();
                break;
        }
    }

    private void submitOrder() {
        // Without a user, the login screen opens and no order request is made. The user has to tap
        // submit again after logging in.
        if (!com.my.baby.sicker.core.BabyApplication.hasUser()) {
            LoginActivity.start(this);
            return;
        }
        // The service call yields the new order's number. The cast assumes the emitted object is
        // an OrderNumberModel.
        OrderService.getInstance().createOrder(this, mealItem.getId()).subscribe(new rx.functions.Action1() {
            @Override
            public void call(Object obj) {
                openPayment((OrderNumberModel) obj);
            }
        });
    }

    private void openPayment(OrderNumberModel model) {
        // The price comes from the meal, not from the order response. Finishing afterwards removes
        // this screen, so going back from payment skips it.
        PCPaymentActivity.start(this, model.getOrderSn(), mealItem.getMealPrice());
        finish();
    }
    private void dialConsultant(MealItemModel model){
        if (!ImageUrlUtil.isEmpty(model.getConsulTelephone())) {
            // ACTION_DIAL only opens the dialer with the number filled in, so no call is placed
            // until the user confirms. An empty number does nothing.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + model.getConsulTelephone()));
            startActivity(intent);
        }
    }
    /**
     * The model goes in as a Serializable extra under "model", the key that onCreate reads.
     */
    public static void start(Context context,MealItemModel model) {
        Intent intent = new Intent(context, SubmitOrderActivity.class);
        intent.putExtra("model",model);
        context.startActivity(intent);
    }
}
