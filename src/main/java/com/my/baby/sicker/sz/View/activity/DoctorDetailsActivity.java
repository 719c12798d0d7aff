/*
 * Shows a doctor's profile from a HospitalDoctorModel and a hospital name, both passed as Intent
 * extras by start. onCreate reads the extras, finds the views by id and attaches the back
 * listener. fillData then copies the model into the views: a circular avatar loaded with Glide, a
 * gender icon, name, title, hospital, specialty, introduction, and a two-colour fee line built by
 * buildPriceText. The model is read once and nothing here reloads it.
 */
package com.my.baby.sicker.sz.View.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrevia.frame.base.BaseActivity;
import com.dorrevia.frame.transform.CircleCropTransformation;
import com.dorrevia.frame.utils.ImageUrlUtil;
import com.bumptech.glide.Glide;
import com.my.baby.sicker.R;
import com.my.baby.sicker.sz.Model.model.HospitalDoctorModel;

import org.apache.commons.lang.StringUtils;

public class DoctorDetailsActivity extends BaseActivity implements View.OnClickListener {

    private ImageView doctorHeader;
    private TextView doctorName;
    private TextView hospitalNameView;
    private TextView doctorSpecialty;
    private TextView doctorIntro;
    private TextView doctorFee;
    private ImageButton btnBack;
    private ImageView genderIcon;
    private String hosName;
    private HospitalDoctorModel doctor;
    private TextView doctorPosition; //职称

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sz_activity_doctordetails);
        // With no Intent a blank model is used and hosName stays null, so the hospital text shows
        // empty.
        if (getIntent() != null) {
            doctor = (HospitalDoctorModel) getIntent().getSerializableExtra("model");
            hosName = getIntent().getStringExtra("hosName");
        } else {
            doctor = new HospitalDoctorModel();
        }
        initViews();
        setListeners();
        fillData();
    }

    private void initViews() {
        btnBack = (ImageButton) findViewById(R.id.btnLeft);
        btnBack.setVisibility(View.VISIBLE);
        doctorHeader = (ImageView) findViewById(R.id.doctor_header);
        genderIcon = (ImageView) findViewById(R.id.sex);
        doctorName = (TextView) findViewById(R.id.doctor_name);
        hospitalNameView = (TextView) findViewById(R.id.doctor_hos);
        doctorSpecialty = (TextView) findViewById(R.id.doctor_shanchang);
        doctorIntro = (TextView) findViewById(R.id.doctor_jieshao);
        doctorFee = (TextView) findViewById(R.id.doctor_money);
        doctorPosition = (TextView) findViewById(R.id.doctor_postion);
    }

    private void setListeners() {
        btnBack.setOnClickListener(this);
    }

    private void fillData() {
        loadHeader(doctorHeader, doctor);
        // StringUtils.equals is null-safe: only "0" picks the male icon, and any other value, null
        // included, picks the female one.
        if (StringUtils.equals("0", doctor.getGender())) { //男
            genderIcon.setImageResource(R.drawable.iconfont_nan);
        } else { //女
            genderIcon.setImageResource(R.drawable.iconfont_nv);
        }
        doctorName.setText(doctor.getName());
        doctorPosition.setText(doctor.getPosition());  //职称
        hospitalNameView.setText(hosName);
        doctorSpecialty.setText(doctor.getSkillInfo()); //擅长
        doctorIntro.setText(doctor.getIntroduction()); //介绍
        // The highlight flag is false, so the label is coloured but not bold.
        doctorFee.setText(buildPriceText("会诊费用:\t", "￥"+doctor.getPrice(), "#1b1b1b", "#ff9933", false));//费用
    }

    /**
     * Gender picks only the placeholder shown while the image loads. The URL and the circle crop
     * are the same in both branches.
     */
    private void loadHeader(ImageView imageView, HospitalDoctorModel doctor) {
        if (StringUtils.equals("0", doctor.getGender())) {//男
            Glide.with(this).load(ImageUrlUtil.getImageUrl(doctor.getImageSrcPath()))
                    .placeholder(R.drawable.nanyisheng).bitmapTransform(new CircleCropTransformation(this)).into(imageView);
        } else { //女
            Glide.with(this).load(ImageUrlUtil.getImageUrl(doctor.getImageSrcPath()))
                    .placeholder(R.drawable.nvyisheng).bitmapTransform(new CircleCropTransformation(this)).into(imageView);
        }
    }

    @Override
    public void onClick(View v) {
        // A reference comparison is enough because only the back button has this listener.
        if (v == btnBack) {
            finish();
        }
    }

    /**
     * These extra keys must match the ones onCreate reads.
     */
    public static void start(Context activity, HospitalDoctorModel model,String hosName) {
        Intent intent = new Intent(activity, DoctorDetailsActivity.class);
        intent.putExtra("model", model);
        intent.putExtra("hosName", hosName);
        activity.startActivity(intent);
    }

    /**
     * Colours the label and the content separately, split at the trimmed label length. For
     * "会诊费用:\t", the trimmed label is 5 characters, so indices 0 to 5 get labelColor, index 5 (the
     * tab) gets no colour, and index 6 to the end gets contentColor. The +1 assumes exactly one
     * trailing whitespace character after the label.
     */
    private SpannableString buildPriceText(String label, String content, String labelColor, String contentColor, boolean highlightCount) {

        SpannableString spanText = new SpannableString(label + content);

        int lableLength = label.trim().length();

        spanText.setSpan(new ForegroundColorSpan(Color.parseColor(labelColor)), 0, lableLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        if (highlightCount) {
            spanText.setSpan(new StyleSpan(Typeface.BOLD),
                    0,
                    lableLength,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        spanText.setSpan(new ForegroundColorSpan(Color.parseColor(contentColor)), lableLength + 1, spanText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spanText;
    }
}
