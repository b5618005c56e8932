/*
 * Lays out a list of groups, each shown as one header row and then its sub rows. A group in the
 * hidden set shows only its header. getItemCount, getItemViewType and onBindViewHolder all use the
 * same walk over the groups from the top, so they agree on which row sits where. toggleMoreHide
 * changes the hidden set and refreshes the list. Subclasses give the layouts and bind each row to
 * its group bean or sub bean.
 */
package com.bralera.yyn.ui.view.tree.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bralera.yyn.ui.view.tree.dao.TreeListDao;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A grouped list: each group shows its header row followed by its sub rows. Groups start
 * expanded; toggleMoreHide folds a group's sub rows away or shows them again. The header row has
 * view type 0, sub rows any other type.
 */
public abstract class AbsTreeListAdapter<G, S> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected static final int TYPE_GROUP = 0;
    /**
     * getItemViewType as written gives only this value for sub rows, so onCreateViewHolder passes
     * 1 to subLayoutId unless a subclass overrides getItemViewType.
     */
    protected static final int TYPE_SUB = 1;

    private final List<? extends TreeListDao<G, S>> treeList;
    /**
     * Holds group indexes, not group objects, so after groups are inserted, removed or reordered
     * the set still marks the same indexes.
     */
    private final Set<Integer> hiddenGroups = new HashSet<>();

    public AbsTreeListAdapter(List<? extends TreeListDao<G, S>> treeList) {
        this.treeList = treeList;
    }

    @LayoutRes
    protected abstract int groupLayoutId();

    @LayoutRes
    protected abstract int subLayoutId(int viewType);

    protected abstract void onBindGroupHolder(GroupItemViewHolder holder, G bean, int groupPosition, int position);

    protected abstract void onBindSubHolder(SubItemViewHolder holder, S bean, int childPosition, int groupPosition, int position);

    /**
     * Folds the sub rows of the group away, or shows them again.
     */
    public void toggleMoreHide(int groupPosition) {
        // remove both tests and clears: a hidden group is shown again, and only a shown group is
        // added.
        if (!hiddenGroups.remove(groupPosition)) {
            hiddenGroups.add(groupPosition);
        }
        // Folding a group shifts the position of every row after it, so the whole list is
        // refreshed.
        notifyDataSetChanged();
    }

    private int visibleSubCount(int groupIndex) {
        List<S> subList = treeList.get(groupIndex).subList;
        // A null subList counts as no rows; the TreeListDao constructor replaces null, but the
        // field is public and can be set to null later.
        return hiddenGroups.contains(groupIndex) || subList == null ? 0 : subList.size();
    }

    /**
     * Which group, and which sub row of it (-1 for the header row), sits at the adapter position.
     */
    public ItemStatus getItemStatusByPosition(int position) {
        // For example, take group 0 with 2 shown sub rows and group 1 hidden. Position 3 passes
        // group 0 (start 0, count 3) and lands in group 1 (start 3, count 1), giving ItemStatus(1,
        // -1), the header of group 1.
        int start = 0;
        for (int groupIndex = 0; groupIndex < treeList.size(); groupIndex++) {
            int count = 1 + visibleSubCount(groupIndex);
            if (position < start + count) {
                return new ItemStatus(groupIndex, position - start - 1);
            }
            start += count;
        }
        // A position past the last row throws; the message gives the total row count reached by
        // the walk.
        throw new IndexOutOfBoundsException("position " + position + " of " + start);
    }

    @Override
    public int getItemCount() {
        int count = 0;
        // A null list gives no rows, so no position is ever asked of the walk, which would
        // otherwise read the null list.
        if (treeList != null) {
            for (int groupIndex = 0; groupIndex < treeList.size(); groupIndex++) {
                count += 1 + visibleSubCount(groupIndex);
            }
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        return getItemStatusByPosition(position).subIndex < 0 ? TYPE_GROUP : TYPE_SUB;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_GROUP) {
            return new GroupItemViewHolder(inflater.inflate(groupLayoutId(), parent, false));
        }
        return new SubItemViewHolder(inflater.inflate(subLayoutId(viewType), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ItemStatus status = getItemStatusByPosition(position);
        TreeListDao<G, S> group = treeList.get(status.groupIndex);
        if (status.subIndex < 0) {
            // The casts hold because onCreateViewHolder builds a GroupItemViewHolder for
            // TYPE_GROUP, and getItemViewType gives TYPE_GROUP exactly when subIndex is negative.
            onBindGroupHolder((GroupItemViewHolder) holder, group.groupDao, status.groupIndex, position);
        } else {
            onBindSubHolder((SubItemViewHolder) holder, group.subList.get(status.subIndex), status.subIndex,
                    status.groupIndex, position);
        }
    }

    /**
     * The result of the position walk: the index into the group list and the index into that
     * group's subList.
     */
    public static class ItemStatus {
        public final int groupIndex;
        /** -1 for the group's header row. */
        public final int subIndex;

        ItemStatus(int groupIndex, int subIndex) {
            this.groupIndex = groupIndex;
            this.subIndex = subIndex;
        }
    }

    public static class GroupItemViewHolder extends RecyclerView.ViewHolder {
        public GroupItemViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class SubItemViewHolder extends RecyclerView.ViewHolder {
        public SubItemViewHolder(View itemView) {
            super(itemView);
        }
    }
}
