/*
 * Uses ButterKnife to bind SubmitOrderActivity's annotated fields and click handlers to views
 * inside source. Each id is looked up with findRequiredView, which fails when the view is absent,
 * and is then cast to the field's declared type. btnLeft is both stored and clickable, while site,
 * phone and submit only get listeners. All four clicks go to the single onViewClicked method.
 * unbind clears the stored view fields but leaves the listeners attached to the views.
 */
package com.my.baby.sicker.prepareCenter.View.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.my.baby.sicker.R;

public class SubmitOrderActivity$$ViewBinder<T extends SubmitOrderActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvTopTitle, "field 'tvTopTitle'");
    target.tvTopTitle = finder.castView(view, R.id.tvTopTitle, "field 'tvTopTitle'");
    view = finder.findRequiredView(source, R.id.btnLeft, "field 'btnLeft' and method 'onViewClicked'");
    target.btnLeft = finder.castView(view, R.id.btnLeft, "field 'btnLeft'");
    // The debouncing listener drops a click that follows another too quickly, so a double tap does
    // not run onViewClicked twice.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.picture, "field 'picture'");
    target.picture = finder.castView(view, R.id.picture, "field 'picture'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.money, "field 'money'");
    target.money = finder.castView(view, R.id.money, "field 'money'");
    view = finder.findRequiredView(source, R.id.site_name, "field 'siteName'");
    target.siteName = finder.castView(view, R.id.site_name, "field 'siteName'");
    view = finder.findRequiredView(source, R.id.phone_name, "field 'phoneName'");
    target.phoneName = finder.castView(view, R.id.phone_name, "field 'phoneName'");
    // site has no field. Its view is held only long enough to attach the listener, and the shared
    // view variable is then reused for the next lookup.
    view = finder.findRequiredView(source, R.id.site, "method 'onViewClicked'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.phone, "method 'onViewClicked'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // onViewClicked starts order creation for submit, so debouncing here keeps a double tap from
    // sending two createOrder requests.
    view = finder.findRequiredView(source, R.id.submit, "method 'onViewClicked'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Only the fields are reset, so the target no longer holds the views. The listeners set in bind
   * stay on the views.
   */
  @Override public void unbind(T target) {
    target.tvTopTitle = null;
    target.btnLeft = null;
    target.picture = null;
    target.title = null;
    target.content = null;
    target.money = null;
    target.siteName = null;
    target.phoneName = null;
  }
}
