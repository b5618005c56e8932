/*
 * Binds each tab bean's title and its own selected flag. The adapter keeps no selection, so moving
 * the highlight means updating the beans' flags and then notifying the adapter.
 */
package com.bralera.yyn.adapter;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralera.yyn.R;
import com.bralera.yyn.model.MainTravelSecondaryTagBean;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseListAdapter;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.CommonViewHolder;

/**
 * The tab strip of the travel store's "more" page: one title per tab, the selected one highlighted.
 */
public class MainTravelSecondaryPageTabAdapter extends BaseListAdapter<MainTravelSecondaryTagBean> {

    public MainTravelSecondaryPageTabAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    protected void onBindViewHolderImp(CommonViewHolder holder, MainTravelSecondaryTagBean item, int position, int scrollState) {
        // A null item returns before the views are touched, so a recycled row keeps the title and
        // selection it last showed.
        if (item == null) {
            return;
        }
        TextView title = holder.getView(R.id.item_main_travel_secondary_tab_tv, TextView.class);
        title.setText(item.getTitle());
        title.setSelected(item.isSelected());
    }

    @Override
    protected int getLayoutResId(int viewType) {
        return R.layout.item_main_travel_secondary_tab;
    }
}
