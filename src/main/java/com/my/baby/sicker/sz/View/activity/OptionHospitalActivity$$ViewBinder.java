/*
 * ButterKnife binder for OptionHospitalActivity. bind assigns the title, back button and top image
 * fields, and it gives the back button, the top image and the search view each a debouncing
 * listener. Every listener calls onViewClicked with the clicked view, so the activity tells the
 * three apart by id. The search view has no field and is looked up only to attach its listener, so
 * unbind clears just the three fields.
 */
package com.my.baby.sicker.sz.View.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.my.baby.sicker.R;

public class OptionHospitalActivity$$ViewBinder<T extends OptionHospitalActivity> implements ButterKnife.ViewBinder<T> {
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
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_top, "field 'ivTop' and method 'onViewClicked'");
    target.ivTop = finder.castView(view, R.id.iv_top, "field 'ivTop'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredView still fails here if hospital_search is missing, even though no field keeps
    // this view.
    view = finder.findRequiredView(source, R.id.hospital_search, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvTopTitle = null;
    target.btnLeft = null;
    target.ivTop = null;
  }
}
