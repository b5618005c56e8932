/*
 * Defines a generic list adapter base that takes the RecyclerView's Context for subclasses, and
 * marker interfaces for items. SelectableItem adds a selected flag and a string id, while
 * AdapterItem and SelectableMarker declare no members.
 */
package com.bralera.yyn.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseListAdapter;

import java.util.ArrayList;

public abstract class ContextListAdapter<T extends ContextListAdapter.AdapterItem> extends BaseListAdapter<T> {

    /**
     * Taken from the RecyclerView when the adapter is built, so it is never null once construction
     * finishes.
     */
    protected Context context;

    public ContextListAdapter(RecyclerView recyclerView) {
        super(recyclerView);
        new ArrayList<>();
        context = recyclerView.getContext();
    }

    public static interface AdapterItem {

    }

    public static interface SelectableItem extends AdapterItem {
        public void setSelected(boolean selected);

        public boolean isSelected();

        public String getId();
    }

    public static interface SelectableMarker<T extends AdapterItem> {
    }

}
