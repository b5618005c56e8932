/*
 * Gives every item the same left and right inset and a bottom gap, whatever its position.
 */
package com.bralera.yyn.ui.decoration;

import android.graphics.Rect;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.bralera.yyn.R;
import com.bralera.yyn.utils.CommonUtils;

public class ListItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Resolved from dimension resources once per decoration instance.
     */
    private int bottomMargin = CommonUtils.getDimensionPixels(R.dimen.common_margin);
    private int sideMargin = CommonUtils.getDimensionPixels(R.dimen.px_16);

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.left = sideMargin;
        outRect.right = sideMargin;
        outRect.bottom = bottomMargin;
    }
}
