/*
 * Binds the list screen's title and back button to PCListActivity fields. A debounced tap on back
 * is routed to the no-argument onViewClicked, which closes the screen, and unbind clears both
 * fields.
 */
package com.my.baby.sicker.prepareCenter.View.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.my.baby.sicker.R;

public class PCListActivity$$ViewBinder<T extends PCListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Both ids are required, and binding fails with the quoted description if either is missing from
   * the layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvTopTitle, "field 'tvTopTitle'");
    target.tvTopTitle = finder.castView(view, R.id.tvTopTitle, "field 'tvTopTitle'");
    view = finder.findRequiredView(source, R.id.btnLeft, "field 'btnLeft' and method 'onViewClicked'");
    target.btnLeft = finder.castView(view, R.id.btnLeft, "field 'btnLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvTopTitle = null;
    target.btnLeft = null;
  }
}
