/*
 * Base for wheel item adapters: subclasses give the count and the texts. getItem inflates or
 * reuses an item view, fills its text and sizes it by whether it is the current index. The
 * collected text views let the owner change text sizes later without rebinding.
 */
package com.melnoTix.view.calender.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Text items of a WheelView. Each item is the item layout with its text view (the view with
 * the item text id, or the layout itself when that id is 0) showing getItemText. The item at
 * currentIndex is drawn at maxTextSize, the others at minTextSize. Every text view made is kept
 * in getItemViews, so callers can resize the texts when the selection moves.
 */
public abstract class WheelTextAdapter {

    protected Context context;
    protected LayoutInflater inflater;
    protected int itemResourceId;
    protected int itemTextResourceId;
    protected int currentIndex;
    protected int maxTextSize;
    protected int minTextSize;
    /**
     * Grows with each distinct text view bound and is never cleared here; getItemViews hands out
     * this list itself.
     */
    private ArrayList<View> itemViews = new ArrayList<View>();

    protected WheelTextAdapter(Context context, int itemResource, int itemTextResource, int currentIndex,
            int maxTextSize, int minTextSize) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.itemResourceId = itemResource;
        this.itemTextResourceId = itemTextResource;
        this.currentIndex = currentIndex;
        this.maxTextSize = maxTextSize;
        this.minTextSize = minTextSize;
    }

    /**
     * Affects only later getItem calls; views already bound keep their text.
     */
    public void setItemTextResource(int itemTextResourceId) {
        this.itemTextResourceId = itemTextResourceId;
    }

    public abstract int getItemsCount();

    protected abstract CharSequence getItemText(int index);

    public View getItem(int index, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated without attaching to the parent, which is left to the wheel.
            convertView = inflater.inflate(itemResourceId, parent, false);
        }
        // With id 0 the layout root must itself be a TextView, or the cast throws
        // ClassCastException.
        TextView textView = (TextView) (itemTextResourceId == 0 ? convertView
                : convertView.findViewById(itemTextResourceId));
        textView.setText(getItemText(index));
        // setTextSize takes sp, so the two sizes scale with the user's font setting on every
        // density.
        textView.setTextSize(index == currentIndex ? maxTextSize : minTextSize);
        // The contains check stops a reused convertView from being listed twice.
        if (!itemViews.contains(textView)) {
            itemViews.add(textView);
        }
        return convertView;
    }

    public ArrayList<View> getItemViews() {
        return itemViews;
    }
}
