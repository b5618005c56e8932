/*
 * Spaces items laid out four per row: each gets spacing above and below, and its horizontal insets
 * are chosen by its column, (position + 1) % 4.
 */
package com.bralera.yyn.ui.decoration;

import android.graphics.Rect;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.bralera.yyn.R;
import com.bralera.yyn.utils.CommonUtils;

public class FourColumnItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing = CommonUtils.getDimensionPixels(R.dimen.px_10);

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        outRect.bottom = spacing;
        outRect.top = spacing;
        // With spacing 10 the columns get left/right 0/15, 5/10, 10/5 and 15/0. Each cell loses 15
        // in total, so widths stay equal, and each adjacent pair sums to 20. Odd spacing truncates
        // first: 11 gives 5*3 = 15.
        if (((position + 1) % 4) == 1) {
            outRect.left = 0;
            outRect.right = spacing / 2 * 3;
        } else if (((position + 1) % 4) == 2) {
            outRect.left = spacing/2;
            outRect.right = spacing;
        } else if (((position + 1) % 4) == 3) {
            outRect.left = spacing;
            outRect.right = spacing/2;
        } else if (((position + 1) % 4) == 0) {
            outRect.left = spacing/2*3;
            outRect.right = 0;
        }

    }
}
