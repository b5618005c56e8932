/*
 * Caches each row's child views by id, so repeated binds of a recycled row skip the view-tree
 * search; setText looks its view up through getView and returns the holder so calls can be
 * chained.
 */
package com.bralera.yyn.ui.special.groupview;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of a grouped list; looks its views up once and keeps them.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    /**
     * Keyed by view id. A null entry counts as a miss, so an id absent from the row is searched
     * again on every call.
     */
    private final SparseArray<View> views = new SparseArray<>();

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(@IdRes int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        // The cast is unchecked: asking for the wrong view type fails at the caller's assignment,
        // not here.
        return (T) view;
    }

    public BaseViewHolder setText(@IdRes int id, CharSequence text) {
        TextView textView = getView(id);
        if (textView != null) {
            textView.setText(text);
        }
        return this;
    }
}
