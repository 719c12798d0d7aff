/*
 * Supplies the count, item and id to an AdapterView from a list, leaving getView to subclasses.
 */
package com.dorrevia.frame.adapter;

import android.widget.BaseAdapter;

import java.util.List;

/**
 * List-backed adapter; subclasses build the item views.
 */
public abstract class ItemAdapter extends BaseAdapter {

    /**
     * The caller's list object itself is kept, so changes to it show after notifyDataSetChanged.
     * It must not be null, since getCount calls size() on it.
     */
    private List<?> items;

    public ItemAdapter(List<?> items) {
        this.items = items;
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
        // The id is the position itself, so an item's id changes when it moves.
        return position;
    }
}
