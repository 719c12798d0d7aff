/*
 * Binds the title, the back button, three filter buttons and a divider view of
 * MinuteAnswerDoctorLibraryActivity, and routes clicks on the back button, the filter buttons and
 * the shousuo view to the shared onViewClicked handler. Fields are assigned in the order they are
 * found, and unbind sets each stored field back to null.
 */
package com.my.baby.sicker.specialistAnswer.View.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.my.baby.sicker.R;

public class MinuteAnswerDoctorLibraryActivity$$ViewBinder<T extends MinuteAnswerDoctorLibraryActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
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
    // The synthesize id is stored in the field named newDoctorBtnFamousDoctors, so that field and
    // this id refer to the same button.
    view = finder.findRequiredView(source, R.id.synthesize, "field 'newDoctorBtnFamousDoctors' and method 'onViewClicked'");
    target.newDoctorBtnFamousDoctors = finder.castView(view, R.id.synthesize, "field 'newDoctorBtnFamousDoctors'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.desk, "field 'newDoctorBtnDesk' and method 'onViewClicked'");
    target.newDoctorBtnDesk = finder.castView(view, R.id.desk, "field 'newDoctorBtnDesk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.duty, "field 'newDoctorBtnDuty' and method 'onViewClicked'");
    target.newDoctorBtnDuty = finder.castView(view, R.id.duty, "field 'newDoctorBtnDuty'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // line is only stored, not clicked; the activity uses it as the anchor under which its
    // drop-downs open.
    target.line = finder.findRequiredView(source, R.id.line, "field 'line'");
    // shousuo gets a click listener but no field, which is why unbind does not mention it.
    view = finder.findRequiredView(source, R.id.shousuo, "method 'onViewClicked'");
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
    target.newDoctorBtnFamousDoctors = null;
    target.newDoctorBtnDesk = null;
    target.newDoctorBtnDuty = null;
    target.line = null;
  }
}
