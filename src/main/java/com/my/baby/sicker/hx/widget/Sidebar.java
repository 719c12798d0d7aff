/*
 * Draws a vertical index of a string resource, "#" and A to Z, and lets a drag along it scroll a
 * linked ListView. onDraw splits the height into equal sections. Each touch maps its y to one
 * letter and shows that letter in a floating header found in the parent view. When the list's
 * adapter is a ContactAdapter, it also selects the position that adapter gives for the section
 * with the same text. Touches leave the list alone until setListView has been called.
 */
package com.my.baby.sicker.hx.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.util.DensityUtil;
import com.my.baby.sicker.R;
import com.my.baby.sicker.hx.adapter.ContactAdapter;

public class Sidebar extends View {
	private Context context;
	private ListView listView;
	private TextView floatingHeader;
	private float sectionHeight;
	private String[] letters;

	public void setListView(ListView listView) {
		this.listView = listView;
	}

	private Paint paint;

	public Sidebar(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	private void init() {
		letters = new String[] {context.getString(R.string.search_new),"#", "A", "B", "C", "D", "E", "F", "G", "H", "I",
				"J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U",
				"V", "W", "X", "Y", "Z" };
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(0xff444444);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(DensityUtil.sp2px(context, 10));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float widthCenter = getWidth() / 2;
		// This is recomputed on each draw and read by getIndexForY, so touch mapping follows the
		// last drawn height; 560 px over 28 letters gives 20 px sections.
		sectionHeight = (getHeight()) / letters.length;
		for (int i = letters.length - 1; i > -1; i--) {
			// The y is the text baseline, so letter i sits at the bottom of section i.
			canvas.drawText(letters[i], widthCenter, sectionHeight * (i + 1),
					paint);
		}

	}

	// 根据触摸的纵坐标计算对应字母的下标
	private int getIndexForY(float y) {
		// With 20 px sections, y = 45 gives index 2 ("A"); a y outside the view clamps to the
		// first or last letter.
		int index = (int) (y / sectionHeight);
		if (index < 0) {
			index = 0;
		} else if (index > letters.length - 1) {
			index = letters.length - 1;
		}
		return index;
	}

	private void setHeaderTextAndscroll(MotionEvent event) {
		if(listView==null){
			return;
		}
		String text = letters[getIndexForY(event.getY())];
		floatingHeader.setText(text);
		if (listView.getAdapter() instanceof ContactAdapter) {
			ContactAdapter adapter = (ContactAdapter) listView.getAdapter();
			String[] sections = (String[]) adapter.getSections();
			try {
				// If no section text equals the letter, the list stays where it is.
				for (int i = sections.length - 1; i > -1; i--) {
					if (sections[i].equals(text)) {
						listView.setSelection(adapter.getPositionForSection(i));
						break;
					}
				}
			} catch (Exception e) {
				Log.e("setHeaderTextAndscroll", e.getMessage());
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// The header is found once, on the first press, and kept for later events.
			if (floatingHeader == null) {
				floatingHeader = (TextView) ((View) getParent())
						.findViewById(R.id.floating_header);
			}
			setHeaderTextAndscroll(event);
			floatingHeader.setVisibility(View.VISIBLE);
			setBackgroundResource(R.drawable.sidebar_background_pressed);
			return true;
		case MotionEvent.ACTION_MOVE:
			setHeaderTextAndscroll(event);
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			floatingHeader.setVisibility(View.INVISIBLE);
			setBackgroundColor(Color.TRANSPARENT);
			return true;
		default:
			return super.onTouchEvent(event);
		}
	}

}
