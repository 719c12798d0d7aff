/*
 * Binds views for HomeFragment with ButterKnife. bind looks up the banner pager and the doctor
 * container in the given view and assigns them to the fragment's fields. It also sends clicks on
 * five shortcut views to onViewClicked. findRequiredView fails if an id is absent, and the quoted
 * text names the field or method that needed it. unbind clears only the two fields, and the click
 * listeners stay on their views.
 */
package com.my.baby.sicker.home.View.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melnoTix.view.dotLoopViewpager.DotLoopViewpager;
import com.my.baby.sicker.R;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dlvp, "field 'dlvp'");
    target.dlvp = finder.castView(view, R.id.dlvp, "field 'dlvp'");
    view = finder.findRequiredView(source, R.id.doctor_lin, "field 'doctorLin'");
    target.doctorLin = finder.castView(view, R.id.doctor_lin, "field 'doctorLin'");
    view = finder.findRequiredView(source, R.id.specialist_icon, "method 'onViewClicked'");
    // The debouncing wrapper drops repeat clicks that arrive in quick succession, so one tap
    // starts one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ask_icon, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.geneDetection_icon, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.maintenance_center_icon, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.benzhouzhuanjia_image, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // After this, showDoctors sees doctorLin as null and does nothing, so doctor results that
    // arrive after the view is destroyed are ignored.
    target.dlvp = null;
    target.doctorLin = null;
  }
}
