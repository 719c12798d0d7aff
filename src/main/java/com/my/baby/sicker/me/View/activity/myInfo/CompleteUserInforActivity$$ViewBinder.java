/*
 * ButterKnife binder for CompleteUserInforActivity: bind looks up each view in source, casts it
 * into the activity's matching field and sends clicks on the back button, avatar and submit button
 * to onViewClicked; unbind nulls the fields again.
 */
package com.my.baby.sicker.me.View.activity.myInfo;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.my.baby.sicker.R;

public class CompleteUserInforActivity$$ViewBinder<T extends com.my.baby.sicker.me.View.activity.myInfo.CompleteUserInforActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws, naming the description string, when the id is missing from the
        // layout, and castView reports a view of the wrong type, so a renamed id or changed widget
        // fails at bind time rather than later.
        target.tvTopTitle = finder.castView((View) finder.findRequiredView(source, R.id.tvTopTitle, "field 'tvTopTitle'"), R.id.tvTopTitle, "field 'tvTopTitle'");
        View view;
        // One lookup serves both the field and its click listener.
        view = (View) finder.findRequiredView(source, R.id.btnLeft, "field 'btnLeft' and method 'onViewClicked'");
        target.btnLeft = finder.castView(view, R.id.btnLeft, "field 'btnLeft'");
        // The debouncing listener drops a click that arrives before the main thread has handled
        // the previous one, so one tap cannot run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.complete_me_upload_head, "field 'completeMeUploadHead' and method 'onViewClicked'");
        target.completeMeUploadHead = finder.castView(view, R.id.complete_me_upload_head, "field 'completeMeUploadHead'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Fields without a click binding are only looked up and cast.
        target.completeMeRealName = finder.castView((View) finder.findRequiredView(source, R.id.complete_me_real_name, "field 'completeMeRealName'"), R.id.complete_me_real_name, "field 'completeMeRealName'");
        target.completeMeOld = finder.castView((View) finder.findRequiredView(source, R.id.complete_me_old, "field 'completeMeOld'"), R.id.complete_me_old, "field 'completeMeOld'");
        target.completeMeMan = finder.castView((View) finder.findRequiredView(source, R.id.complete_me_man, "field 'completeMeMan'"), R.id.complete_me_man, "field 'completeMeMan'");
        target.completeMeWoman = finder.castView((View) finder.findRequiredView(source, R.id.complete_me_woman, "field 'completeMeWoman'"), R.id.complete_me_woman, "field 'completeMeWoman'");
        target.completeMeEmail = finder.castView((View) finder.findRequiredView(source, R.id.complete_me_Email, "field 'completeMeEmail'"), R.id.complete_me_Email, "field 'completeMeEmail'");
        // The submit button has no field, only a listener, so unbind has nothing to clear for it.
        view = (View) finder.findRequiredView(source, R.id.complete_me_submit, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.tvTopTitle = null;
        target.btnLeft = null;
        target.completeMeUploadHead = null;
        target.completeMeRealName = null;
        target.completeMeOld = null;
        target.completeMeMan = null;
        target.completeMeWoman = null;
        target.completeMeEmail = null;
    }
}
