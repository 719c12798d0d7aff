package com.dorrevia.frame.adapter;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Base list adapter that delegates getView to getItemView
 */
public abstract class BaseListAdapter extends ItemAdapter {


    /**
     * @param items 数据源
     */
    public BaseListAdapter(List<?> items) {
        super(items);
    }

    /**
     * Every row is built by getItemView, so a subclass supplies item views and never needs to
     * override getView itself.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getItemView(position,convertView,parent);
    }

    /**
     * 填充Item项
     *
     * @param i 当前位置
     * @param convertView 先前view
     * @param parent 父view
     * @return 返回填充好的view
     */
    public abstract View getItemView(int i, View convertView, ViewGroup parent);
}
