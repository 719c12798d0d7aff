/*
 * Binds the payment screen's title, back button, price label and the two payment-choice indicator
 * images to PCPaymentActivity fields. The back button, the Alipay row, the WeChat row and the pay
 * button all forward debounced taps to onViewClicked(View), which tells them apart by id. unbind
 * clears the five stored fields.
 */
package com.my.baby.sicker.prepareCenter.View.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.my.baby.sicker.R;

public class PCPaymentActivity$$ViewBinder<T extends PCPaymentActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvTopTitle, "field 'tvTopTitle'");
    target.tvTopTitle = finder.castView(view, R.id.tvTopTitle, "field 'tvTopTitle'");
    view = finder.findRequiredView(source, R.id.btnLeft, "field 'btnLeft' and method 'onViewClicked'");
    target.btnLeft = finder.castView(view, R.id.btnLeft, "field 'btnLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Layout id price goes into field priceTv. The activity's own price field holds the raw string
    // from the Intent instead.
    view = finder.findRequiredView(source, R.id.price, "field 'priceTv'");
    target.priceTv = finder.castView(view, R.id.price, "field 'priceTv'");
    view = finder.findRequiredView(source, R.id.rb_success_order_zfb, "field 'rbSuccessOrderZfb'");
    target.rbSuccessOrderZfb = finder.castView(view, R.id.rb_success_order_zfb, "field 'rbSuccessOrderZfb'");
    view = finder.findRequiredView(source, R.id.rb_success_order_wx, "field 'rbSuccessOrderWx'");
    target.rbSuccessOrderWx = finder.castView(view, R.id.rb_success_order_wx, "field 'rbSuccessOrderWx'");
    // The two payment rows and the pay button only get click listeners and are never stored, so
    // unbind skips them.
    view = finder.findRequiredView(source, R.id.rl_pay_order_zfb, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_pay_order_wx, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.payment, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvTopTitle = null;
    target.btnLeft = null;
    target.priceTv = null;
    target.rbSuccessOrderZfb = null;
    target.rbSuccessOrderWx = null;
  }
}
