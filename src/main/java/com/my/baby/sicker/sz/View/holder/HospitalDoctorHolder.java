/*
 * Binds one HospitalDoctorModel into a searchable doctor list row. It fills name, title and price
 * and builds a two-colour "擅长" skill line. It loads a circular avatar whose placeholder depends on
 * gender. When discount text is present, the row shows it and strikes through the original price
 * in grey. Otherwise it shows the price in orange without the strike-through. Each branch sets the
 * label, colour, paint flags and discount visibility, so a recycled row does not keep the look of
 * the item bound before it.
 */
package com.my.baby.sicker.sz.View.holder;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrevia.frame.transform.CircleCropTransformation;
import com.dorrevia.frame.utils.ImageUrlUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.my.baby.sicker.R;
import com.my.baby.sicker.sz.Model.model.HospitalDoctorModel;

import org.apache.commons.lang.StringUtils;

/**
 * 搜索名医   View HOlder
 *
 */

public class HospitalDoctorHolder extends BaseViewHolder {
    private ImageView doctorPicImage;
    private ImageView paibanImage;
    private ImageView jiuzhenImage;
    private LinearLayout container;
    private TextView doctorNameText;
    private TextView skillText;
    private TextView positionText;//职称
    private TextView priceText;
    private TextView priceLabelText;
    private TextView discountText;
    /**
     * Used as the Glide context and to build the circle-crop transformation.
     */
    Activity activity;

    @Override
    public void setData(Object obj) {
        bindDoctor((HospitalDoctorModel) obj);
    }

    public HospitalDoctorHolder(ViewGroup parent, Activity activity) {
        super(parent, R.layout.sz_holder_outpatiendoctor);
        this.activity = activity;
        // All views are looked up once in the constructor and reused on every bind.
        doctorPicImage = (ImageView) $(R.id.doctor_pic);
        doctorNameText = (TextView) $(R.id.doctor_name);
        positionText = (TextView) $(R.id.doctor_position);
        skillText = (TextView) $(R.id.doctor_shanchang);
        priceLabelText = (TextView) $(R.id.name_money);
        priceText = (TextView) $(R.id.doctor_money);
        discountText = (TextView) $(R.id.doctor_huodong);
        paibanImage = (ImageView) $(R.id.hospital_paiban_iv);
        jiuzhenImage = (ImageView) $(R.id.hospital_jiuzhen_iv);
        container = (LinearLayout) $(R.id.view);
    }

    public void bindDoctor(HospitalDoctorModel doctor) {

        doctorNameText.setText(doctor.getName());
        // The label "擅长:\t" trims to 3 characters, so those 3 get the dark colour and the tab plus
        // skill text get grey. A null skill appears as the text "null" through string
        // concatenation.
        SpannableString skill = buildSkillSpan("擅长:\t", doctor.getSkillInfo(), "#1b1b1b", "#707070", false);
        skillText.setText(skill);
        positionText.setText(doctor.getPosition());
        // Price is prefixed with the yuan sign and shown as stored, without number formatting.
        priceText.setText("￥" + doctor.getPrice());

        loadAvatar(doctorPicImage, doctor);

        // Blank covers null, empty and whitespace-only text, and all of these take the no-discount
        // branch.
        if (StringUtils.isNotBlank(doctor.getDiscountInfo())) {
            priceLabelText.setText("原价: ");
            discountText.setVisibility(View.VISIBLE);
            discountText.setText(doctor.getDiscountInfo());

            // 原价加删除线
            priceText.setTextColor(Color.parseColor("#707070"));
            // setFlags replaces the whole flag set, so only strike-through and antialiasing stay
            // on.
            priceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        } else {
            priceLabelText.setText("会诊费用: ");
            // Replacing the flag set drops the strike-through a discounted item may have left on
            // this recycled row; the next line turns antialiasing back on.
            priceText.getPaint().setFlags(Paint.CURSOR_AFTER);
            priceText.getPaint().setAntiAlias(true);
            priceText.setTextColor(Color.parseColor("#ff9933"));
            discountText.setVisibility(View.GONE);
        }
    }

    private void loadAvatar(ImageView avatarImage, HospitalDoctorModel doctor) {

        // Gender "0" picks one placeholder drawable, and any other value, null included, picks the
        // other. Both branches load the same URL with the same circle crop.
        if (StringUtils.equals("0", doctor.getGender())) {
            Glide.with(activity)

                    .load(ImageUrlUtil.getImageUrl(doctor.getImageSrcPath()))
                    .placeholder(R.drawable.nanyisheng)
                    .bitmapTransform(new Transformation[]{new CircleCropTransformation(this.activity)})
                    .into(avatarImage);
        } else {
            Glide.with(activity)

                    .load(ImageUrlUtil.getImageUrl(doctor.getImageSrcPath()))
                    .placeholder(R.drawable.nvyisheng)
                    .bitmapTransform(new Transformation[]{new CircleCropTransformation(this.activity)})
                    .into(avatarImage);

        }
    }

    /**
     * Colours the first label.trim().length() characters with labelColor and the rest with
     * contentColor, so trailing whitespace in the label takes the content colour. Color.parseColor
     * throws IllegalArgumentException for a colour string it cannot read.
     */
    private SpannableString buildSkillSpan(String label, String content, String labelColor, String contentColor, boolean isBlod) {
        SpannableString span = new SpannableString(label + content);

        span.setSpan(new ForegroundColorSpan(Color.parseColor(labelColor)),
                0, label.trim().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (isBlod) {
            // Bold covers the same range as the label colour; INCLUSIVE_EXCLUSIVE lets text
            // inserted at the label's start inherit it.
            span.setSpan(new StyleSpan(Typeface.BOLD),
                    0, label.trim().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        // Starts where the label colour stops, so the two colour spans never overlap.
        span.setSpan(new ForegroundColorSpan(Color.parseColor(contentColor)),
                label.trim().length(), span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return span;
    }
}
