package com.my.baby.sicker.sz.presenter;

import android.app.Activity;
import android.os.Bundle;

import com.my.baby.sicker.sz.Model.model.HospitalConsultationModel;
import com.my.baby.sicker.sz.View.activity.OptionDotHospitalActivity;
import com.my.baby.sicker.sz.Model.appointment.AppointmentRepository;
import com.dorrevia.frame.base.RefreshActivity;
import com.dorrevia.frame.base.RefreshActivityPresenter;

/**
 * Pages dot hospitals for one consultation, 20 per page. b_() starts from offset 0, and k() passes
 * b() in that place.
 */
public class HospitalConsultationPresenter extends RefreshActivityPresenter {
    HospitalConsultationModel consultationModel;

    @Override
    protected  void b(Object activity) {
        initData((OptionDotHospitalActivity) activity);
    }

    protected void readIntentModel(OptionDotHospitalActivity activity, Bundle savedState) {
        super.a(activity, savedState);
        if (((OptionDotHospitalActivity) f()).getIntent() != null) {

            // consultationModel stays null without an intent, yet b_() and k() call
            // consultationModel.getId(). The "hospitalModel" extra must therefore be set before
            // the first load.
            consultationModel = (HospitalConsultationModel) ((OptionDotHospitalActivity) f()).getIntent().getSerializableExtra("hospitalModel");
        }
    }

    @Override
    protected void a(Object activity, Bundle savedState) {
        readIntentModel((OptionDotHospitalActivity)activity, savedState);
    }

    /**
     * The base setup runs first, then the first page is requested at once.
     */
    protected void initData(OptionDotHospitalActivity activity) {
        super.a(activity);
        b_();
    }


    @Override
    protected void a(RefreshActivity activity) {
        initData((OptionDotHospitalActivity) activity);
    }

    @Override
    protected void a(com.jude.beam.b.b.a_2 activity) {
        initData((OptionDotHospitalActivity) activity);
    }

    @Override
    public void b_() {
        // 下拉加载
        AppointmentRepository.getInstance()
                .loadDotHospitals((Activity) f(), 0, 20, consultationModel.getId(), "", false)
                .subscribe(h());
    }

    @Override
    public void k() {
        // 上拉加载更多
        AppointmentRepository.getInstance()
                .loadDotHospitals((Activity) f(), b(), 20, consultationModel.getId(), "", false)
                .subscribe(i());
    }

}
