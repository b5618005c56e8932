package com.bralera.yyn.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralera.yyn.R;
import com.bralera.yyn.model.Dest;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseListAdapter;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.CommonViewHolder;

import java.util.List;

/**
 * The city tabs on the left of the destination lists: one city name per row, the selected row
 * highlighted and marked. The list shows no selection until one is set.
 */
public class DestTabAdapter extends BaseListAdapter<Dest> {

    private int selectedPosition = -1;

    public DestTabAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    public void setDestList(List<Dest> list) {
        addDataList(list);
    }

    public void setDataList(List<Dest> list) {
        addDataList(list);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Moves the highlight to the position and redraws the rows that change.
     */
    public void setSelectedPosition(int position) {
        int old = selectedPosition;
        selectedPosition = position;
        if (old >= 0 && old < getItemCount()) {
            notifyItemChanged(old);
        }
        if (position >= 0 && position < getItemCount()) {
            notifyItemChanged(position);
        }
    }

    @Override
    protected void onBindViewHolderImp(CommonViewHolder holder, Dest item, int position, int scrollState) {
        if (item == null) {
            return;
        }
        TextView name = holder.getView(R.id.item_dest_tab_name_tv, TextView.class);
        name.setText(item.getAbbr());
        boolean selected = position == selectedPosition;
        holder.itemView.setSelected(selected);
        holder.getView(R.id.list_dest_tab_seleted_v).setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    protected int getLayoutResId(int viewType) {
        return R.layout.item_dest_tab;
    }
}
