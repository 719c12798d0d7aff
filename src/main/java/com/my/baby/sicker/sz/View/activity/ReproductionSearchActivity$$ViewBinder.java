/*
 * ButterKnife binder for ReproductionSearchActivity: bind stores the search text field in
 * phoneSearch and, through a debouncing listener, wires the search button, which has no field, to
 * onViewClicked. unbind clears only phoneSearch; both ids must be present or findRequiredView
 * fails.
 */
package com.my.baby.sicker.sz.View.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.my.baby.sicker.R;

public class ReproductionSearchActivity$$ViewBinder<T extends ReproductionSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.phone_search, "field 'phoneSearch'");
    target.phoneSearch = finder.castView(view, R.id.phone_search, "field 'phoneSearch'");
    view = finder.findRequiredView(source, R.id.search, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.phoneSearch = null;
  }
}
