/*
 * Binds the title text and back button of MyFenDaActivity and sends back-button clicks to its
 * no-argument onViewClicked; unbind clears both fields.
 */
package com.my.baby.sicker.specialistAnswer.View.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.my.baby.sicker.R;

public class MyFenDaActivity$$ViewBinder<T extends MyFenDaActivity> implements ButterKnife.ViewBinder<T> {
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
        // The clicked view is dropped because the target handler takes no arguments and serves
        // only this button.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvTopTitle = null;
    target.btnLeft = null;
  }
}
