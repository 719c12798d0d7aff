/*
 * Drives the doctor detail screen. On creation it reads a doctorId extra from the launching intent
 * and, when one is present, starts the doctor-info query. On view creation it opens login if no
 * user exists. followDoctor sends a service change for the model's id, and each result comes back
 * through DoctorDetailCallback to onFollowResult, which updates the view.
 */
package com.my.baby.sicker.myDoctor.presenter;

import android.os.Bundle;

import com.dorrevia.frame.base.ActivityPresenter;
import com.my.baby.sicker.core.BabyApplication;
import com.my.baby.sicker.core.Model.api.RequestModel;
import com.my.baby.sicker.core.Model.api.UserApi;
import com.my.baby.sicker.core.Model.model.DoctorInforModel;
import com.my.baby.sicker.myDoctor.Model.service.DoctorService;
import com.my.baby.sicker.myDoctor.View.activity.DoctorDetailActivity;

import org.apache.commons.lang.StringUtils;

public class DoctorDetailPresenter extends ActivityPresenter<DoctorDetailActivity, DoctorInforModel> {
    @Override
    protected void onCreate(DoctorDetailActivity doctorDetailActivity, Bundle savedState) {
        super.onCreate(doctorDetailActivity, savedState);
        if (doctorDetailActivity.getIntent() != null) {
            String doctorId = doctorDetailActivity.getIntent().getStringExtra("doctorId");
            // StringUtils.isEmpty is true for both null and zero-length values, so a missing extra
            // sends no query.
            if (!StringUtils.isEmpty(doctorId)) {
                RequestModel.getInstance().queryDoctorInfo(getView(), doctorId).subscribe(toastOnFinish());
            }
        }
    }

    @Override
    protected void onCreateView(DoctorDetailActivity doctorDetailActivity) {
        super.onCreateView(doctorDetailActivity);
        if(!BabyApplication.hasUser())
            getView().openLogin();
    }

    //follow操作
    public void followDoctor(Object view){
        // Reads the id from the model, so this relies on the doctor info already being loaded into
        // it.
        DoctorService.getInstance().changeService(getView(), view, getModel().getId())
                .subscribe(DoctorDetailCallback.create(this));
    }

    final void onFollowResult(Object o){
        getView().onServiceAdded();
    }

    //页面刷新
    public void reloadDoctorInfo(){
        // Subscribing is what starts the request; no action is attached, so the result never
        // reaches this presenter.
        UserApi.getInstance().queryDoctorByUser(getView())
              .subscribe();
    }
}
