/*
 * Wraps one row view and caches child-view lookups by id, so repeated binds skip walking the view
 * tree. getView runs findViewById once per id and stores the result in a SparseArray. The typed
 * getView overload and setText both go through that cache. getContext returns the context given at
 * construction, and the three root-view getters all return the same itemView.
 */
package com.bralera.yyn.ui.view.mutilitemview;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.IdRes;

import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.CommonViewHolder;

/**
 * View holder of a {@link SimpleAdapter} row. Looked-up child views are cached by id. It is a
 * CommonViewHolder so that a SimpleAdapter can sit inside the header/footer wrappers.
 */
public class SimpleViewHolder extends CommonViewHolder {

    /**
     * Keyed by view id. A lookup that found nothing is stored as null, so that id is searched
     * again on each call.
     */
    private final SparseArray<View> mViews = new SparseArray<>();
    private final Context mContext;

    public SimpleViewHolder(Context context, View itemView) {
        super(itemView);
        mContext = context;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(@IdRes int id) {
        View view = mViews.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            mViews.put(id, view);
        }
        return (T) view;
    }

    public <T extends View> T getView(@IdRes int id, Class<T> cls) {
        // Class.cast throws ClassCastException when the view is of another class, and passes a
        // null view through.
        return cls.cast(getView(id));
    }

    public Context getContext() {
        return mContext;
    }

    public View getConvertView() {
        return itemView;
    }

    public View getRootView() {
        return itemView;
    }

    public View getItemView() {
        return itemView;
    }

    public SimpleViewHolder setText(@IdRes int id, CharSequence text) {
        // The erased generic result is cast to TextView here, so a non-TextView id throws
        // ClassCastException and a missing id fails on setText. Returning this lets calls be
        // chained.
        TextView textView = getView(id);
        textView.setText(text);
        return this;
    }

    /**
     * Both setters put the listener on the whole row, so a later call to either replaces the
     * earlier one.
     */
    public void setOnClickListener(View.OnClickListener listener) {
        itemView.setOnClickListener(listener);
    }

    public void setClickListener(View.OnClickListener listener) {
        itemView.setOnClickListener(listener);
    }
}
