/*
 * Binds BespeakDetailsActivity's views. bind looks up each required view by id in source and casts
 * it into the matching package-private field of target. For btnLeft, pay_money,
 * download_huizheng_ziliao and open_huizheng_ziliao it also installs a DebouncingOnClickListener
 * that forwards the click to target.onViewClicked. unbind clears the same seventeen fields so the
 * activity stops referencing its views. The activity must call bind before it touches any of these
 * fields.
 */
package com.my.baby.sicker.sz.View.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.my.baby.sicker.R;

public class BespeakDetailsActivity$$ViewBinder<T extends com.my.baby.sicker.sz.View.activity.BespeakDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each view keeps the listener attached right after
    // its field is stored.
    View view;
    // findRequiredView throws an exception carrying this description when the id is absent, so
    // every id below must exist in the bound layout.
    view = finder.findRequiredView(source, R.id.tvTopTitle, "field 'tvTopTitle'");
    target.tvTopTitle = finder.castView(view, R.id.tvTopTitle, "field 'tvTopTitle'");
    view = finder.findRequiredView(source, R.id.btnLeft, "field 'btnLeft' and method 'onViewClicked'");
    target.btnLeft = finder.castView(view, R.id.btnLeft, "field 'btnLeft'");
    // The debounced listener drops a repeat click that arrives before the first one is handled.
    // All four listeners share onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.persons, "field 'persons'");
    target.persons = finder.castView(view, R.id.persons, "field 'persons'");
    view = finder.findRequiredView(source, R.id.hosptails, "field 'hosptails'");
    target.hosptails = finder.castView(view, R.id.hosptails, "field 'hosptails'");
    view = finder.findRequiredView(source, R.id.keshi, "field 'keshi'");
    target.keshi = finder.castView(view, R.id.keshi, "field 'keshi'");
    view = finder.findRequiredView(source, R.id.money, "field 'money'");
    target.money = finder.castView(view, R.id.money, "field 'money'");
    view = finder.findRequiredView(source, R.id.locations, "field 'locations'");
    target.locations = finder.castView(view, R.id.locations, "field 'locations'");
    view = finder.findRequiredView(source, R.id.yuyueren, "field 'yuyueren'");
    target.yuyueren = finder.castView(view, R.id.yuyueren, "field 'yuyueren'");
    view = finder.findRequiredView(source, R.id.number, "field 'number'");
    target.number = finder.castView(view, R.id.number, "field 'number'");
    view = finder.findRequiredView(source, R.id.line_number, "field 'lineNumber'");
    target.lineNumber = finder.castView(view, R.id.line_number, "field 'lineNumber'");
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    target.line = finder.castView(view, R.id.line, "field 'line'");
    view = finder.findRequiredView(source, R.id.id_timer, "field 'idTimer'");
    target.idTimer = finder.castView(view, R.id.id_timer, "field 'idTimer'");
    // pay_money is stored as an ImageView but still gets a click listener, so tapping the image
    // starts payment through onViewClicked.
    view = finder.findRequiredView(source, R.id.pay_money, "field 'payMoney' and method 'onViewClicked'");
    target.payMoney = finder.castView(view, R.id.pay_money, "field 'payMoney'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pay, "field 'pay'");
    target.pay = finder.castView(view, R.id.pay, "field 'pay'");
    view = finder.findRequiredView(source, R.id.download_huizheng_ziliao, "field 'downloadHuizhengZiliao' and method 'onViewClicked'");
    target.downloadHuizhengZiliao = finder.castView(view, R.id.download_huizheng_ziliao, "field 'downloadHuizhengZiliao'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.open_huizheng_ziliao, "field 'openHuizhengZiliao' and method 'onViewClicked'");
    target.openHuizhengZiliao = finder.castView(view, R.id.open_huizheng_ziliao, "field 'openHuizhengZiliao'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the activity's references are dropped here, in the same order bind set them. The
   * listeners stay attached to the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.tvTopTitle = null;
    target.btnLeft = null;
    target.time = null;
    target.persons = null;
    target.hosptails = null;
    target.keshi = null;
    target.money = null;
    target.locations = null;
    target.yuyueren = null;
    target.number = null;
    target.lineNumber = null;
    target.line = null;
    target.idTimer = null;
    target.payMoney = null;
    target.pay = null;
    target.downloadHuizhengZiliao = null;
    target.openHuizhengZiliao = null;
  }
}
