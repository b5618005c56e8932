package com.bralera.yyn.ui.special.groupview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of groups, each shown as an optional header row followed by its child rows. Adapter
 * positions count the headers; the subclass binds headers and children by group and child index.
 *
 * @param <H> the header of a group
 * @param <C> a child of a group
 */
public abstract class BaseGroupListAdapter<H, C> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEADER = 1;
    private static final int TYPE_CHILD = 2;

    protected Context mContext;
    private final List<GroupEntity<H, C>> mGroups = new ArrayList<>();

    public BaseGroupListAdapter(Context context) {
        mContext = context;
    }

    public abstract boolean hasHeader(int groupPosition);

    @LayoutRes
    public abstract int getChildLayout(int viewType);

    @LayoutRes
    public abstract int getHeaderLayout(int viewType);

    public abstract void onBindChildViewHolderImpl(BaseViewHolder holder, C entity, int groupPosition, int childPosition);

    public abstract void onBindHeaderViewHolderImpl(BaseViewHolder holder, H groupEntity);

    /**
     * Replaces the groups; callers notify.
     */
    public void addDataList(List<GroupEntity<H, C>> groups) {
        mGroups.clear();
        if (groups != null) {
            mGroups.addAll(groups);
        }
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (int i = 0; i < mGroups.size(); i++) {
            count += rowsOfGroup(i);
        }
        return count;
    }

    /**
     * The adapter position of a child: the rows of the groups before it, its group's header, then
     * its index.
     */
    public int getPositionForChild(int groupPosition, int childPosition) {
        int position = 0;
        for (int i = 0; i < groupPosition; i++) {
            position += rowsOfGroup(i);
        }
        return position + (hasHeader(groupPosition) ? 1 : 0) + childPosition;
    }

    public void notifyChildChanged(int groupPosition, int childPosition) {
        notifyItemChanged(getPositionForChild(groupPosition, childPosition));
    }

    @Override
    public int getItemViewType(int position) {
        int[] place = locate(position);
        return place[1] < 0 ? TYPE_HEADER : TYPE_CHILD;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_HEADER ? getHeaderLayout(viewType) : getChildLayout(viewType);
        return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int[] place = locate(position);
        GroupEntity<H, C> group = mGroups.get(place[0]);
        if (place[1] < 0) {
            onBindHeaderViewHolderImpl((BaseViewHolder) holder, group.getHeader());
        } else {
            onBindChildViewHolderImpl((BaseViewHolder) holder, group.getChildren().get(place[1]), place[0], place[1]);
        }
    }

    private int rowsOfGroup(int groupPosition) {
        List<C> children = mGroups.get(groupPosition).getChildren();
        return (hasHeader(groupPosition) ? 1 : 0) + (children == null ? 0 : children.size());
    }

    /**
     * The group of an adapter position and the child index in it, -1 for the group's header.
     */
    private int[] locate(int position) {
        int start = 0;
        for (int i = 0; i < mGroups.size(); i++) {
            int rows = rowsOfGroup(i);
            if (position < start + rows) {
                int offset = position - start - (hasHeader(i) ? 1 : 0);
                return new int[]{i, offset};
            }
            start += rows;
        }
        throw new IndexOutOfBoundsException("position " + position + " of " + getItemCount());
    }
}
