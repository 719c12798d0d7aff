/*
 * Wires AffirmToPayActivity's annotated views and click handler at runtime: bind looks up each
 * required view by id in the source, casts it into the matching field of the target and attaches
 * debouncing click listeners, while unbind clears those fields again. bind must run after the
 * activity's layout is in place, since every lookup is required and fails when the id is absent.
 * The quoted strings only name the field or method in that failure's message.
 */
package com.my.baby.sicker.sz.View.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.my.baby.sicker.R;

public class AffirmToPayActivity$$ViewBinder<T extends AffirmToPayActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvTopTitle, "field 'title'");
    target.title = finder.castView(view, R.id.tvTopTitle, "field 'title'");
    // The back button is both stored in a field and given a click listener, so one lookup serves
    // both bindings.
    view = finder.findRequiredView(source, R.id.btnLeft, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.btnLeft, "field 'back'");
    // Each listener forwards to the single onClick method, which tells the buttons apart by view
    // id. The debouncing base class ignores a tap that follows too closely on the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.professor, "field 'professor'");
    target.professor = finder.castView(view, R.id.professor, "field 'professor'");
    view = finder.findRequiredView(source, R.id.fee, "field 'fee'");
    target.fee = finder.castView(view, R.id.fee, "field 'fee'");
    view = finder.findRequiredView(source, R.id.service_hos_tv, "field 'serviceHospital'");
    target.serviceHospital = finder.castView(view, R.id.service_hos_tv, "field 'serviceHospital'");
    view = finder.findRequiredView(source, R.id.cr_name_tv, "field 'consultingRoomName'");
    target.consultingRoomName = finder.castView(view, R.id.cr_name_tv, "field 'consultingRoomName'");
    view = finder.findRequiredView(source, R.id.rb_success_order_zfb, "field 'rb_success_order_zfb'");
    target.rb_success_order_zfb = finder.castView(view, R.id.rb_success_order_zfb, "field 'rb_success_order_zfb'");
    view = finder.findRequiredView(source, R.id.rb_success_order_wx, "field 'rb_success_order_wx'");
    target.rb_success_order_wx = finder.castView(view, R.id.rb_success_order_wx, "field 'rb_success_order_wx'");
    view = finder.findRequiredView(source, R.id.yuyue_dot_tv, "field 'yuyue_dot_tv'");
    target.yuyue_dot_tv = finder.castView(view, R.id.yuyue_dot_tv, "field 'yuyue_dot_tv'");
    view = finder.findRequiredView(source, R.id.shipname_tv, "field 'shipname_tv'");
    target.shipname_tv = finder.castView(view, R.id.shipname_tv, "field 'shipname_tv'");
    view = finder.findRequiredView(source, R.id.shipphone_tv, "field 'shipphone_tv'");
    target.shipphone_tv = finder.castView(view, R.id.shipphone_tv, "field 'shipphone_tv'");
    // The two payment-method rows and the pay button are bound only for clicks and are not stored
    // in fields.
    view = finder.findRequiredView(source, R.id.rl_pay_order_zfb, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_pay_order_wx, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.payment, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the twelve field references are nulled. The click listeners set in bind stay on the
    // views and still hold the target.
    target.title = null;
    target.back = null;
    target.time = null;
    target.professor = null;
    target.fee = null;
    target.serviceHospital = null;
    target.consultingRoomName = null;
    target.rb_success_order_zfb = null;
    target.rb_success_order_wx = null;
    target.yuyue_dot_tv = null;
    target.shipname_tv = null;
    target.shipphone_tv = null;
  }
}
