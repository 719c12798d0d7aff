package com.dorrevia.frame.utils;

import com.dorrevia.frame.R;
import com.jude.beam.b.b.e;

public class ViewConfigs {

	/**
	 * Shared starting point for pageConfig and listConfig.
	 */
	public static e baseConfig() {
		e config = new e().b(true).d(false).c(false).a(false).e(true).f(true).g(false).c(R.layout.view_progress).a(R.layout.view_more);
		return config;
	}

	public static e pageConfig() {
		// Same as baseConfig, with c and d set to true.
		return baseConfig().c(true).d(true);
	}

	public static e listConfig() {
		// Same as baseConfig, with b set to false.
		return baseConfig().b(false);
	}
}
