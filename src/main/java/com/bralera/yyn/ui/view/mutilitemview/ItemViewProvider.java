package com.bralera.yyn.ui.view.mutilitemview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

/**
 * Creates and binds the rows of one item type in a {@link SimpleAdapter}. A provider takes the
 * items of its type argument T that {@link #accept} lets through.
 */
public abstract class ItemViewProvider<T> {

    /** The adapter this provider is registered with, set by the adapter. */
    protected SimpleAdapter mSimpleAdapter;

    @LayoutRes
    public abstract int getLayoutId();

    public SimpleViewHolder onCreateViewHolder(Context context, LayoutInflater inflater, ViewGroup parent) {
        return new SimpleViewHolder(context, inflater.inflate(getLayoutId(), parent, false));
    }

    public abstract void onBindViewHolder(SimpleViewHolder holder, T entity, int position);

    /**
     * Whether this provider binds the item at the position. Every item of type T by default.
     */
    public boolean accept(T entity, int position) {
        return true;
    }
}
