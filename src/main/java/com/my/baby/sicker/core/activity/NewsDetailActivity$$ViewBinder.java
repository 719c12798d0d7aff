/*
 * Binds the views of NewsDetailActivity's layout to its fields and sends clicks on three of them
 * to its single onViewClicked handler. bind looks up each view by id in the source, casts it into
 * the matching target field, and attaches a debouncing click listener where a handler is declared.
 * unbind clears the four fields afterwards.
 */
package com.my.baby.sicker.core.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.my.baby.sicker.R;

public class NewsDetailActivity$$ViewBinder<T extends NewsDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout, and the description string
    // names the field or method in that failure message.
    view = (View) finder.findRequiredView(source, R.id.newsBtnLeft, "field 'newsBtnLeft' and method 'onViewClicked'");
    target.newsBtnLeft = (ImageButton) finder.castView(view, R.id.newsBtnLeft, "field 'newsBtnLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.newsTvTopTitle, "field 'newsTvTopTitle'");
    target.newsTvTopTitle = (TextView) finder.castView(view, R.id.newsTvTopTitle, "field 'newsTvTopTitle'");
    view = (View) finder.findRequiredView(source, R.id.newsBtnRight, "field 'newsBtnRight' and method 'onViewClicked'");
    target.newsBtnRight = (ImageButton) finder.castView(view, R.id.newsBtnRight, "field 'newsBtnRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.news_detail_web, "field 'newsDetailWeb'");
    target.newsDetailWeb = (WebView) finder.castView(view, R.id.news_detail_web, "field 'newsDetailWeb'");
    // The share view only gets a listener and no field, so unbind has nothing to clear for it.
    view = (View) finder.findRequiredView(source, R.id.newsShare, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Only the fields are cleared here; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.newsBtnLeft = null;
    target.newsTvTopTitle = null;
    target.newsBtnRight = null;
    target.newsDetailWeb = null;
  }
}
