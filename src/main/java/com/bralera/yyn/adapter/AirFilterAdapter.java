/*
 * A BaseAdapter of string filter options that marks chosen rows by setting the selected state of
 * each row's icon. setSingleChoice picks the mode: single choice tracks one index in
 * selectedPosition, multi choice tracks indices in selectedPositions, where index 0 is an
 * exclusive default entry. getView reads only the field that matches the current mode, so the mode
 * should be set before the rows are drawn.
 */
package com.bralera.yyn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

public class AirFilterAdapter extends BaseAdapter {
    private Context context;
    private boolean singleChoice = false;
    /**
     * -1 matches no row index, so in single-choice mode no icon is selected until a position is
     * set.
     */
    private int selectedPosition = -1;
    private TreeSet<Integer> selectedPositions;
    private List<String> items = new ArrayList<>();

    public AirFilterAdapter(Context context) {
        this.context = context;
        selectedPositions = new TreeSet<>();
    }

    public void setItems(List<String> items) {
        this.items.clear();
        if (items != null && items.size() > 0) {
            this.items.addAll(items);
        }
    }

    /**
     * Does nothing in multi-choice mode, and the view argument is unused. Every row is repainted
     * so the icon of the previously chosen row is cleared.
     */
    public void selectSingle(View view, int position) {
        if (!singleChoice) return;

        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return ListUtils.size(items);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.list_air_filter_item, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        String item = getItem(i);
        if (item != null) {
            holder.name.setText(item);
            if (singleChoice) {
                holder.icon.setSelected(i == selectedPosition);
            } else {
                holder.icon.setSelected(selectedPositions.contains(i));
            }
        }

        return view;
    }

    @Override
    public String getItem(int i) {
        return ListUtils.get(items, i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Replaces the multi-choice selection with a copy of the given indices without repainting.
     * Null or empty leaves no row selected, unlike toggleSelection, which falls back to index 0.
     */
    public void setSelectedPositions(TreeSet<Integer> positions) {
        selectedPositions.clear();

        if (positions != null && positions.size() > 0) {
            selectedPositions.addAll(positions);
        }
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    /**
     * Example: from {0}, tapping 2 removes 0 and gives {2}; tapping 2 again empties the set, which
     * restores {0}; tapping 0 from {2, 3} gives {0}. Returns the adapter's own live set, not a
     * copy. In single-choice mode nothing changes and no repaint happens.
     */
    public TreeSet<Integer> toggleSelection(View view, int position) {
        if (singleChoice) return selectedPositions;

        if (position == 0) {
            selectedPositions.clear();
            selectedPositions.add(0);
        } else {
            selectedPositions.remove(0);
            if (selectedPositions.contains(position)) {
                selectedPositions.remove(position);
            } else {
                selectedPositions.add(position);
            }
        }

        if (selectedPositions.size() == 0) {
            selectedPositions.add(0);
        }

        notifyDataSetChanged();
        return selectedPositions;
    }

    public void setSingleChoice(boolean singleChoice) {
        this.singleChoice = singleChoice;
    }

    static class ViewHolder {
        View root;

        TextView name;

        AppCompatImageView icon;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
