/*
 * Binds RegisterActivity's title bar, input fields and buttons to its fields and sends clicks from
 * seven views to its onViewClicked handler, which tells them apart by id. bind looks each view up
 * with findRequiredView, which fails when an id is missing from the layout, then casts it into the
 * field's type. unbind clears the eleven fields. The root view traceroute_rootview gets a click
 * listener but no field.
 */
package com.my.baby.sicker.core.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.my.baby.sicker.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The local view is reused for every lookup, so each listener is attached right after its own
   * lookup and before the variable is reassigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tvTopTitle, "field 'tvTopTitle'");
    target.tvTopTitle = (TextView) finder.castView(view, R.id.tvTopTitle, "field 'tvTopTitle'");
    view = (View) finder.findRequiredView(source, R.id.btnLeft, "field 'btnLeft' and method 'onViewClicked'");
    target.btnLeft = (ImageButton) finder.castView(view, R.id.btnLeft, "field 'btnLeft'");
    // A DebouncingOnClickListener drops a click that comes right after another one, so a quick
    // double tap on a button such as subimt reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.username, "field 'username'");
    target.username = (EditText) finder.castView(view, R.id.username, "field 'username'");
    view = (View) finder.findRequiredView(source, R.id.captcha, "field 'captcha'");
    target.captcha = (EditText) finder.castView(view, R.id.captcha, "field 'captcha'");
    view = (View) finder.findRequiredView(source, R.id.regster_get_captcha, "field 'regsterGetCaptcha' and method 'onViewClicked'");
    target.regsterGetCaptcha = (Button) finder.castView(view, R.id.regster_get_captcha, "field 'regsterGetCaptcha'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.password, "field 'password'");
    target.password = (EditText) finder.castView(view, R.id.password, "field 'password'");
    view = (View) finder.findRequiredView(source, R.id.confirm_password, "field 'confirmPassword'");
    target.confirmPassword = (EditText) finder.castView(view, R.id.confirm_password, "field 'confirmPassword'");
    view = (View) finder.findRequiredView(source, R.id.choose, "field 'choose' and method 'onViewClicked'");
    target.choose = (Button) finder.castView(view, R.id.choose, "field 'choose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.sure, "field 'sure' and method 'onViewClicked'");
    target.sure = (Button) finder.castView(view, R.id.sure, "field 'sure'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.subimt, "field 'subimt' and method 'onViewClicked'");
    target.subimt = (Button) finder.castView(view, R.id.subimt, "field 'subimt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.toLogin, "field 'toLogin' and method 'onViewClicked'");
    target.toLogin = (Button) finder.castView(view, R.id.toLogin, "field 'toLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // A click on the root view is what lets the activity hide the keyboard when the user taps
    // outside the inputs.
    view = (View) finder.findRequiredView(source, R.id.traceroute_rootview, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Only the fields are cleared here; the click listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.tvTopTitle = null;
    target.btnLeft = null;
    target.username = null;
    target.captcha = null;
    target.regsterGetCaptcha = null;
    target.password = null;
    target.confirmPassword = null;
    target.choose = null;
    target.sure = null;
    target.subimt = null;
    target.toLogin = null;
  }
}
