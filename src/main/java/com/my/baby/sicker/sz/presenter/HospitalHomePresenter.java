/*
 * Loads a hospital page. The consultation record comes from the intent, and each start shows its
 * details and refreshes a paged list of its doctors, 20 per page, from the repository.
 */
package com.my.baby.sicker.sz.presenter;

import android.os.Bundle;

import com.dorrevia.frame.base.RefreshActivityPresenter;
import com.my.baby.sicker.sz.Model.appointment.AppointmentRepository;
import com.my.baby.sicker.sz.Model.model.HospitalConsultationModel;
import com.my.baby.sicker.sz.Model.model.OutpatientModel;
import com.my.baby.sicker.sz.Model.model.HospitalDoctorModel;
import com.my.baby.sicker.sz.View.activity.HospitalHomeActivity;

/**
 * @Description 医院信息
 */

public class HospitalHomePresenter extends RefreshActivityPresenter<HospitalHomeActivity, HospitalDoctorModel> {

    /**
     * Set from the "model" extra; refresh and loadMore need it to be non-null, since they read its
     * id.
     */
    private HospitalConsultationModel consultation;

    @Override
    protected void onCreate(HospitalHomeActivity activity, Bundle savedInstanceState) {
        super.onCreate(activity, savedInstanceState);
        if (activity.getIntent() != null) {
            consultation = (HospitalConsultationModel) activity.getIntent().getSerializableExtra("model");
        }
    }

    @Override
    protected void onStart(HospitalHomeActivity activity) {
        super.onStart(activity);
        //点击事件
        getAdapter().setOnItemClickListener((com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter.OnItemClickListener) activity);
        if (getView() !=null){
            getView().showHospitalInfo(consultation);
            refresh();
        }

    }

    @Override
    public void refresh() {
        AppointmentRepository
                .getInstance()
                .loadDoctors(getView(), consultation.getId(), 0, 20)
                .subscribe(getRefreshSubscriber());
    }

    @Override
    public void loadMore() {
        AppointmentRepository
                .getInstance()
                .loadDoctors(getView(), consultation.getId(),getCurrentPage(), 20)
                .subscribe(getMoreSubscriber());
    }


    public HospitalConsultationModel getConsultation() {
        return consultation;
    }

}
