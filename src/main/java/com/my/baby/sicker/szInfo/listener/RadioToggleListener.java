/*
 * Drives a yes/no radio pair: on each change it recolors the two buttons, shows or hides an
 * optional detail area, and records the answer as the text tag "True" or "False" on the
 * RadioGroup. selectionValue reads that tag back as "1", "2", or "0" for unanswered.
 * restoreSelection checks the matching button, which, once this listener is attached, runs
 * onCheckedChanged and sets the tag again.
 */
package com.my.baby.sicker.szInfo.listener;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

public class RadioToggleListener implements RadioGroup.OnCheckedChangeListener {
	private static String selectedColor = "#E15D62";
	private static String unselectedColor = "#4a4a4a";
	private static String trueTag = "True";
	private static String falseTag = "False";
	RadioButton yesButton;
	RadioButton noButton;
	ViewGroup detailContainer;
	Button detailButton;
	
	boolean enabled = true;
	
	public RadioToggleListener(RadioButton yesButton, RadioButton noButton,
			ViewGroup detailContainer, Button detailButton, boolean enabled) {
		super();
		this.noButton = noButton;
		this.detailContainer = detailContainer;
		this.yesButton = yesButton;
		this.detailButton = detailButton;
		this.enabled = enabled;
		// Disabling affects only user input; a check made in code, such as through
		// restoreSelection, still recolors the buttons and sets the tag.
		if (!enabled) {
			this.yesButton.setEnabled(false);
			this.noButton.setEnabled(false);
		}
	}
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
			// Any id other than the yes button's takes the no branch, including -1, which
			// RadioGroup passes when the check is cleared. The group's tag must be a String or
			// null or the cast throws, and detailButton must be non-null while detailContainer may
			// be null.
			if (checkedId == this.yesButton.getId()) {
				yesButton.setTextColor(Color.parseColor(selectedColor));
				noButton.setTextColor(Color.parseColor(unselectedColor));
				String tag = (String)group.getTag();
				if (!trueTag.equals(tag)) {
					detailButton.setVisibility(View.VISIBLE);
					group.setTag(trueTag);
				}
				if (detailContainer != null) {
					detailContainer.setVisibility(View.VISIBLE);
				}
			}
				
			else {
				noButton.setTextColor(Color.parseColor(selectedColor));
				yesButton.setTextColor(Color.parseColor(unselectedColor));
				
				String tag = (String)group.getTag();
				if (!falseTag.equals(tag)) {
					detailButton.setVisibility(View.VISIBLE);
					group.setTag(falseTag);
				}
				if (detailContainer != null) {
					detailContainer.setVisibility(View.GONE);
				}
			}
	}
	public static String selectionValue(RadioGroup group) {
		String tag = (String)group.getTag();
		if (trueTag.equals(tag))
			return "1";
		else if (falseTag.equals(tag))
			return "2";
		else
			return "0";
	}
	public static void restoreSelection(String str, RadioButton yesButton, RadioButton noButton) {
		if ("1".equals(str))
			yesButton.setChecked(true);
		else if ("2".equals(str))
			noButton.setChecked(true);
	}
	
}
