/*
 * Connects HospitalHomeActivity to its views. bind stores four views in the activity's fields. It
 * gives btnLeft, plus four more views that are not kept in fields, a DebouncingOnClickListener
 * that forwards to onViewClicked. unbind therefore clears only the four stored fields.
 */
package com.my.baby.sicker.sz.View.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.my.baby.sicker.R;

public class HospitalHomeActivity$$ViewBinder<T extends com.my.baby.sicker.sz.View.activity.HospitalHomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id throws with this description at bind time, not later in onCreate.
    view = finder.findRequiredView(source, R.id.tvTopTitle, "field 'tvTopTitle'");
    target.tvTopTitle = finder.castView(view, R.id.tvTopTitle, "field 'tvTopTitle'");
    view = finder.findRequiredView(source, R.id.btnLeft, "field 'btnLeft' and method 'onViewClicked'");
    target.btnLeft = finder.castView(view, R.id.btnLeft, "field 'btnLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.outpatient_doctor_details_address, "field 'outpatientDoctorDetailsAddress'");
    target.outpatientDoctorDetailsAddress = finder.castView(view, R.id.outpatient_doctor_details_address, "field 'outpatientDoctorDetailsAddress'");
    view = finder.findRequiredView(source, R.id.outpatient_doctor_details_phone, "field 'outpatientDoctorDetailsPhone'");
    target.outpatientDoctorDetailsPhone = finder.castView(view, R.id.outpatient_doctor_details_phone, "field 'outpatientDoctorDetailsPhone'");
    // hospital, phone_two, outpatient_doctor_details_paiban and
    // outpatient_doctor_details_menzhendian are looked up only to attach the listener, so castView
    // never checks their type.
    view = finder.findRequiredView(source, R.id.hospital, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.phone_two, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.outpatient_doctor_details_paiban, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.outpatient_doctor_details_menzhendian, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvTopTitle = null;
    target.btnLeft = null;
    target.outpatientDoctorDetailsAddress = null;
    target.outpatientDoctorDetailsPhone = null;
  }
}
