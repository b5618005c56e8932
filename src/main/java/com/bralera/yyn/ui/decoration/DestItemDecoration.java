package com.bralera.yyn.ui.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bralera.yyn.R;
import com.bralera.yyn.utils.CommonUtils;

/**
 * Spacing of the three-column city grid: the common margin at both outer edges, the same gap
 * between the columns and below each row.
 */
public class DestItemDecoration extends RecyclerView.ItemDecoration {

    private static final int SPAN_COUNT = 3;

    private int space = CommonUtils.getDimensionPixels(R.dimen.common_margin);

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        if (position < 0) {
            return;
        }
        // Each column gets an equal share of the edges and gaps: space 15 gives 15|5, 10|10 and
        // 5|15, so every gap is 15.
        int column = position % SPAN_COUNT;
        outRect.left = space - column * space / SPAN_COUNT;
        outRect.right = (column + 1) * space / SPAN_COUNT;
        outRect.bottom = space;
    }
}
