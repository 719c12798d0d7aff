/*
 * Hospital home page: a refreshable list of the hospital's doctors, drawn by HospitalDoctorHolder,
 * under a header with the hospital's name and address. The presenter holds the consultation model
 * and the list adapter, and this activity reads both on each click instead of keeping copies.
 * showHospitalInfo fills the header. Header clicks open the introduction, schedule or
 * clinic-choice screens with that consultation, and the phone view opens a confirm dialog before
 * dialling. A list item opens DoctorDetailsActivity with the hospital's name.
 */
package com.my.baby.sicker.sz.View.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrevia.frame.base.RefreshActivity;
import com.dorrevia.frame.utils.ImageUrlUtil;
import com.melnoTix.view.MessageDialog;
import com.jude.beam.bijection.RequiresPresenter;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.my.baby.sicker.R;
import com.my.baby.sicker.sz.Model.model.HospitalConsultationModel;
import com.my.baby.sicker.sz.Model.model.HospitalDoctorModel;
import com.my.baby.sicker.sz.View.holder.HospitalDoctorHolder;
import com.my.baby.sicker.sz.presenter.HospitalHomePresenter;

@RequiresPresenter(HospitalHomePresenter.class)
public class HospitalHomeActivity extends RefreshActivity<HospitalHomePresenter, HospitalDoctorModel> implements RecyclerArrayAdapter.OnItemClickListener {

    @Bind(R.id.tvTopTitle)
    TextView tvTopTitle; //标题
    @Bind(R.id.btnLeft)
    ImageButton btnLeft; //返回键
    @Bind(R.id.outpatient_doctor_details_address)
    TextView outpatientDoctorDetailsAddress; //医院名字
    @Bind(R.id.outpatient_doctor_details_phone)
    TextView outpatientDoctorDetailsPhone; //医院地址

    @Override
    protected BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return new HospitalDoctorHolder(parent, this);
    }

    @Override
    public int getLayoutId() {
        // The layout is supplied here; onCreate has no setContentView and runs bind only after
        // super.onCreate returns.
        return R.layout.sz_activity_hospitalhome;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        tvTopTitle.setText("医院主页");
        btnLeft.setVisibility(View.VISIBLE);
    }

    public void showHospitalInfo(HospitalConsultationModel model) {
        outpatientDoctorDetailsAddress.setText(model.getName());
        outpatientDoctorDetailsPhone.setText(model.getAddress());
    }

    @OnClick({R.id.btnLeft, R.id.hospital, R.id.phone_two, R.id.outpatient_doctor_details_paiban, R.id.outpatient_doctor_details_menzhendian})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnLeft:
                finish();
                break;
            case R.id.hospital: //门诊介绍
                HospitalParticularsActivity.start(this, getPresenter().getConsultation());
                break;
            case R.id.phone_two: //电话
                callPhone();
                break;
            case R.id.outpatient_doctor_details_paiban: //排班
                WorkingScheduleActivity.start(this, getPresenter().getConsultation());
                break;
            case R.id.outpatient_doctor_details_menzhendian: //选择门诊点
                OptionDotHospitalActivity.start(this,getPresenter().getConsultation());
                break;
            default:
                break;
        }
    }

    private void callPhone() {
        // The dialog only shows the number. Dialling happens in onPhoneClick, which reads the
        // number again from the presenter.
        new MessageDialog(this)
                .setTitle("拨打电话")
                .setMessage(getPresenter().getConsultation().getPhoneNumber())
                .setPositiveButton("拨打", this::onPhoneClick)
                .show();
    }

    void onPhoneClick(View view) {
        dialNumber(getPresenter().getConsultation().getPhoneNumber());
    }

    private void dialNumber(String phoneNumber) {
        // Nothing happens when ImageUrlUtil.isEmpty reports the number empty. Otherwise
        // ACTION_DIAL opens the dialer with the number filled in, without placing the call.
        if (!ImageUrlUtil.isEmpty(phoneNumber)) {
            Intent intent = new Intent("android.intent.action.DIAL");
            intent.setData(Uri.parse("tel:" + phoneNumber));
            startActivity(intent);
        }
    }

    @Override
    public void onItemClick(int position) {
        // The position is resolved against the presenter's adapter.
        HospitalDoctorModel doctor = getPresenter().getAdapter().getItem(position);
        openDoctorDetails(doctor);
    }

    private void openDoctorDetails(HospitalDoctorModel doctor) {
        // The consultation's name becomes the hosName extra, which the doctor screen shows as the
        // hospital.
        DoctorDetailsActivity.start(this, doctor, getPresenter().getConsultation().getName());
    }

    /**
     * Stores the consultation under the "model" extra.
     */
    public static void start(Activity activity, HospitalConsultationModel model) {
        Intent intent = new Intent(activity, HospitalHomeActivity.class);
        intent.putExtra("model", model);
        activity.startActivity(intent);
    }

}
