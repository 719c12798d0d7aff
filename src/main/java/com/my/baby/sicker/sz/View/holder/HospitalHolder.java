/*
 * Binds one HospitalConsultationModel into a hospital list row. The constructor inflates the
 * layout and caches the views, and setData casts the adapter item and hands it to bindHospital.
 * The bind fills address, name and phone and loads a rounded-corner picture through Glide with a
 * default placeholder. It shows the flag icon only when the hospital level is "1".
 */
package com.my.baby.sicker.sz.View.holder;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrevia.frame.transform.RoundedCornerTransformation;
import com.dorrevia.frame.utils.ImageUrlUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.my.baby.sicker.R;
import com.my.baby.sicker.sz.Model.model.HospitalConsultationModel;

import org.apache.commons.lang.StringUtils;

/**
 * 医院   View HOlder
 *
 */

public class HospitalHolder extends BaseViewHolder {

    private ImageView hospitalPic;
    private ImageView paibanImage;
    private ImageView jiuzhenImage;
    private ImageView flagImage;
    private LinearLayout container;
    private TextView nameText;
    private TextView phoneText;
    private TextView addressText;
    /**
     * Used as the Glide request context and to build the rounded-corner transformation.
     */
    private Activity activity;

    @Override
    public void setData(Object obj) {
        bindHospital((HospitalConsultationModel) obj);
    }

    public HospitalHolder(ViewGroup parent, Activity activity) {
        super(parent, R.layout.sz_holder_hospital);
        this.activity = activity;
        // Looked up once per holder; the IDs must exist in the layout inflated above, or the casts
        // receive null views.
        hospitalPic = (ImageView) $(R.id.hospital_pic);
        flagImage = (ImageView) $(R.id.flag);
        nameText = (TextView) $(R.id.hospital_name_tv);
        addressText = (TextView) $(R.id.hospital_address_tv);
        phoneText = (TextView) $(R.id.hospital_phone_tv);
        paibanImage = (ImageView) $(R.id.hospital_paiban_iv);
        jiuzhenImage = (ImageView) $(R.id.hospital_jiuzhen_iv);
        container = (LinearLayout) $(R.id.view);
    }

    public void bindHospital(HospitalConsultationModel hos) {
        addressText.setText(hos.getAddress());
        nameText.setText(hos.getName());
        phoneText.setText(hos.getPhoneNumber());
        // The placeholder stays in place until the image loads, and also when ImageUrlUtil yields
        // no usable address.
        Glide.with(activity)

                .load(ImageUrlUtil.getImageUrl(hos.getImageSrcPath()))
                .placeholder(R.drawable.default_pic)
                .bitmapTransform(new Transformation[]{new RoundedCornerTransformation(this.activity)})
                .into(hospitalPic);
        // The exact string "1" shows the flag; null, "2" or " 1" hide it.
        if (StringUtils.equals("1", hos.getHospitalLevel())) {
            flagImage.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the icon's space so the row layout does not shift, and this branch
            // resets a flag left visible by the previous item on a recycled row.
            flagImage.setVisibility(View.INVISIBLE);
        }
    }
}
