/*
 * Connects HomePCDActivity's fields and clicks to the inflated layout: bind looks up each view by
 * id in source, casts it into the matching field on target, and attaches debounced listeners that
 * all call target.onViewClicked, while unbind clears the fields again. Every lookup is required,
 * so each id must exist in the layout held by source, and the field names must match those
 * declared on HomePCDActivity. bind has to run before the activity touches any of these fields.
 */
package com.my.baby.sicker.prepareCenter.View.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.my.baby.sicker.R;

public class HomePCDActivity$$ViewBinder<T extends HomePCDActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Reused for each lookup; the description string in each call names the field or method and is
    // used in the failure message when a required view is missing.
    View view;
    view = finder.findRequiredView(source, R.id.tvTopTitle, "field 'tvTopTitle'");
    target.tvTopTitle = finder.castView(view, R.id.tvTopTitle, "field 'tvTopTitle'");
    // btnLeft is both stored and wired, so the listener below attaches to the same view that was
    // just cast into the field.
    view = finder.findRequiredView(source, R.id.btnLeft, "field 'btnLeft' and method 'onViewClicked'");
    target.btnLeft = finder.castView(view, R.id.btnLeft, "field 'btnLeft'");
    // The debouncing listener suppresses repeated clicks in quick succession, so a double tap does
    // not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.head_img, "field 'headImg'");
    target.headImg = finder.castView(view, R.id.head_img, "field 'headImg'");
    view = finder.findRequiredView(source, R.id.item_name, "field 'itemName'");
    target.itemName = finder.castView(view, R.id.item_name, "field 'itemName'");
    view = finder.findRequiredView(source, R.id.yanhuzhongxin_name, "field 'yanhuzhongxinName'");
    target.yanhuzhongxinName = finder.castView(view, R.id.yanhuzhongxin_name, "field 'yanhuzhongxinName'");
    view = finder.findRequiredView(source, R.id.item_introduce, "field 'itemIntroduce'");
    target.itemIntroduce = finder.castView(view, R.id.item_introduce, "field 'itemIntroduce'");
    view = finder.findRequiredView(source, R.id.item_pice, "field 'itemPice'");
    target.itemPice = finder.castView(view, R.id.item_pice, "field 'itemPice'");
    view = finder.findRequiredView(source, R.id.site_name, "field 'siteName'");
    target.siteName = finder.castView(view, R.id.site_name, "field 'siteName'");
    view = finder.findRequiredView(source, R.id.phone_name, "field 'phoneName'");
    target.phoneName = finder.castView(view, R.id.phone_name, "field 'phoneName'");
    view = finder.findRequiredView(source, R.id.taocanxianqin, "field 'taocanxianqin'");
    target.taocanxianqin = finder.castView(view, R.id.taocanxianqin, "field 'taocanxianqin'");
    view = finder.findRequiredView(source, R.id.web, "field 'web'");
    target.web = finder.castView(view, R.id.web, "field 'web'");
    // site, phone and bottom_btn are not kept as fields; only a click listener is attached. All
    // three share onViewClicked, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.site, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.phone, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.bottom_btn, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  /**
   * Clears only the view fields; the click listeners set in bind remain on their views.
   */
  @Override
  public void unbind(T target) {
    target.tvTopTitle = null;
    target.btnLeft = null;
    target.headImg = null;
    target.itemName = null;
    target.yanhuzhongxinName = null;
    target.itemIntroduce = null;
    target.itemPice = null;
    target.siteName = null;
    target.phoneName = null;
    target.taocanxianqin = null;
    target.web = null;
  }
}
