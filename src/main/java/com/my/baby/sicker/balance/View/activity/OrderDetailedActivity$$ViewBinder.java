/*
 * Connects an OrderDetailedActivity to its layout: bind looks up the title text and the back
 * button by id and fills the matching fields. It sends back-button clicks to onViewClicked, which
 * takes no argument, so the clicked view is dropped. unbind clears both fields.
 */
package com.my.baby.sicker.balance.View.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.my.baby.sicker.R;

public class OrderDetailedActivity$$ViewBinder<T extends OrderDetailedActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description when the layout lacks the id.
        view = finder.findRequiredView(source, R.id.tvTopTitle, "field 'tvTopTitle'");
        target.tvTopTitle = finder.castView(view, R.id.tvTopTitle, "field 'tvTopTitle'");
        view = finder.findRequiredView(source, R.id.btnLeft, "field 'btnLeft' and method 'onViewClicked'");
        target.btnLeft = finder.castView(view, R.id.btnLeft, "field 'btnLeft'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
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
