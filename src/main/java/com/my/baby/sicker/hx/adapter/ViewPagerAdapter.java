/*
 * Backs a ViewPager with a fixed list of views that are already built: instantiateItem adds the
 * view at a position to the pager and returns that same view as the page key, so isViewFromObject
 * can match by identity, and destroyItem removes it again.
 */
package com.my.baby.sicker.hx.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

/** viewpager适配器 */
public class ViewPagerAdapter extends PagerAdapter {
	// 界面列表
	private List<View> views;

	public ViewPagerAdapter(List<View> views) {
		this.views = views;
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {

		return view == object;
	}

	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView(views.get(position));
		return views.get(position);
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView(views.get(position));
	}
}
