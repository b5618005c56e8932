/*
 * Shows a white, vertical panel holding one ListView of filter items, drawn by a FilterAdapter.
 * setData copies the given items into the view's own list and passes them to the adapter together
 * with the remembered selected position. A tap marks the tapped row as selected and refreshes the
 * adapter. It then reports the filter type, position and item to the registered listener. The
 * selected position survives setData calls, so new data keeps the old index highlighted until
 * setSelectPosition or a tap changes it.
 */
package com.bralera.yyn.ui.view;

import android.content.Context;
import android.graphics.Color;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.adapter.FilterAdapter;
import app.listener.FilterViewListener;
import com.bralera.yyn.network.model.FilterItem;
import com.bralera.yyn.utils.CommonUtils2;

import java.util.ArrayList;
import java.util.List;

public class FilterView extends LinearLayout implements AdapterView.OnItemClickListener {

    /**
     * Set only by setData and passed back unchanged to the listener on every tap.
     */
    private int filterType;

    @BindView(R.id.view_filter_list_lv)
    protected ListView mListView;

    private FilterAdapter adapter;
    private int selectPosition = 0;
    /**
     * The view keeps its own list, filled with addAll, so later changes to the caller's list do
     * not reach the adapter.
     */
    private List<FilterItem> items = new ArrayList<>();
    private FilterViewListener clickListener;

    public FilterView(Context context) {
        super(context);
        this.init(context, null);
    }

    public FilterView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.init(context, attrs);
    }

    public FilterView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init(context, attrs);
    }

    private void init(Context context, AttributeSet attributeSet) {

        this.setBackgroundColor(Color.WHITE);
        this.setOrientation(VERTICAL);
        final LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating must come before ButterKnife.bind, because bind looks up view_filter_list_lv
        // among the inflated children; mListView stays null until then.
        inflater.inflate(R.layout.view_filter, this, true);
        ButterKnife.bind(this);

        adapter = new FilterAdapter(context);
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(this);
    }

    public void setData(int filterType, List<FilterItem> items) {
        // Null or empty input is ignored entirely, so the previous items and filterType stay on
        // screen.
        if (items == null || items.size() <= 0) {
            return;
        }
        this.filterType = filterType;
        this.items.clear();
        this.items.addAll(items);
        adapter.setItems(this.items);
        // The stored selectPosition is reused rather than reset to 0, so a second setData keeps
        // whatever index was last selected.
        adapter.setSelectedPosition(selectPosition);
        adapter.notifyDataSetChanged();
    }

    public void setSelectPosition(int position) {
        if (adapter == null) {
            return;
        }

        // The position is not range-checked; it is stored and handed to the adapter as is, even
        // before any setData.
        this.selectPosition = position;
        adapter.setItems(this.items);
        adapter.setSelectedPosition(selectPosition);
        adapter.notifyDataSetChanged();
    }

    public void setOnFilterViewClickListener(FilterViewListener listener) {
        this.clickListener = listener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        FilterItem item = CommonUtils2.getElementByPosition(items, position);
        // A null element from the lookup ends the tap before the selection or the listener
        // changes.
        if (item == null) {
            return;
        }
        this.selectPosition = position;
        adapter.setItems(this.items);
        adapter.setSelectedPosition(selectPosition);
        adapter.notifyDataSetChanged();

        // The listener is called after the adapter refresh; with no listener the highlight still
        // moves silently.
        if (clickListener != null) {
            clickListener.onFilterViewClicked(filterType, position, item);
        }
    }
}
