/*
 * Connects MyFenDaDetailsActivity's view fields to the views in its layout and routes two of those
 * views to its click handler. bind finds each required view by resource id, casts it to the
 * field's type and stores it on the target. btnLeft and the view with id type also get a debounced
 * listener that forwards the click to onViewClicked. unbind clears the same thirteen fields.
 */
package com.my.baby.sicker.specialistAnswer.View.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.my.baby.sicker.R;

public class MyFenDaDetailsActivity$$ViewBinder<T extends com.my.baby.sicker.specialistAnswer.View.activity.MyFenDaDetailsActivity>
        implements ButterKnife.ViewBinder<T>
{

    public MyFenDaDetailsActivity$$ViewBinder()
    {
    }

    /**
     * obj is the root that the Finder searches. Each quoted description ends up in the exception
     * thrown if a required view is missing or has the wrong type, so a layout change that drops or
     * retypes one of these ids fails here at bind time.
     */
    public void bind(final ButterKnife.Finder finder, final T target, Object obj)
    {
        target.tvTopTitle = (TextView)finder.castView((View)finder.findRequiredView(obj, R.id.tvTopTitle, "field 'tvTopTitle'"), R.id.tvTopTitle, "field 'tvTopTitle'");
        // The view is held in a local so the same instance is both stored in the field and given a
        // listener. The description names the method as well, because the click binding also
        // depends on this id.
        View view = (View)finder.findRequiredView(obj, R.id.btnLeft, "field 'btnLeft' and method 'onViewClicked'");
        target.btnLeft = (ImageButton)finder.castView(view, R.id.btnLeft, "field 'btnLeft'");
        // The debounced listener ignores further clicks until the main thread runs its posted
        // re-enable step, so a fast double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {

            public void doClick(View view)
            {
                target.onViewClicked(view);
            }
        });
        target.topTitleView = (TextView)finder.castView((View)finder.findRequiredView(obj, R.id.top_title_hint, "field 'topTitleView'"), R.id.top_title_hint, "field 'topTitleView'");
        target.sickImage = (ImageView)finder.castView((View)finder.findRequiredView(obj, R.id.sick_image, "field 'sickImage'"), R.id.sick_image, "field 'sickImage'");
        target.sickName = (TextView)finder.castView((View)finder.findRequiredView(obj, R.id.sick_name, "field 'sickName'"), R.id.sick_name, "field 'sickName'");
        target.price = (TextView)finder.castView((View)finder.findRequiredView(obj, R.id.price, "field 'price'"), R.id.price, "field 'price'");
        target.title = (TextView)finder.castView((View)finder.findRequiredView(obj, R.id.title, "field 'title'"), R.id.title, "field 'title'");
        target.meImgLin = (LinearLayout)finder.castView((View)finder.findRequiredView(obj, R.id.me_img_lin, "field 'meImgLin'"), R.id.me_img_lin, "field 'meImgLin'");
        target.doctorImage = (ImageView)finder.castView((View)finder.findRequiredView(obj, R.id.doctor_image, "field 'doctorImage'"), R.id.doctor_image, "field 'doctorImage'");
        target.doctiorName = (TextView)finder.castView((View)finder.findRequiredView(obj, R.id.doctior_name, "field 'doctiorName'"), R.id.doctior_name, "field 'doctiorName'");
        target.time = (TextView)finder.castView((View)finder.findRequiredView(obj, R.id.time, "field 'time'"), R.id.time, "field 'time'");
        target.yinbiaoImage = (ImageView)finder.castView((View)finder.findRequiredView(obj, R.id.yinbiao_image, "field 'yinbiaoImage'"), R.id.yinbiao_image, "field 'yinbiaoImage'");
        // The local is reused for the second clickable view, id type, which is stored in
        // statusLayout; onViewClicked tells the two apart by view id.
        view = (View)finder.findRequiredView(obj, R.id.type, "field 'statusLayout' and method 'onViewClicked'");
        target.statusLayout = (LinearLayout)finder.castView(view, R.id.type, "field 'statusLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            public void doClick(View view)
            {
                target.onViewClicked(view);
            }
        });
    }

    /**
     * Nulls every field that bind set, so the activity stops referencing those views; the click
     * listeners on the views are left as they are.
     */
    public void unbind(T t)
    {
        t.tvTopTitle = null;
        t.btnLeft = null;
        t.topTitleView = null;
        t.sickImage = null;
        t.sickName = null;
        t.price = null;
        t.title = null;
        t.meImgLin = null;
        t.doctorImage = null;
        t.doctiorName = null;
        t.time = null;
        t.yinbiaoImage = null;
        t.statusLayout = null;
    }
}
