/*
 * Binds the fragment's title view and four menu tabs from the inflated layout, and sends every tab
 * click to the fragment's menuClicked. ButterKnife.bind finds this class by the fragment's class
 * name plus the $$ViewBinder suffix and calls bind once the view exists. unbind later clears the
 * same fields, so the fragment keeps no view after its layout is gone.
 */
package com.my.baby.sicker.news.View.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.my.baby.sicker.R;

public class NewsFragment$$ViewBinder<T extends NewsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the layout; the description string is used
    // only in that error message.
    view = finder.findRequiredView(source, R.id.tvTopTitle, "field 'tvTopTitle'");
    target.tvTopTitle = finder.castView(view, R.id.tvTopTitle, "field 'tvTopTitle'");
    view = finder.findRequiredView(source, R.id.news_menu_item1, "field 'newsMenuItem1' and method 'menuClicked'");
    target.newsMenuItem1 = finder.castView(view, R.id.news_menu_item1, "field 'newsMenuItem1'");
    // DebouncingOnClickListener drops further clicks until the first one has been handled, so a
    // fast double tap calls menuClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.menuClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.news_menu_item2, "field 'newsMenuItem2' and method 'menuClicked'");
    target.newsMenuItem2 = finder.castView(view, R.id.news_menu_item2, "field 'newsMenuItem2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.menuClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.news_menu_item3, "field 'newsMenuItem3' and method 'menuClicked'");
    target.newsMenuItem3 = finder.castView(view, R.id.news_menu_item3, "field 'newsMenuItem3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.menuClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.news_menu_item8, "field 'newsMenuItem8' and method 'menuClicked'");
    target.newsMenuItem8 = finder.castView(view, R.id.news_menu_item8, "field 'newsMenuItem8'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.menuClicked(v);
      }
    });
  }

  /**
   * Nulls exactly the five fields that bind assigned; the click listeners are left on the views.
   */
  @Override public void unbind(T target) {
    target.tvTopTitle = null;
    target.newsMenuItem1 = null;
    target.newsMenuItem2 = null;
    target.newsMenuItem3 = null;
    target.newsMenuItem8 = null;
  }
}
