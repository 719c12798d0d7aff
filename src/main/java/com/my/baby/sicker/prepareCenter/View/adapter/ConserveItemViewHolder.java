/*
 * List row for a meal package. The constructor inflates conserve_list_item and looks up its views
 * once, and setData casts each item to MealItemModel and fills the image, center name, price,
 * title and summary. The activity is kept for Glide and the rounded-corner transformation.
 */
package com.my.baby.sicker.prepareCenter.View.adapter;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.dorrevia.frame.transform.RoundedCornerTransformation;
import com.my.baby.sicker.R;
import com.my.baby.sicker.prepareCenter.Model.model.MealItemModel;

public class ConserveItemViewHolder extends com.jude.easyrecyclerview.adapter.BaseViewHolder<Object> {
    Activity activity;
    private final TextView price;
    private final TextView content;
    private final TextView centerName;
    private final TextView title;
    private final ImageView image;

    public ConserveItemViewHolder(ViewGroup parent, Activity activity) {
        super(parent, R.layout.conserve_list_item);
        this.activity=activity;
        image=$(R.id.conserve_image);
        price=$(R.id.conserver_pice);
        title=$(R.id.conserver_title);
        content=$(R.id.neirong);
        centerName=$(R.id.yanhuzhongxin_name);
    }

    @Override
    public void setData(Object data) {
        // Any item that is not a MealItemModel throws ClassCastException here.
        bind((MealItemModel) data);
    }

    public void bind(MealItemModel model) {
        // Unlike on the detail screen, the image path is loaded without an emptiness check; the
        // placeholder shows while the load is in progress.
        Glide.with(activity)
                .load(model.getImgSrcPath())//设置uri
                .placeholder(R.drawable.default_pic)//设置默认显示的图片
                .bitmapTransform(new Transformation[]{new RoundedCornerTransformation(activity)})
                .into(image);
        centerName.setText(model.getConserve().getName());
        // A price of "88" shows as "¥88".
        price.setText("¥"+model.getMealPrice());
        title.setText(model.getMealName());
        content.setText(model.getSummary());
    }
}
