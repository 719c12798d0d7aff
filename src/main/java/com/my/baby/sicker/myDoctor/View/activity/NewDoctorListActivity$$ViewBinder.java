/*
 * Wires the doctor-list screen's views into the activity's fields and routes taps on the back
 * button, the search box and the three filter buttons to the one onViewClicked handler. bind looks
 * up each view by id, casts it to its field's type and stores it, and adds a debouncing click
 * listener where a method is bound. unbind nulls the same eight fields so the activity stops
 * holding the views.
 */
package com.my.baby.sicker.myDoctor.View.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.my.baby.sicker.R;

public class NewDoctorListActivity$$ViewBinder<T extends NewDoctorListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if the layout lacks the id, using the description string in the
   * message, so any layout change must keep all eight ids present.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvTopTitle, "field 'tvTopTitle'");
    target.tvTopTitle = finder.castView(view, R.id.tvTopTitle, "field 'tvTopTitle'");
    // The same view feeds both the field and the listener, which is why the description names both
    // the field and the method.
    view = finder.findRequiredView(source, R.id.btnLeft, "field 'btnLeft' and method 'onViewClicked'");
    target.btnLeft = finder.castView(view, R.id.btnLeft, "field 'btnLeft'");
    // DebouncingOnClickListener drops taps that arrive before the next frame after a tap, so a
    // double tap cannot, for example, start the search screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.shousuo, "field 'shousuo' and method 'onViewClicked'");
    target.shousuo = finder.castView(view, R.id.shousuo, "field 'shousuo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.new_doctor_btn_famous_doctors, "field 'newDoctorBtnFamousDoctors' and method 'onViewClicked'");
    target.newDoctorBtnFamousDoctors = finder.castView(view, R.id.new_doctor_btn_famous_doctors, "field 'newDoctorBtnFamousDoctors'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.new_doctor_btn_desk, "field 'newDoctorBtnDesk' and method 'onViewClicked'");
    target.newDoctorBtnDesk = finder.castView(view, R.id.new_doctor_btn_desk, "field 'newDoctorBtnDesk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.new_doctor_btn_duty, "field 'newDoctorBtnDuty' and method 'onViewClicked'");
    target.newDoctorBtnDuty = finder.castView(view, R.id.new_doctor_btn_duty, "field 'newDoctorBtnDuty'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.new_doctor_tab, "field 'newDoctorTab'");
    target.newDoctorTab = finder.castView(view, R.id.new_doctor_tab, "field 'newDoctorTab'");
    // No castView here because the field is a plain View, used by the activity as the anchor for
    // its drop-downs.
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    target.line = view;
  }

  /**
   * Only the fields are cleared; the listeners stay on the views and still point at the target.
   */
  @Override public void unbind(T target) {
    target.tvTopTitle = null;
    target.btnLeft = null;
    target.shousuo = null;
    target.newDoctorBtnFamousDoctors = null;
    target.newDoctorBtnDesk = null;
    target.newDoctorBtnDuty = null;
    target.newDoctorTab = null;
    target.line = null;
  }
}
