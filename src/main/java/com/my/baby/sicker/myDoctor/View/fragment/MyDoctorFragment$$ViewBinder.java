/*
 * Wires the my-doctors fragment's title and right-hand button into its fields and routes taps on
 * that button, through a debouncing listener, to onViewClicked. unbind nulls both fields;
 * findRequiredView throws if either id is missing from the inflated layout.
 */
package com.my.baby.sicker.myDoctor.View.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.my.baby.sicker.R;

public class MyDoctorFragment$$ViewBinder<T extends MyDoctorFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvTopTitle, "field 'tvTopTitle'");
    target.tvTopTitle = finder.castView(view, R.id.tvTopTitle, "field 'tvTopTitle'");
    view = finder.findRequiredView(source, R.id.btnRight, "field 'btnRight' and method 'onViewClicked'");
    target.btnRight = finder.castView(view, R.id.btnRight, "field 'btnRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvTopTitle = null;
    target.btnRight = null;
  }
}
