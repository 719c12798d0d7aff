/*
 * Shows the details of one meal package that arrives in the launching Intent under "model".
 * onCreate inflates the layout, binds the views, reads the model into mealItem and hands it to
 * bindMeal, which fills the text, image and WebView. Clicks on the back button, address, phone and
 * booking button all route through onViewClicked, which uses the stored mealItem to finish, open
 * map navigation, open the dialer or move on to ordering. start builds the Intent that callers use
 * to open this screen.
 */
package com.my.baby.sicker.prepareCenter.View.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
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
import com.my.baby.sicker.core.captcha.MapNavigator;
import com.my.baby.sicker.prepareCenter.Model.model.MealItemModel;

public class HomePCDActivity extends BaseActivity {
    @Bind(R.id.btnLeft)
    ImageButton btnLeft;
    @Bind(R.id.tvTopTitle)
    TextView tvTopTitle;
    @Bind(R.id.item_name)
    TextView itemName;
    @Bind(R.id.head_img)
    ImageView headImg;//头像
    @Bind(R.id.yanhuzhongxin_name)
    TextView yanhuzhongxinName;//随护中心名字
    @Bind(R.id.item_introduce)
    TextView itemIntroduce;//产品简介
    @Bind(R.id.item_pice)
    TextView itemPice;//产品价格
    @Bind(R.id.site_name)
    TextView siteName;//地址
    @Bind(R.id.phone_name)
    TextView phoneName;//电话
    @Bind(R.id.taocanxianqin)
    TextView taocanxianqin;//套餐详情
    @Bind(R.id.web)
    WebView web;//套餐详情
    /**
     * Set once in onCreate from the Intent; the site, phone and booking handlers read it later.
     */
    private MealItemModel mealItem;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.preparecenter_home_pcd);
        // Must follow setContentView so the bound ids exist in the inflated layout; bindMeal below
        // relies on these fields.
        ButterKnife.bind(this);
        // The key must match the one written by start.
        mealItem = (MealItemModel) getIntent().getSerializableExtra("model");
        tvTopTitle.setText("套餐详情");
        btnLeft.setVisibility(View.VISIBLE);//是否隐藏左侧按钮
        bindMeal(mealItem);
    }

    public void bindMeal(MealItemModel model) {
        // Checks imgSrc but loads imgSrcPath; when imgSrc is empty no load is issued and headImg
        // is left as it is.
        if (!ImageUrlUtil.isEmpty(model.getImgSrc())) {
            Glide.with(this)
                    .load(model.getImgSrcPath())//设置uri
                    .placeholder(R.drawable.default_pic)//设置默认显示的图片
                    .into(headImg);
        }
        // The empty-string prefix turns a null name into the text "null" rather than passing null
        // to setText.
        yanhuzhongxinName.setText("" + model.getConserve().getName());
        itemName.setText(model.getMealName());
        itemIntroduce.setText(model.getSummary());
        // A price of "199" shows as "¥199".
        itemPice.setText("¥" + model.getMealPrice());
        siteName.setText(model.getHotelAddress());
        phoneName.setText(model.getConsulTelephone());
        loadContent(model);
    }

    private void loadContent(MealItemModel model) {
        //设置参数
        web.getSettings().setSupportZoom(true);
        web.getSettings().setUseWideViewPort(true);
        web.getSettings().setLoadWithOverviewMode(true);
        web.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
        web.getSettings().setPluginState(WebSettings.PluginState.ON);
        web.getSettings().setJavaScriptEnabled(true);
        web.getSettings().setAllowFileAccess(true);
        web.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //加载需要显示的网页
        web.loadUrl(model.getServiceContentUrl());
        // The URL has already been loaded; this check only decides whether the heading and WebView
        // are shown.
        if (ImageUrlUtil.isEmpty(model.getServiceContentUrl())) {
            taocanxianqin.setVisibility(View.GONE);
            web.setVisibility(View.GONE);
        } else {
            taocanxianqin.setVisibility(View.VISIBLE);
            web.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.btnLeft, R.id.site, R.id.phone, R.id.bottom_btn})
    public void onViewClicked(View view) {
        // btnLeft, site, phone and bottom_btn all arrive here through the binder; any other id
        // falls through with no action.
        switch (view.getId()) {
            case R.id.btnLeft://头部返回按钮
                finish();
                break;
            case R.id.site://地址
                // The model's coordinate strings are passed as they are, latitude first.
                MapNavigator.navigate(HomePCDActivity.this, mealItem.getLatitude(), mealItem.getLongitude());
                break;
            case R.id.phone://电话
                callConsultant(mealItem);
                break;
            case R.id.bottom_btn://马上预约按钮
                submitOrder(mealItem);
                break;
        }
    }

    private void submitOrder(MealItemModel model) {
        SubmitOrderActivity.start(this, model);
    }

    private void callConsultant(MealItemModel model) {
        // With an empty number nothing happens. Otherwise ACTION_DIAL opens the dialer prefilled
        // with "tel:" plus the number, and the user still has to press call.
        if (!ImageUrlUtil.isEmpty(model.getConsulTelephone())) {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + model.getConsulTelephone());
            intent.setData(data);
            startActivity(intent);
        }
    }

    /**
     * Counterpart to onCreate: puts the model under "model", which onCreate reads back with
     * getSerializableExtra.
     */
    public static void start(Context context, MealItemModel model) {
        Intent intent = new Intent(context, HomePCDActivity.class);
        intent.putExtra("model", model);
        context.startActivity(intent);
    }


}
