/*
 * Connects an OptionBankCardActivity to its layout: bind looks up the title text and the two
 * header buttons by id and stores them in the activity's fields. It routes clicks on both buttons
 * to the same onViewClicked method, which tells them apart by view id. unbind clears the three
 * fields.
 */
package com.my.baby.sicker.balance.View.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.my.baby.sicker.R;

public class OptionBankCardActivity$$ViewBinder<T extends OptionBankCardActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description when the layout lacks the id, so all
        // three views must exist.
        view = finder.findRequiredView(source, R.id.tvTopTitle, "field 'tvTopTitle'");
        target.tvTopTitle = finder.castView(view, R.id.tvTopTitle, "field 'tvTopTitle'");
        view = finder.findRequiredView(source, R.id.btnLeft, "field 'btnLeft' and method 'onViewClicked'");
        target.btnLeft = finder.castView(view, R.id.btnLeft, "field 'btnLeft'");
        // ButterKnife's debouncing listener ignores a click that follows another too quickly, so a
        // double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.btnRight, "field 'btnRight' and method 'onViewClicked'");
        target.btnRight = finder.castView(view, R.id.btnRight, "field 'btnRight'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.tvTopTitle = null;
        target.btnLeft = null;
        target.btnRight = null;
    }
}
