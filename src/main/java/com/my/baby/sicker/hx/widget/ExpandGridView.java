/*
 * A GridView that measures itself tall enough to show every item, instead of the height its parent
 * offers.
 */
package com.my.baby.sicker.hx.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/*
 **   重写GridView，使其高度完全展开以显示全部内容
 */
public class ExpandGridView extends GridView {

	public ExpandGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ExpandGridView(Context context) {
		super(context);
	}

	/**
	 * 通过重写onMeasure方法来重设高度
	 */
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// MAX_VALUE >> 2 fits in a MeasureSpec's 30 size bits, and AT_MOST lets the rows set the
		// height.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}

}
