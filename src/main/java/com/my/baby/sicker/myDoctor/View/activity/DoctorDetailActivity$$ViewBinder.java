/*
 * Binds DoctorDetailActivity's views for ButterKnife. bind looks up each required view in the
 * source by id, casts it to the field's type and stores it on the target. It also attaches a
 * debounced click listener to the back button and to the service button, and both listeners call
 * target.onViewClicked. unbind clears the same ten fields so the activity stops holding the views.
 */
package com.my.baby.sicker.myDoctor.View.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.my.baby.sicker.R;

public class DoctorDetailActivity$$ViewBinder<T extends DoctorDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception naming the field when the source has no view with
    // that id, so every id here must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.tvTopTitle, "field 'tvTopTitle'");
    target.tvTopTitle = finder.castView(view, R.id.tvTopTitle, "field 'tvTopTitle'");
    view = finder.findRequiredView(source, R.id.btnLeft, "field 'btnLeft' and method 'onViewClicked'");
    target.btnLeft = finder.castView(view, R.id.btnLeft, "field 'btnLeft'");
    // The debouncing listener ignores a click that arrives in quick succession after another one,
    // so a double tap does not run onViewClicked twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.doctor_detail_header, "field 'doctorDetailHeader'");
    target.doctorDetailHeader = finder.castView(view, R.id.doctor_detail_header, "field 'doctorDetailHeader'");
    view = finder.findRequiredView(source, R.id.doctor_detail_name, "field 'doctorDetailName'");
    target.doctorDetailName = finder.castView(view, R.id.doctor_detail_name, "field 'doctorDetailName'");
    view = finder.findRequiredView(source, R.id.doctor_detail_actor, "field 'doctorDetailActor'");
    target.doctorDetailActor = finder.castView(view, R.id.doctor_detail_actor, "field 'doctorDetailActor'");
    view = finder.findRequiredView(source, R.id.ll, "field 'll'");
    target.ll = finder.castView(view, R.id.ll, "field 'll'");
    view = finder.findRequiredView(source, R.id.doctor_detail_hospiter, "field 'doctorDetailHospiter'");
    target.doctorDetailHospiter = finder.castView(view, R.id.doctor_detail_hospiter, "field 'doctorDetailHospiter'");
    view = finder.findRequiredView(source, R.id.doctor_detail_desc, "field 'doctorDetailDesc'");
    target.doctorDetailDesc = finder.castView(view, R.id.doctor_detail_desc, "field 'doctorDetailDesc'");
    view = finder.findRequiredView(source, R.id.doctor_detail_skill, "field 'doctorDetailSkill'");
    target.doctorDetailSkill = finder.castView(view, R.id.doctor_detail_skill, "field 'doctorDetailSkill'");
    // Both listeners route to the same method, which tells the two buttons apart by view id.
    view = finder.findRequiredView(source, R.id.doctor_detail_start_service, "field 'doctorDetailStartService' and method 'onViewClicked'");
    target.doctorDetailStartService = finder.castView(view, R.id.doctor_detail_start_service, "field 'doctorDetailStartService'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
  }

  /**
   * Only the fields are nulled; the listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.tvTopTitle = null;
    target.btnLeft = null;
    target.doctorDetailHeader = null;
    target.doctorDetailName = null;
    target.doctorDetailActor = null;
    target.ll = null;
    target.doctorDetailHospiter = null;
    target.doctorDetailDesc = null;
    target.doctorDetailSkill = null;
    target.doctorDetailStartService = null;
  }
}
