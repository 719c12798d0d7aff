package com.my.baby.sicker.szInfo.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.dorrevia.frame.adapter.ItemAdapter;

import java.util.List;

/**
 * 单选网格: one radio button per option. selectedPosition is the picked option, -1 for none.
 */
public class RadioListAdapter extends ItemAdapter {

	public int selectedPosition = -1;
	private List<String> items;
	private Activity activity;

	public RadioListAdapter(List<String> items, Activity activity) {
		super(items);
		this.items = items;
		this.activity = activity;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		RadioButton button = (RadioButton) convertView;
		if (button == null) {
			button = new RadioButton(activity);
			button.setTextColor(0xff4a4a4a);
		}
		button.setText(items.get(position));
		button.setChecked(position == selectedPosition);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only one option stays checked: redraw all cells from the new position.
				selectedPosition = position;
				notifyDataSetChanged();
			}
		});
		return button;
	}
}
