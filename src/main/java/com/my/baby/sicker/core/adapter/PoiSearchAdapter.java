/*
 * List adapter for point-of-interest search results: setItems replaces the data and triggers a
 * redraw, and getView fills a row layout with each entry's name and its address prefixed by a
 * label. Rows are recycled through a ViewHolder stored in the row's tag, so findViewById runs only
 * when a new row is inflated.
 */
package com.my.baby.sicker.core.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.my.baby.sicker.R;

import java.util.ArrayList;
import java.util.List;

public class PoiSearchAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	// 数据列表
	private List<PoiInfo> items = new ArrayList<PoiInfo>();

	public PoiSearchAdapter(Activity activity) {
		inflater = activity.getLayoutInflater();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PoiInfo info = items.get(position);
		ViewHolder holder = null;
		// A null convertView means no row can be reused, so a new one is inflated and its two text
		// views are looked up once and cached in the tag; a reused row gets its holder back from
		// the tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.adapter_poi_search, null);
			holder = new ViewHolder();
			holder.addressView = (TextView) convertView.findViewById(R.id.address);
			holder.hospitalView = (TextView) convertView.findViewById(R.id.hospit);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.hospitalView.setText(info.name);
		holder.addressView.setText("地址:" + info.address);

		return convertView;
	}


	public void setItems(List<PoiInfo> list) {
		// Null becomes an empty list so getCount returns 0 instead of failing; a non-null list is
		// kept as passed, not copied.
		items = (list == null) ? new ArrayList<PoiInfo>() : list;
		notifyDataSetChanged();
	}

	private class ViewHolder {
		public TextView addressView;
		public TextView hospitalView;
	}


}
