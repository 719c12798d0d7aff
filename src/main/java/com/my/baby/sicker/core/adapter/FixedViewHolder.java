/*
 * Adapter item view that hands out one prebuilt view.
 */
package com.my.baby.sicker.core.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * 始终返回构造时传入的固定视图。
 */
public class FixedViewHolder implements RecyclerArrayAdapter.ItemView {

    private View view;

    public FixedViewHolder(View view) {
        this.view = view;
    }

    /**
     * The same instance is returned on every call, and onBindView does nothing, so the view's
     * content is whatever the caller set before passing it in.
     */
    @Override
    public View onCreateView(ViewGroup parent) {
        return view;
    }

    @Override
    public void onBindView(View headerView) {

    }

}
