/*
 * Attaches QuestionsActivity's fifteen view fields to its layout and routes four clickable views
 * to its onViewClicked. bind finds each view by id and casts it to the field's declared type,
 * including the custom AddImgGridView at id dragGridView. For btnLeft, territory, aptitude and
 * tijiao it also adds a debounced listener that forwards the clicked view. unbind clears the same
 * fields.
 */
package com.my.baby.sicker.specialistAnswer.View.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.my.baby.sicker.R;
import com.my.baby.sicker.specialistAnswer.util.AddImgGridView;

public class QuestionsActivity$$ViewBinder<T extends com.my.baby.sicker.specialistAnswer.View.activity.QuestionsActivity>
        implements ButterKnife.ViewBinder<T>
{

    public QuestionsActivity$$ViewBinder()
    {
    }

    /**
     * Each required lookup throws an exception carrying the quoted description if the id is absent
     * from the inflated layout or the view cannot be cast to the field type. Renaming a view id or
     * changing a widget type in the layout must therefore be matched in the activity's fields.
     */
    public void bind(final ButterKnife.Finder finder, final T target, Object obj)
    {
        // Clickable views are fetched once into this local, so the field and the listener share
        // the same instance. The description names the method because the click binding needs this
        // id too.
        View view = (View)finder.findRequiredView(obj, R.id.btnLeft, "field 'btnLeft' and method 'onViewClicked'");
        target.btnLeft = (ImageButton)finder.castView(view, R.id.btnLeft, "field 'btnLeft'");
        // Every listener only forwards to onViewClicked, which switches on the view id, so all
        // four views share one handler. Debouncing ignores further taps until the main thread runs
        // the re-enable step.
        view.setOnClickListener(new DebouncingOnClickListener() {

            public void doClick(View view)
            {
                target.onViewClicked(view);
            }
        });
        target.dictorImage = (ImageView)finder.castView((View)finder.findRequiredView(obj, R.id.dictor_image, "field 'dictorImage'"), R.id.dictor_image, "field 'dictorImage'");
        target.doctorName = (TextView)finder.castView((View)finder.findRequiredView(obj, R.id.doctor_name, "field 'doctorName'"), R.id.doctor_name, "field 'doctorName'");
        target.duty = (TextView)finder.castView((View)finder.findRequiredView(obj, R.id.duty, "field 'duty'"), R.id.duty, "field 'duty'");
        target.hospital = (TextView)finder.castView((View)finder.findRequiredView(obj, R.id.hospital, "field 'hospital'"), R.id.hospital, "field 'hospital'");
        view = (View)finder.findRequiredView(obj, R.id.territory, "field 'territory' and method 'onViewClicked'");
        target.territory = (TextView)finder.castView(view, R.id.territory, "field 'territory'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            public void doClick(View view)
            {
                target.onViewClicked(view);
            }
        });
        view = (View)finder.findRequiredView(obj, R.id.aptitude, "field 'aptitude' and method 'onViewClicked'");
        target.aptitude = (TextView)finder.castView(view, R.id.aptitude, "field 'aptitude'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            public void doClick(View view)
            {
                target.onViewClicked(view);
            }
        });
        target.lookingInquiryEt = (EditText)finder.castView((View)finder.findRequiredView(obj, R.id.looking_inquiry_et, "field 'lookingInquiryEt'"), R.id.looking_inquiry_et, "field 'lookingInquiryEt'");
        // The field name differs from the id dragGridView, and the field type is the custom
        // AddImgGridView, so the layout must declare that class at this id for the cast to
        // succeed.
        target.addImgGridView = (AddImgGridView)finder.castView((View)finder.findRequiredView(obj, R.id.dragGridView, "field 'addImgGridView'"), R.id.dragGridView, "field 'addImgGridView'");
        target.hintLin = (LinearLayout)finder.castView((View)finder.findRequiredView(obj, R.id.hint_lin, "field 'hintLin'"), R.id.hint_lin, "field 'hintLin'");
        target.check = (CheckBox)finder.castView((View)finder.findRequiredView(obj, R.id.check, "field 'check'"), R.id.check, "field 'check'");
        target.sickHistoryScroll = (ScrollView)finder.castView((View)finder.findRequiredView(obj, R.id.sick_history_scroll, "field 'sickHistoryScroll'"), R.id.sick_history_scroll, "field 'sickHistoryScroll'");
        target.pice = (TextView)finder.castView((View)finder.findRequiredView(obj, R.id.pice, "field 'pice'"), R.id.pice, "field 'pice'");
        target.daanhint = (TextView)finder.castView((View)finder.findRequiredView(obj, R.id.daanhint, "field 'daanhint'"), R.id.daanhint, "field 'daanhint'");
        // tijiao's click starts the submit checks in the activity.
        view = (View)finder.findRequiredView(obj, R.id.tijiao, "field 'tijiao' and method 'onViewClicked'");
        target.tijiao = (TextView)finder.castView(view, R.id.tijiao, "field 'tijiao'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            public void doClick(View view)
            {
                target.onViewClicked(view);
            }
        });
    }

    /**
     * Clears all fifteen fields that bind set, so the activity stops referencing the views; the
     * listeners stay on the views.
     */
    public void unbind(T t)
    {
        t.btnLeft = null;
        t.dictorImage = null;
        t.doctorName = null;
        t.duty = null;
        t.hospital = null;
        t.territory = null;
        t.aptitude = null;
        t.lookingInquiryEt = null;
        t.addImgGridView = null;
        t.hintLin = null;
        t.check = null;
        t.sickHistoryScroll = null;
        t.pice = null;
        t.daanhint = null;
        t.tijiao = null;
    }
}
