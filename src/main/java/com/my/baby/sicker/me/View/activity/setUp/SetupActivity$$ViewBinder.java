/*
 * Connects SetupActivity's annotated fields and click handler to its views. bind looks up each id
 * in the given source, casts the view to the field's type and stores it on the target; for
 * clickable ids it attaches a listener that forwards to target.onViewClicked. Three views are only
 * stored, five only get a click listener, and five get both. unbind clears the eight stored
 * fields. bind must run after the layout is set, since every lookup is required.
 */
package com.my.baby.sicker.me.View.activity.setUp;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.my.baby.sicker.R;

public class SetupActivity$$ViewBinder<T extends com.my.baby.sicker.me.View.activity.setUp.SetupActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView throws if the id is missing from source. Its description string names
   * the field or method, so the failure points at the member that needed the view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvTopTitle, "field 'tvTopTitle'");
    // castView casts to the field's declared type; a view of another type fails here, with the
    // field named in the message.
    target.tvTopTitle = finder.castView(view, R.id.tvTopTitle, "field 'tvTopTitle'");
    view = finder.findRequiredView(source, R.id.btnLeft, "field 'btnLeft' and method 'onViewClicked'");
    target.btnLeft = finder.castView(view, R.id.btnLeft, "field 'btnLeft'");
    // DebouncingOnClickListener drops further clicks that arrive before the current one has been
    // handled, so a quick double tap on back or a switch reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        // clickedView is the bound view itself, so onViewClicked can switch on its id.
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_switch_open_notification, "field 'llSwitchOpenNotification'");
    target.llSwitchOpenNotification = finder.castView(view, R.id.ll_switch_open_notification, "field 'llSwitchOpenNotification'");
    view = finder.findRequiredView(source, R.id.red_point, "field 'redPoint'");
    target.redPoint = finder.castView(view, R.id.red_point, "field 'redPoint'");
    view = finder.findRequiredView(source, R.id.iv_switch_open_notification, "field 'ivSwitchOpenNotification' and method 'onViewClicked'");
    target.ivSwitchOpenNotification = finder.castView(view, R.id.iv_switch_open_notification, "field 'ivSwitchOpenNotification'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_switch_open_sound, "field 'ivSwitchOpenSound' and method 'onViewClicked'");
    target.ivSwitchOpenSound = finder.castView(view, R.id.iv_switch_open_sound, "field 'ivSwitchOpenSound'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_switch_open_vibrate, "field 'ivSwitchOpenVibrate' and method 'onViewClicked'");
    target.ivSwitchOpenVibrate = finder.castView(view, R.id.iv_switch_open_vibrate, "field 'ivSwitchOpenVibrate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_switch_open_speaker, "field 'ivSwitchOpenSpeaker' and method 'onViewClicked'");
    target.ivSwitchOpenSpeaker = finder.castView(view, R.id.iv_switch_open_speaker, "field 'ivSwitchOpenSpeaker'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // From here on the ids have no field on the target; only their click is bound, all to the same
    // onViewClicked.
    view = finder.findRequiredView(source, R.id.aboutus, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.phone, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.change_password, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.feedback, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_logout, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Only the eight fields are cleared; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.tvTopTitle = null;
    target.btnLeft = null;
    target.llSwitchOpenNotification = null;
    target.redPoint = null;
    target.ivSwitchOpenNotification = null;
    target.ivSwitchOpenSound = null;
    target.ivSwitchOpenVibrate = null;
    target.ivSwitchOpenSpeaker = null;
  }
}
