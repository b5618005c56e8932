package com.bralera.yyn.ui.decoration;

import android.graphics.Rect;
import android.util.SparseArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Item offsets chosen per view type: each registered type's provider gives the space after the
 * item (right for a horizontal list, bottom for a vertical one; horizontal decides which). Items
 * of unregistered types get none.
 */
public class SpaceItemDecoration2 extends RecyclerView.ItemDecoration {

    public interface SpaceOffsetProvider {
        int getHorizontalOffset(RecyclerView parent, int adapterPosition);

        int getVerticalOffset(RecyclerView parent, int adapterPosition);
    }

    private final boolean horizontal;
    private final SparseArray<SpaceOffsetProvider> providers = new SparseArray<>();

    public SpaceItemDecoration2(boolean horizontal) {
        this.horizontal = horizontal;
    }

    public void setOffsetProvider(int viewType, SpaceOffsetProvider provider) {
        providers.put(viewType, provider);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        if (position == RecyclerView.NO_POSITION || adapter == null) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        SpaceOffsetProvider provider = providers.get(adapter.getItemViewType(position));
        if (provider == null) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        int h = provider.getHorizontalOffset(parent, position);
        int v = provider.getVerticalOffset(parent, position);
        if (horizontal) {
            outRect.set(0, v, h, 0);
        } else {
            outRect.set(h, 0, 0, v);
        }
    }
}
