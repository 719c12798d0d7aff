package com.my.baby.sicker.szInfo.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.dorrevia.frame.adapter.ItemAdapter;
import com.my.baby.sicker.szInfo.model.BuYunModel;

import java.util.List;

/**
 * 多选网格: one check box per option, showing getCheckContent(). A tap flips the model's
 * select flag, which the popup reads on confirm.
 */
public class BuYunTypeAdapter extends ItemAdapter {

	private Activity activity;
	private List<BuYunModel> items;

	public BuYunTypeAdapter(Activity activity, List<BuYunModel> items) {
		super(items);
		this.activity = activity;
		this.items = items;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CheckBox box = (CheckBox) convertView;
		if (box == null) {
			box = new CheckBox(activity);
			box.setTextColor(0xff4a4a4a);
		}
		final BuYunModel model = items.get(position);
		// The old listener is dropped first, so restoring a recycled box changes no model.
		box.setOnCheckedChangeListener(null);
		box.setText(model.getCheckContent());
		box.setChecked(model.isSelect());
		box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				model.setSelect(isChecked);
			}
		});
		return box;
	}
}
