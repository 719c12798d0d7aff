/*
 * Links MainActivity's view fields and click handler to its layout through ButterKnife. bind looks
 * up each id in source, casts it to the field's type and stores it on the target; the four bottom
 * buttons share one listener that calls onViewClicked. unbind clears the same fields.
 */
package com.my.baby.sicker.core.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.my.baby.sicker.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup must be present in the layout; findRequiredView throws when it is not, and the
   * quoted text names the field in that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.unread_msg_number, "field 'unreadMsgNumber'");
    target.unreadMsgNumber = (TextView) finder.castView(view, R.id.unread_msg_number, "field 'unreadMsgNumber'");
    view = (View) finder.findRequiredView(source, R.id.fragment_container, "field 'fragmentContainer'");
    target.fragmentContainer = (FrameLayout) finder.castView(view, R.id.fragment_container, "field 'fragmentContainer'");
    // One debounced listener serves all four buttons, so a second tap that arrives before the
    // first is handled is dropped, even on another button.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    };
    view = (View) finder.findRequiredView(source, R.id.doctor_btn_home, "field 'doctorBtnHome' and method 'onViewClicked'");
    target.doctorBtnHome = (ImageButton) finder.castView(view, R.id.doctor_btn_home, "field 'doctorBtnHome'");
    // The listener goes on the view found, so onViewClicked receives the button itself and can
    // tell the buttons apart by it.
    view.setOnClickListener(click);
    view = (View) finder.findRequiredView(source, R.id.doctor_btn_doctor, "field 'doctorBtnDoctor' and method 'onViewClicked'");
    target.doctorBtnDoctor = (ImageButton) finder.castView(view, R.id.doctor_btn_doctor, "field 'doctorBtnDoctor'");
    view.setOnClickListener(click);
    view = (View) finder.findRequiredView(source, R.id.doctor_btn_news, "field 'doctorBtnNews' and method 'onViewClicked'");
    target.doctorBtnNews = (ImageButton) finder.castView(view, R.id.doctor_btn_news, "field 'doctorBtnNews'");
    view.setOnClickListener(click);
    view = (View) finder.findRequiredView(source, R.id.doctor_btn_me, "field 'doctorBtnMe' and method 'onViewClicked'");
    target.doctorBtnMe = (ImageButton) finder.castView(view, R.id.doctor_btn_me, "field 'doctorBtnMe'");
    view.setOnClickListener(click);
  }

  @Override public void unbind(T target) {
    // Only the fields are cleared; the click listeners stay on the views.
    target.unreadMsgNumber = null;
    target.fragmentContainer = null;
    target.doctorBtnHome = null;
    target.doctorBtnDoctor = null;
    target.doctorBtnNews = null;
    target.doctorBtnMe = null;
  }
}
