/*
 * Shows a single-choice list of FilterItem entries in a ListView and remembers which position is
 * selected. setData copies the incoming items into its own list and passes them, along with the
 * current selection, to CarListFilterListAdapter. A tap updates the selection the same way and
 * then reports the type, position and item to the FilterViewListener. setSelectPosition moves the
 * highlight without a tap.
 */
package com.bralera.yyn.ui.carrental.view;

import app.listener.FilterViewListener;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.network.model.FilterItem;
import com.bralera.yyn.ui.carrental.adapter.CarListFilterListAdapter;
import com.bralera.yyn.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 汽车城自定义FilterView
 */
public class CarListFilterView extends LinearLayout implements AdapterView.OnItemClickListener {
    private int mType;
    private CarListFilterListAdapter mAdapter;
    private FilterViewListener mListener;
    /**
     * This list belongs to the view: setData clears and refills it, so later changes to the
     * caller's list do not reach the adapter.
     */
    private List<FilterItem> mData = new ArrayList<>();
    /**
     * Starts at 0 and survives setData calls, so newly set data keeps the previous highlighted
     * index.
     */
    private int mSelectPosition = 0;

    protected ListView mListView;

    public CarListFilterView(Context context) {
        super(context);
        initView(context, null);
    }

    public CarListFilterView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public CarListFilterView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        setBackgroundColor(0xFFFFFFFF);
        setOrientation(VERTICAL);

        LayoutInflater.from(context).inflate(R.layout.view_filter, this, true);
        // Binding has to follow inflation so that mListView exists before the adapter is attached
        // to it.
        ButterKnife.bind(this);

        mAdapter = new CarListFilterListAdapter(context);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // If ListUtils.get returns null, the selection, the adapter and the listener are all left
        // untouched.
        FilterItem data = ListUtils.get(mData, position);
        if (data != null) {
            mSelectPosition = position;
            mAdapter.setData(mData);
            mAdapter.setSelectItem(mSelectPosition);
            mAdapter.notifyDataSetChanged();

            if (mListener != null) {
                mListener.onFilterViewClicked(mType, position, data);
            }
        }
    }

    public void setData(int type, List<FilterItem> data) {
        // Null or empty data is ignored, which keeps the old type and the old items.
        if (data != null && data.size() > 0) {
            mType = type;
            mData.clear();
            mData.addAll(data);

            mAdapter.setData(mData);
            mAdapter.setSelectItem(mSelectPosition);
            mAdapter.notifyDataSetChanged();
        }
    }

    public void setOnFilterViewClickListener(FilterViewListener listener) {
        mListener = listener;
    }

    public void setSelectPosition(int pos) {
        if (mAdapter != null) {
            mSelectPosition = pos;
            mAdapter.setData(mData);
            mAdapter.setSelectItem(mSelectPosition);
            mAdapter.notifyDataSetChanged();
        }
    }
}
