/*
 * ButterKnife binder for MyDetailActivity: bind looks up nine views in source, casts each into the
 * activity's field and routes clicks on the back button, edit button and phone row to
 * onViewClicked; unbind sets every field back to null.
 */
package com.my.baby.sicker.me.View.activity.myInfo;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.my.baby.sicker.R;

public class MyDetailActivity$$ViewBinder<T extends com.my.baby.sicker.me.View.activity.myInfo.MyDetailActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // A missing id or a view of another type makes findRequiredView or castView throw with the
        // quoted description, so layout changes fail here at bind time.
        target.tvTopTitle = finder.castView((View) finder.findRequiredView(source, R.id.tvTopTitle, "field 'tvTopTitle'"), R.id.tvTopTitle, "field 'tvTopTitle'");
        View view;
        // One lookup feeds both the field and the click listener.
        view = (View) finder.findRequiredView(source, R.id.btnLeft, "field 'btnLeft' and method 'onViewClicked'");
        target.btnLeft = finder.castView(view, R.id.btnLeft, "field 'btnLeft'");
        // Debouncing drops a click that arrives before the main thread has handled the previous
        // one, so one tap cannot run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.btnRight, "field 'btnRight' and method 'onViewClicked'");
        target.btnRight = finder.castView(view, R.id.btnRight, "field 'btnRight'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // These views are display-only: looked up and cast, with no listener.
        target.meImHeader = finder.castView((View) finder.findRequiredView(source, R.id.me_im_header, "field 'meImHeader'"), R.id.me_im_header, "field 'meImHeader'");
        target.meDetailName = finder.castView((View) finder.findRequiredView(source, R.id.me_detail_name, "field 'meDetailName'"), R.id.me_detail_name, "field 'meDetailName'");
        target.meDetailGender = finder.castView((View) finder.findRequiredView(source, R.id.me_detail_gender, "field 'meDetailGender'"), R.id.me_detail_gender, "field 'meDetailGender'");
        target.meDetailOld = finder.castView((View) finder.findRequiredView(source, R.id.me_detail_old, "field 'meDetailOld'"), R.id.me_detail_old, "field 'meDetailOld'");
        // The phone row is the one content field that is also clickable, leading to the
        // change-number screen through onViewClicked.
        view = (View) finder.findRequiredView(source, R.id.me_detail_phone, "field 'meDetailPhone' and method 'onViewClicked'");
        target.meDetailPhone = finder.castView(view, R.id.me_detail_phone, "field 'meDetailPhone'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.meDetailEmail = finder.castView((View) finder.findRequiredView(source, R.id.me_detail_email, "field 'meDetailEmail'"), R.id.me_detail_email, "field 'meDetailEmail'");
    }

    @Override
    public void unbind(T target) {
        target.tvTopTitle = null;
        target.btnLeft = null;
        target.btnRight = null;
        target.meImHeader = null;
        target.meDetailName = null;
        target.meDetailGender = null;
        target.meDetailOld = null;
        target.meDetailPhone = null;
        target.meDetailEmail = null;
    }
}
