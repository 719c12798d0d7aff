/*
 * Connects a MeFragment to its inflated layout through ButterKnife. bind looks up each view by
 * resource id, stores seven of them in the fragment's fields, and gives ten views a debounced
 * click listener that calls the fragment's onViewClicked, so the fragment decides per id what a
 * tap does. unbind must run after bind to drop the field references; it nulls the seven fields but
 * leaves the click listeners on the views.
 */
package com.my.baby.sicker.me.View.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.my.baby.sicker.R;

public class MeFragment$$ViewBinder<T extends MeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView throws with the given description when the id is absent from source, so a
    // layout missing any of these ids cannot be bound at all; castView then casts the view to the
    // field's type.
    target.tvTopTitle = finder.castView(finder.findRequiredView(source, R.id.tvTopTitle, "field 'tvTopTitle'"), R.id.tvTopTitle, "field 'tvTopTitle'");
    View view;
    // btnRight is looked up once and used twice: the same view goes into the field and gets the
    // click listener, which is why its description names both.
    view = finder.findRequiredView(source, R.id.btnRight, "field 'btnRight' and method 'onViewClicked'");
    target.btnRight = finder.castView(view, R.id.btnRight, "field 'btnRight'");
    // DebouncingOnClickListener drops a click that arrives right after another, so a fast double
    // tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.meImHeader = finder.castView(finder.findRequiredView(source, R.id.me_im_header, "field 'meImHeader'"), R.id.me_im_header, "field 'meImHeader'");
    target.meName = finder.castView(finder.findRequiredView(source, R.id.me_name, "field 'meName'"), R.id.me_name, "field 'meName'");
    target.meSex = finder.castView(finder.findRequiredView(source, R.id.me_sex, "field 'meSex'"), R.id.me_sex, "field 'meSex'");
    target.meAge = finder.castView(finder.findRequiredView(source, R.id.me_age, "field 'meAge'"), R.id.me_age, "field 'meAge'");
    target.tvMoney = finder.castView(finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'"), R.id.tv_money, "field 'tvMoney'");
    // From here on the views only get listeners and are not stored, so the fragment has no field
    // for these nine ids; the local view variable is reused for each one.
    view = finder.findRequiredView(source, R.id.me_layout, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.bespeak, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.me_yichuan, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.me_yanhu, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.me_case, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.me_case_yc, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.me_thermometer_manager, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.me_doctor, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_balance, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Only the fields set in bind are cleared, and the target must not read them again until bind
   * runs.
   */
  @Override
  public void unbind(T target) {
    target.tvTopTitle = null;
    target.btnRight = null;
    target.meImHeader = null;
    target.meName = null;
    target.meSex = null;
    target.meAge = null;
    target.tvMoney = null;
  }
}
