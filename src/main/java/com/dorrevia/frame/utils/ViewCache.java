/*
 * Caches child views per container in a SparseArray kept as the container's tag, so repeated
 * lookups of the same id skip `findViewById`.
 */
package com.dorrevia.frame.utils;

import android.util.SparseArray;
import android.view.View;

public class ViewCache {

	@SuppressWarnings({ "unchecked" })
	public static <T extends View> T findViewCached(View container, int id) {
		// The container's tag must be unused or already this cache, or the cast throws.
		SparseArray<View> viewHolder = (SparseArray<View>) container.getTag();
		if (viewHolder == null) {
			viewHolder = new SparseArray<View>();
			container.setTag(viewHolder);
		}
		View result = viewHolder.get(id);
		if (result == null) {
			result = container.findViewById(id);
			// A missing id caches null, which reads back as a miss, so it is searched again each
			// time.
			viewHolder.put(id, result);
		}
		return (T) result;
	}
}
