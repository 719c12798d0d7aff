package com.dorrevia.frame.utils;

import com.dorrevia.frame.R;
import com.jude.beam.expansion.list.ListConfig;

public class ViewConfigs {

	/**
	 * Shared starting point for pageConfig and listConfig.
	 */
	public static ListConfig baseConfig() {
		ListConfig config = new ListConfig().b(true).d(false).c(false).a(false).e(true).f(true).g(false).c(R.layout.view_progress).a(R.layout.view_more);
		return config;
	}

	public static ListConfig pageConfig() {
		// Same as baseConfig, with c and d set to true.
		return baseConfig().c(true).d(true);
	}

	public static ListConfig listConfig() {
		// Same as baseConfig, with b set to false.
		return baseConfig().b(false);
	}
}
