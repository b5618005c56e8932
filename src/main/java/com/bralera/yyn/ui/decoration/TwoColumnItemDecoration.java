/*
 * Spaces a two-column grid: even adapter positions are treated as the left column and odd ones as
 * the right.
 */
package com.bralera.yyn.ui.decoration;

import android.graphics.Rect;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.bralera.yyn.R;
import com.bralera.yyn.utils.CommonUtils;

public class TwoColumnItemDecoration extends RecyclerView.ItemDecoration {

    private int bottomMargin = CommonUtils.getDimensionPixels(R.dimen.px_30);
    private int sideMargin = CommonUtils.getDimensionPixels(R.dimen.common_margin);

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        outRect.bottom = bottomMargin;
        // With bottomMargin 30 the left column gets sideMargin/15 and the right gets
        // 15/sideMargin, so the gap between columns is 30, matching the gap below. Position -1
        // gives remainder -1 and takes the else branch.
        if (position % 2 == 0) {
            outRect.left = sideMargin;
            outRect.right = bottomMargin /2;
        } else {
            outRect.left = bottomMargin / 2;
            outRect.right = sideMargin;
        }
    }
}
