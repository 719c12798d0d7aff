/*
 * Feeds an ExpandableListView from two parallel lists: groupNames.get(i) names group i and
 * children.get(i) lists its items, so both lists need the same length and order. Rows use
 * Android's built-in one-text layouts. A child's click passes its group and item names, together
 * with the popup, anchor, layout, type and operations list from the constructor, to
 * InfoPopupManager.showAddRecordPopup. The adapter never changes its own lists.
 */
package com.my.baby.sicker.szInfo.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.my.baby.sicker.core.view.CustomPopupWindow;
import com.my.baby.sicker.szInfo.cache.InfoPopupManager;
import com.my.baby.sicker.szInfo.model.OperationTherapeuticModel;

import java.util.List;

/**
 * 手术/治疗项目列表: groups are the categories, children their items. Tapping an item opens the
 * add-record popup for that category and item.
 */
public class TherapeuticExpandableAdapter extends BaseExpandableListAdapter {

	private Activity activity;
	private LinearLayout listLayout;
	private List<String> groupNames;
	/**
	 * Must hold one list per group; if this outer list is shorter, getChildrenCount throws
	 * IndexOutOfBoundsException.
	 */
	private List<List<String>> children;
	private CustomPopupWindow popup;
	private View anchorView;
	/**
	 * The type and operations are only passed through to the popup; nothing in this adapter reads
	 * them.
	 */
	private int type;
	private List<OperationTherapeuticModel> operations;

	public TherapeuticExpandableAdapter(Activity activity, LinearLayout listLayout, List<String> groupNames, List<List<String>> children,
			CustomPopupWindow popup, View anchorView, int type, List<OperationTherapeuticModel> operations) {
		this.activity = activity;
		this.listLayout = listLayout;
		this.groupNames = groupNames;
		this.children = children;
		this.popup = popup;
		this.anchorView = anchorView;
		this.type = type;
		this.operations = operations;
	}

	@Override
	public int getGroupCount() {
		return groupNames.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return children.get(groupPosition).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groupNames.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return children.get(groupPosition).get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Ids are just positions, so child 0 of every group has id 0; hasStableIds returning false
		// keeps the list from relying on them.
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// The cast below needs a TextView root, which simple_expandable_list_item_1 has; a
			// custom layout would need a matching change.
			convertView = activity.getLayoutInflater().inflate(android.R.layout.simple_expandable_list_item_1, parent, false);
		}
		((TextView) convertView).setText(groupNames.get(groupPosition));
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(android.R.layout.simple_list_item_1, parent, false);
		}
		// The names are captured as finals at bind time, and setOnClickListener replaces the
		// listener of a recycled row, so each tap uses the row's current names.
		final String groupName = groupNames.get(groupPosition);
		// The shown text gets four leading spaces, which indents items under their group, while
		// the popup gets the bare childName.
		final String childName = children.get(groupPosition).get(childPosition);
		((TextView) convertView).setText("    " + childName);
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				InfoPopupManager.getInstance(activity).showAddRecordPopup(listLayout, popup, anchorView, groupName, childName, type, operations);
			}
		});
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
