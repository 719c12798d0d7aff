/*
 * Builds ListConfig presets; each call returns a new object. `baseConfig` turns on refresh and the
 * progress and empty containers, and keeps load-more off. `pageConfig` adds load-more with a
 * no-more footer. `listConfig` turns off refresh.
 */
package com.dorrevia.frame.utils;

import com.dorrevia.frame.R;
import com.jude.beam.expansion.list.ListConfig;

public class ViewConfigs {

	public static ListConfig baseConfig() {
		ListConfig config = new ListConfig().setRefreshAble(true).setNoMoreAble(false).setLoadMoreAble(false).setFooterErrorAble(false).setContainerProgressAble(true).setContainerEmptyAble(true).setContainerErrorAble(false).setContainerProgressRes(R.layout.view_progress).setLoadMoreRes(R.layout.view_more);
		return config;
	}

	public static ListConfig pageConfig() {
		return baseConfig().setLoadMoreAble(true).setNoMoreAble(true);
	}

	public static ListConfig listConfig() {
		return baseConfig().setRefreshAble(false);
	}
}
