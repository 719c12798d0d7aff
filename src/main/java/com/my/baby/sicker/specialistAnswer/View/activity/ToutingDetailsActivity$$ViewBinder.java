/*
 * Connects ToutingDetailsActivity's fields and click handling to its inflated layout. bind looks
 * up each id through the finder and casts it into the matching field. For five ids it also
 * installs a debounced listener that forwards to onViewClicked. unbind clears the fields again.
 * bind must run before any code reads these fields, which is why onCreate calls ButterKnife.bind
 * right after setContentView.
 */
package com.my.baby.sicker.specialistAnswer.View.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.my.baby.sicker.R;

public class ToutingDetailsActivity$$ViewBinder<T extends ToutingDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One view variable is reused for every lookup. Each findRequiredView fails with an exception
    // carrying the quoted description if the id is absent from source, so a layout missing any of
    // these ids cannot be bound.
    View view;
    view = finder.findRequiredView(source, R.id.tvTopTitle, "field 'tvTopTitle'");
    target.tvTopTitle = finder.castView(view, R.id.tvTopTitle, "field 'tvTopTitle'");
    view = finder.findRequiredView(source, R.id.btnLeft, "field 'btnLeft' and method 'onViewClicked'");
    target.btnLeft = finder.castView(view, R.id.btnLeft, "field 'btnLeft'");
    // DebouncingOnClickListener drops further clicks until its reset runs on the main thread, so
    // rapid double taps do not reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.sick_image, "field 'sickImage'");
    target.sickImage = finder.castView(view, R.id.sick_image, "field 'sickImage'");
    view = finder.findRequiredView(source, R.id.sick_name, "field 'sickName'");
    target.sickName = finder.castView(view, R.id.sick_name, "field 'sickName'");
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = finder.castView(view, R.id.price, "field 'price'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.me_img_lin, "field 'meImgLin'");
    target.meImgLin = finder.castView(view, R.id.me_img_lin, "field 'meImgLin'");
    view = finder.findRequiredView(source, R.id.doctor_image, "field 'doctorImage'");
    target.doctorImage = finder.castView(view, R.id.doctor_image, "field 'doctorImage'");
    view = finder.findRequiredView(source, R.id.touting, "field 'touting'");
    target.touting = finder.castView(view, R.id.touting, "field 'touting'");
    view = finder.findRequiredView(source, R.id.minute_answer_image, "field 'minuteAnswerImage'");
    target.minuteAnswerImage = finder.castView(view, R.id.minute_answer_image, "field 'minuteAnswerImage'");
    view = finder.findRequiredView(source, R.id.toutingll, "field 'toutingll' and method 'onViewClicked'");
    target.toutingll = finder.castView(view, R.id.toutingll, "field 'toutingll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.doctior_message, "field 'doctiorMessage'");
    target.doctiorMessage = finder.castView(view, R.id.doctior_message, "field 'doctiorMessage'");
    view = finder.findRequiredView(source, R.id.doctior_hospital, "field 'doctiorHospital'");
    target.doctiorHospital = finder.castView(view, R.id.doctior_hospital, "field 'doctiorHospital'");
    view = finder.findRequiredView(source, R.id.doctor_info, "field 'doctorInfo' and method 'onViewClicked'");
    target.doctorInfo = finder.castView(view, R.id.doctor_info, "field 'doctorInfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // tiwen_lin and qita_doctor have no field here: the looked-up view is used only to attach the
    // click listener, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.tiwen_lin, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.qita_doctor, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Nulls exactly the fifteen fields set in bind, releasing the view references. The click
   * listeners installed on the views are left in place.
   */
  @Override
  public void unbind(T target) {
    target.tvTopTitle = null;
    target.btnLeft = null;
    target.sickImage = null;
    target.sickName = null;
    target.price = null;
    target.title = null;
    target.meImgLin = null;
    target.doctorImage = null;
    target.touting = null;
    target.minuteAnswerImage = null;
    target.toutingll = null;
    target.time = null;
    target.doctiorMessage = null;
    target.doctiorHospital = null;
    target.doctorInfo = null;
  }
}
