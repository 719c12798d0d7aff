/*
 * Binds the views of WorkingScheduleActivity by id and wires its back button. bind looks up each
 * required view in source, casts it to the type of its field and stores it on target. unbind only
 * sets the five fields back to null.
 */
package com.my.baby.sicker.sz.View.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.my.baby.sicker.R;

public class WorkingScheduleActivity$$ViewBinder<T extends WorkingScheduleActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the given description if the id is not in source, so every id
    // bound here must exist in the layout.
    view = finder.findRequiredView(source, R.id.tvTopTitle, "field 'tvTopTitle'");
    target.tvTopTitle = finder.castView(view, R.id.tvTopTitle, "field 'tvTopTitle'");
    view = finder.findRequiredView(source, R.id.btnLeft, "field 'btnLeft' and method 'onViewClicked'");
    target.btnLeft = finder.castView(view, R.id.btnLeft, "field 'btnLeft'");
    // The debouncing listener drops rapid repeat taps and forwards the rest to onViewClicked,
    // which finishes the activity for this id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.working_schedule_date, "field 'workingScheduleDate'");
    target.workingScheduleDate = finder.castView(view, R.id.working_schedule_date, "field 'workingScheduleDate'");
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
    view = finder.findRequiredView(source, R.id.collectText, "field 'collectText'");
    target.collectText = finder.castView(view, R.id.collectText, "field 'collectText'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields leaves the click listener set on the btnLeft view itself.
    target.tvTopTitle = null;
    target.btnLeft = null;
    target.workingScheduleDate = null;
    target.recycler = null;
    target.collectText = null;
  }
}
