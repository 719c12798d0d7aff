package com.my.baby.sicker.sz.presenter;

import android.app.Activity;
import android.os.Bundle;

import com.my.baby.sicker.sz.Model.model.HospitalConsultationModel;
import com.my.baby.sicker.sz.View.activity.OptionDotHospitalActivity;
import com.my.baby.sicker.sz.Model.appointment.AppointmentRepository;
import com.dorrevia.frame.base.RefreshActivity;
import com.dorrevia.frame.base.RefreshActivityPresenter;

/**
 * Pages dot hospitals for one consultation, 20 per page. refresh() starts from offset 0, and loadMore() passes
 * getCurrentPage() in that place.
 */
public class HospitalConsultationPresenter extends RefreshActivityPresenter {
    HospitalConsultationModel consultationModel;


    protected void readIntentModel(OptionDotHospitalActivity activity, Bundle savedState) {
        super.onCreate(activity, savedState);
        if (((OptionDotHospitalActivity) getView()).getIntent() != null) {

            // consultationModel stays null without an intent, yet refresh() and loadMore() call
            // consultationModel.getId(). The "hospitalModel" extra must therefore be set before
            // the first load.
            consultationModel = (HospitalConsultationModel) ((OptionDotHospitalActivity) getView()).getIntent().getSerializableExtra("hospitalModel");
        }
    }

    @Override
    protected void onCreate(Object activity, Bundle savedState) {
        readIntentModel((OptionDotHospitalActivity)activity, savedState);
    }

    /**
     * The base setup runs first, then the first page is requested at once.
     */
    protected void initData(OptionDotHospitalActivity activity) {
        super.onCreateView(activity);
        refresh();
    }


    @Override
    protected void onCreateView(RefreshActivity activity) {
        initData((OptionDotHospitalActivity) activity);
    }


    @Override
    public void refresh() {
        // 下拉加载
        AppointmentRepository.getInstance()
                .loadDotHospitals((Activity) getView(), 0, 20, consultationModel.getId(), "", false)
                .subscribe(getRefreshSubscriber());
    }

    @Override
    public void loadMore() {
        // 上拉加载更多
        AppointmentRepository.getInstance()
                .loadDotHospitals((Activity) getView(), getCurrentPage(), 20, consultationModel.getId(), "", false)
                .subscribe(getMoreSubscriber());
    }

}
